package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * The bundles of the catalog files: the rule chapters of /res/r.xml and the entries of the
 * searchable section in /res/f.xml.
 */
public final class Catalog {
    private static Catalog instance;
    /**
     * The bundles read, by file.
     */
    private final Hashtable lists = new Hashtable();

    public static synchronized Catalog getInstance() {
        if (instance == null) {
            instance = new Catalog();
        }
        return instance;
    }

    /**
     * @param searchable
     *            true for the entries of the searchable section, false for the rule chapters
     * @return the bundles, in order
     */
    public final Vector getItems(final boolean searchable) {
        final String path = searchable ? "/res/f.xml" : "/res/r.xml";
        Vector items = (Vector) this.lists.get(path);
        if (items == null) {
            items = new Vector();
            try {
                final XmlPullParser p = XmlDocument.open(getClass().getResourceAsStream(path));
                while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                    if (p.getEventType() == XmlPullParser.START_TAG && "bundle".equals(p.getName())) {
                        final String icon = p.getAttributeValue(null, "icon");
                        items.addElement(new Bundle(p.getAttributeValue(null, "id"), p
                                .getAttributeValue(null, "title"), p.getAttributeValue(null,
                                "subtitle"), icon == null ? null : Strings.getInstance()
                                .getImage(icon)));
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            this.lists.put(path, items);
        }
        return items;
    }
}
