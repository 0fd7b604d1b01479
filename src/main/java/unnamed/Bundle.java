package unnamed;

import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

/**
 * A chapter or an entry of a catalog file: &lt;bundle id="" title="" subtitle="" icon=""&gt; holds
 * &lt;row&gt; elements of &lt;record type=""&gt;text&lt;/record&gt; elements.
 */
public final class Bundle {
    public final String id;
    public final String title;
    public final String subtitle;
    /**
     * The image named by the icon attribute, or null.
     */
    public final Listener icon;
    /**
     * The rows last read, and the file they come from.
     */
    private Vector rows;
    private String rowsPath;

    public Bundle(final String id, final String title, final String subtitle, final Listener icon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    /**
     * Read the rows of this bundle from a catalog file.
     * 
     * @return The rows, each a Vector of Records.
     */
    public final Vector readList(final String path) {
        if (this.rows == null || !path.equals(this.rowsPath)) {
            this.rows = new Vector();
            this.rowsPath = path;
            try {
                final XmlPullParser p = XmlDocument.open(getClass().getResourceAsStream(path));
                boolean mine = false;
                while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                    if (p.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("bundle".equals(p.getName())) {
                        mine = this.id.equals(p.getAttributeValue(null, "id"));
                    } else if (mine && "row".equals(p.getName())) {
                        this.rows.addElement(new Vector());
                    } else if (mine && "record".equals(p.getName())) {
                        final int type = Integer.parseInt(p.getAttributeValue(null, "type"));
                        ((Vector) this.rows.lastElement()).addElement(new Record(p.nextText()
                                .trim(), type));
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return this.rows;
    }

    /**
     * @return the records of all the rows of this bundle in a catalog file, in order
     */
    public final Vector getRecords(final String path) {
        final Vector all = new Vector();
        final Vector list = readList(path);
        for (int i = 0; i < list.size(); i++) {
            final Vector row = (Vector) list.elementAt(i);
            for (int j = 0; j < row.size(); j++) {
                all.addElement(row.elementAt(j));
            }
        }
        return all;
    }

    /**
     * Drop the rows read.
     */
    public final void dispose() {
        this.rows = null;
    }
}
