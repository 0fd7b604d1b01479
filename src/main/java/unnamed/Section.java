/*
 * Builds a section of tasks from an XML resource named after its id. The constructor pulls parser
 * events in order: each task is added to an ordered vector, each answer goes to the last task
 * read, and each item goes to the open answer or, outside any answer, to that task. The name
 * starts as the id and is replaced by a section element's name attribute. Any read or parse
 * failure is printed and keeps the tasks read so far.
 */
package unnamed;

import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * A section of tasks, read from /res/t(id).xml: &lt;section name=""&gt; holds &lt;task title=""
 * hint="" text=""&gt; elements, each with &lt;item id="" name="" cacheKey="" caption=""/&gt; images
 * and &lt;answer title="" hint="" description="" right="true"&gt; elements that may hold images.
 */
public final class Section {
    public final String id;
    public String name;
    /**
     * The saved result, or null.
     */
    public String answer;
    private final Vector tasks = new Vector();

    public Section(final String id) {
        this.id = id;
        this.name = id;
        try {
            final XmlPullParser p = XmlDocument.open(getClass().getResourceAsStream(
                    "/res/t" + id + ".xml"));
            Question task = null;
            Category answer = null;
            // The null check skips parsing when open gives no parser, which leaves the task list
            // empty.
            while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                final String tag = p.getName();
                // Closing an answer clears it, so later items go to the task again; this test
                // comes before the START_TAG filter, which would otherwise skip the end tag.
                if (p.getEventType() == XmlPullParser.END_TAG && "answer".equals(tag)) {
                    answer = null;
                } else if (p.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                } else if ("section".equals(tag)) {
                    this.name = p.getAttributeValue(null, "name");
                } else if ("task".equals(tag)) {
                    task = new Question(p.getAttributeValue(null, "title"), p.getAttributeValue(
                            null, "hint"), p.getAttributeValue(null, "text"));
                    this.tasks.addElement(task);
                } else if ("answer".equals(tag)) {
                    answer = new Category(p.getAttributeValue(null, "title"), p
                            .getAttributeValue(null, "hint"), p.getAttributeValue(null,
                            "description"), "true".equals(p.getAttributeValue(null, "right")));
                    // An answer or item before any task finds task null, and the catch below then
                    // stops the reading.
                    task.getCategories().addElement(answer);
                } else if ("item".equals(tag)) {
                    (answer != null ? answer.getItems() : task.getItems()).addElement(new Item(p
                            .getAttributeValue(null, "id"), p.getAttributeValue(null, "name"), p
                            .getAttributeValue(null, "cacheKey"), p.getAttributeValue(null,
                            "caption")));
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the tasks, in order
     */
    public final Vector getTasks() {
        // The vector itself is returned, so callers share the section's list.
        return this.tasks;
    }
}
