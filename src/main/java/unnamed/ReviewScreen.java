/*
 * Builds the "r" screen: a non-scrolling border layout whose center holds a list of the catalog
 * items, drawn by an items panel renderer and driven by a controller, with the shared toggle icon
 * at the bottom.
 */
package unnamed;

import java.util.Vector;

/**
 * Screen showing the catalog item list.
 */
public final class ReviewScreen extends AppScreen {

    /**
     * {@inheritDoc}
     */
    public final String getId() {
        return "r";
    }

    /**
     * {@inheritDoc}
     */
    public final void release() {
        super.release();
    }

    /**
     * AppScreen.open creates the toolbar before it calls this method, so getDisplay() is not null
     * here.
     */
    protected final void buildContent() {
        getDisplay().setLayout(new BorderLayout());
        getDisplay().setAutoScroll(false);
        final Catalog cat = Catalog.getInstance();
        final Vector items = cat.getItems(false);
        final ItemsPanel renderer = new ItemsPanel(this);
        final ItemList list = new ItemList(this, items);
        list.getMargins().setSpacing(0);
        list.getMargins().setBorder(null);
        list.getFocused().setSpacing(0);
        list.getFocused().setBorder(null);
        list.setRenderer(renderer);
        list.setColumns(0);
        list.setScrollableX(false);
        list.setItemListener(new Controller(this, list));
        getDisplay().add("Center", list);
        // Show the toggle icon.
        getDisplay().add("South", getToggleIcon());
    }
}
