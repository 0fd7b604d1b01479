package unnamed;

/**
 * The searchable section: a search field over the list of the bundles of /res/f.xml. The list keeps
 * the bundles whose first record holds the text typed; fire on a bundle shows it.
 */
public final class Container extends AppScreen implements DataSource {
    FilteredListModel model;
    private ItemList list;

    public final String getId() {
        return "f";
    }

    protected final void buildContent() {
        getDisplay().setLayout(new BorderLayout());
        getDisplay().setScrollable(false);
        final WrappedTextArea search = new WrappedTextArea(1, 10) {
            void setTextAndRefresh(final String s) {
                super.setTextAndRefresh(s);
                Container.this.model.setFilter(s);
            }
        };
        this.model = new FilteredListModel(this, new ItemListModel(Catalog.getInstance().getItems(
                true)));
        this.list = new ItemList(this, Catalog.getInstance().getItems(true));
        this.list.setModel(this.model);
        this.list.setRenderer(new ItemsPanel(this));
        this.list.setVerticalAlignment(0);
        this.list.setItemListener(new MenuScreen(this, this));
        getDisplay().add("North", search);
        getDisplay().add("Center", this.list);
    }

    public final Object getBundle() {
        return this.list.getSelectedItem();
    }
}
