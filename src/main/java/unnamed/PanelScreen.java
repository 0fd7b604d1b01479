package unnamed;

/**
 * The tickets: the list of the sections, each with its saved result. Fire on a section starts its
 * tasks.
 */
public final class PanelScreen extends AppScreen implements SectionSource, EventListener,
        ItemRenderer {
    private ItemList list;
    private StartTaskListener starter;
    private final Label row = new Label("");

    public final String getId() {
        return "t";
    }

    protected final void buildContent() {
        getDisplay().setLayout(new BorderLayout());
        getDisplay().setScrollable(false);
        this.list = new ItemList(this, new TaskStore().loadRecords());
        this.list.setRenderer(this);
        this.list.setVerticalAlignment(0);
        this.list.setItemListener(this);
        this.starter = new StartTaskListener(this, this);
        getDisplay().add("Center", this.list);
    }

    public final Object getSection() {
        return this.list.getSelectedItem();
    }

    /**
     * Hand the fired section on to the task starter.
     */
    public final void handleEvent(final Event e) {
        this.starter.onCommand(e);
    }

    public final Widget getItemWidget(final Object src, final int index, final boolean selected) {
        final Section s = (Section) src;
        this.row.setText(Strings.get("t.card") + s.name + (s.answer == null ? "" : s.answer));
        this.row.setHighlighted(selected);
        return this.row;
    }

    public final Widget getFocusedWidget() {
        return null;
    }
}
