package unnamed;

import java.util.Vector;

/**
 * An answer of a task. A tap on it tells the screen whether the answer with its key is right.
 */
final class AnswerLabel extends WrappedTextArea {
    final TaskScreen screen;
    final String key;

    AnswerLabel(final TaskScreen screen, final String key) {
        super();
        this.screen = screen;
        this.key = key;
        setEditable(false);
    }

    /**
     * A right answer says so and goes on to the next task; a wrong one says so and is recorded.
     */
    public final void onPointerReleased(final int x, final int y) {
        boolean right = false;
        final Vector answers = this.screen.getTasks();
        for (int i = 0; i < answers.size(); i++) {
            final Category c = (Category) answers.elementAt(i);
            if (this.key.equals(c.getTitle())) {
                right = c.right;
            }
        }
        if (right) {
            this.screen.showMessage(this.screen.randomRightMessage(), 0x008800);
            this.screen.nextTask();
        } else {
            this.screen.showMessage(this.screen.randomWrongMessage(), 0xCC0000);
            this.screen.recordAnswer();
        }
    }
}
