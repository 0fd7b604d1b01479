package unnamed;

/**
 * Toggle panel scroolbar.
 */
final class ToggleListener implements CommandListener {

    /**
     * The screen.
     */
    private final ToggleScreen screen;

    /**
     * Create a new instance.
     * 
     * @param s
     *            The screen to control.
     */
    ToggleListener(final ToggleScreen s) {
        this.screen = s;
    }

    /**
     * {@inheritDoc}
     */
    public final void onCommand(final Event command) {
        // Toggle scrollbar.
        this.screen.setScrollable(!this.screen.isScrollEnabled());
    }
}
