package unnamed;

/**
 * Goes on to the next task without an answer.
 */
final class TaskCommand extends Button {
    private final TaskScreen screen;

    TaskCommand(final TaskScreen screen, final String text) {
        super(text);
        this.screen = screen;
    }

    public final void onCommand(final Event e) {
        this.screen.nextTask();
    }
}
