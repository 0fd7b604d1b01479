package unnamed;

/**
 * Open the task screen.
 */
public final class StartTaskListener implements CommandListener {

    /**
     * The section source.
     */
    private SectionSource source;

    /**
     * The host display.
     */
    private AppScreen display;

    /**
     * Create an instance.
     * 
     * @param d
     *            The display.
     * @param s
     *            The source
     */
    public StartTaskListener(final AppScreen d, final SectionSource s) {
        super();
        this.display = d;
        this.source = s;
    }

    /**
     * {@inheritDoc}
     */
    public final void onCommand(final Event command) {
        // Open the task screen.
        final TaskScreen screen = new TaskScreen(this.display,
                (Section) this.source.getSection());
        screen.initUi();
    }
}
