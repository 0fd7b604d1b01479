package unnamed;

/**
 * Opens the chapter chosen in the list of the rules: off the UI thread, a form of its rows from a
 * page on, with ShowFormCommand to go back and LoadItemCommand to go on to a question.
 */
final class Controller extends ScreenListener {

    Controller(final ReviewScreen screen, final ItemList list) {
        super(screen, list);
    }

    static ItemList getList(final Controller controller) {
        return controller.list;
    }

    public final void handleEvent(final Event e) {
        this.screen.getToggleIcon().setVisible(true);
        new ActionHandler(this).start();
    }

    /**
     * Show the rows of the chapter from the page on.
     */
    final void open(final Bundle bundle, final int page) {
        final Toolbar form = new Toolbar(bundle.title);
        final ItemListBuilder builder = new ItemListBuilder(bundle.readList("/res/r.xml"));
        Panel row;
        for (int i = page; (row = builder.buildPanel(i)) != null; i++) {
            form.addChild(row);
        }
        form.addCommand(new ShowFormCommand(this, Strings.get("b.cmd"), form));
        form.addCommand(new LoadItemCommand(this, Strings.get("f.nc"), bundle, form));
        form.show();
    }
}
