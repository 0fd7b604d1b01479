package unnamed;

import java.util.Vector;

/**
 * Class mapped to XML representation of Item
 */
public final class XmlItem {
    public final int     index;
    public final String  name;
    private Vector children;
    /**
     * url and text start null until assigned, and LoadItemCommand checks text for null.
     */
    public String  url;
    public String  text;

    public XmlItem( int index, String name, Vector children ) {
        this.name = name;
        // a null vector means no children yet; they are created on first access
        this.children = children;
        this.index = index;
    }

    /**
     * Never returns null. The first call creates the Vector that later calls return.
     */
    public final Vector getChildren() {
        if( children == null ) {
            children = new Vector();
        }
        return children;
    }
}
