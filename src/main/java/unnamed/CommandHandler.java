package unnamed;

/**
 * The back command of the tasks: shows the list the tasks were opened from.
 */
final class CommandHandler extends Button {
    private final TaskScreen screen;

    CommandHandler(final TaskScreen screen, final String text) {
        super(text);
        this.screen = screen;
    }

    public final void onCommand(final Event e) {
        this.screen.getScreen().getDisplay().show();
    }
}
