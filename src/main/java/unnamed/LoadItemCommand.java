/*
 * Button that advances to the next item. It parses its bundle id, finds the item with the next
 * index in /res/c.xml, and closes the document. When that item has text, it disposes the bundle,
 * closes the form, hides the toggle icon and builds a TaskView for it.
 */
package unnamed;

import java.util.Vector;

final class LoadItemCommand extends Button {
    private Controller controller;
    private final Bundle      bundle;
    private final Toolbar  toolbar;


    LoadItemCommand(Controller controller , String text, Bundle bundle,  Toolbar form) {
        super(text);
        this.controller = controller;
        this.bundle = bundle;
        this.toolbar  = form;
    }

    public final void onCommand(Event e) {
        // look up the item following this one
        int id = Integer.parseInt(bundle.id) + 1;
        XmlDocument document = new XmlDocument( getClass().getResourceAsStream( "/res/c.xml" ) );
        XmlItem item = null;
        Vector items = document.getItems();
        for( int i = 0, size = items.size(); i < size; i++ ) {
            XmlItem t = (XmlItem) items.elementAt( i );
            if( id == t.index ) {
                item = t;
                break;
            }
        }
        document.close();
        // Only a found item with non-empty text replaces the view; otherwise the command leaves
        // everything as it was.
        if( item != null && item.text != null && !"".equals( item.text ) ) {
            bundle.dispose();
            toolbar.close();
            controller.screen.getToggleIcon().setVisible( false );
            new TaskView(controller.screen, item).buildContent();
        }
    }
}
