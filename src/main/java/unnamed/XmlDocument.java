package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A file of items: &lt;item index="1" name="..." url="..."&gt;text&lt;/item&gt; elements, which may
 * hold items of their own, under one root element.
 */
public final class XmlDocument {
    private final InputStream in;
    private final Vector items = new Vector();

    /**
     * Read the items.
     * 
     * @param in
     *            The file, or null for none: no items.
     */
    public XmlDocument(final InputStream in) {
        this.in = in;
        try {
            final XmlPullParser p = open(in);
            while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() == XmlPullParser.START_TAG && "item".equals(p.getName())) {
                    this.items.addElement(readItem(p));
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read an item whose start tag is the current event, up to its end tag.
     */
    private static XmlItem readItem(final XmlPullParser p) throws XmlPullParserException,
            IOException {
        final XmlItem item = new XmlItem(Integer.parseInt(p.getAttributeValue(null, "index")), p
                .getAttributeValue(null, "name"), null);
        item.url = p.getAttributeValue(null, "url");
        final StringBuffer text = new StringBuffer();
        while (p.next() != XmlPullParser.END_TAG) {
            if (p.getEventType() == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (p.getEventType() == XmlPullParser.START_TAG) {
                item.getChildren().addElement(readItem(p));
            }
        }
        item.text = text.toString().trim();
        return item;
    }

    /**
     * @return the items at the top level
     */
    public final Vector getItems() {
        return this.items;
    }

    /**
     * Close the file.
     */
    public final void close() {
        try {
            if (this.in != null) {
                this.in.close();
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return a parser of the UTF-8 file, or null for none
     */
    static XmlPullParser open(final InputStream in) throws XmlPullParserException {
        if (in == null) {
            return null;
        }
        final XmlPullParser p = new KXmlParser();
        p.setInput(in, "UTF-8");
        return p;
    }
}
