/*
 * Screen that fills its display from /res/s.xml. It shows the items in a list with the first one
 * selected, and the toggle icon below. release closes the document, which only buildContent opens,
 * so it depends on buildContent having run.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

/**
 * Screen listing the items of /res/s.xml.
 */
public final class SScreen extends AppScreen {
    private XmlDocument    document;

    /**
     * The id s also names this screen's menu icons, s_s.png and s_u.png.
     */
    public final String getId() {
        return "s";
    }

    public final void release() {
        super.release();
        document.close();
    }

    protected final void buildContent() {
        getDisplay().setLayout( new BorderLayout() );
        getDisplay().setScrollable( false );
        InputStream in = getClass().getResourceAsStream( "/res/s.xml" );
        document = new XmlDocument( in );
        Vector items = document.getItems();

        ItemChangeListener renderer = new ItemChangeListener(this);

        // Each row is drawn by an ItemChangeListener, and choosing one goes to a ScreenListener.
        ItemList list = new ItemList( items );
        list.getMargins().setOpacity( 0 );
        list.getMargins().setBorder(null);
        list.getFocused().setOpacity( 0 );
        list.getFocused().setBorder(null);
        list.setRenderer( renderer );
        list.setVerticalAlignment( 0 );
        list.setSelectedIndex( 0, false );

        list.setItemListener(new ScreenListener(this, list));

        getDisplay().add( "Center", list );
        getDisplay().add( "South", getToggleIcon() );
    }
}
