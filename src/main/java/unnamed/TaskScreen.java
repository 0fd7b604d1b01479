/*
 * Runs a quiz over the tasks of one section. The constructor wraps the section in a task model and
 * preloads seven right and seven wrong messages. initUi sets up the model's view with back and
 * skip commands, and buildView redraws that view for the task at model.currentIndex. recordAnswer
 * counts an error once per task, nextTask advances, and showMessage pops up a random feedback
 * message. Once the index passes the last task, buildView shows a summary and saves the error
 * count through TaskStore.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Screen that runs the tasks of a section.
 */
public class TaskScreen {

    /**
     * The parent presentation.
     */
    protected AppScreen screen;

    /**
     * The model.
     */
    private TaskModel model;

    /**
     * Messages to show when the answer is right.
     */
    private String[] rightMessages;

    /**
     * Messagesto show when the answer is wrong.
     */
    private String[] wrongMessages;

    /**
     * The message box background.
     */
    private Dialog popup;

    /**
     * The message font.
     */
    private Style font;

    /**
     * Random generator.
     */
    private Random random;

    /**
     * Create a new instance.
     *
     * @param s
     *            The screen.
     * @param m
     *            The model.
     */
    public TaskScreen(final AppScreen s, final Section m) {
        super();
        font = Style.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.screen = s;
        this.model = new TaskModel(m);
        this.random = new Random();
        // Each message array has seven entries, so randomRightMessage and randomWrongMessage pick
        // indices 0 to 6.
        this.rightMessages = new String[] {
                Strings.get("t.r1"), Strings.get("t.r2"), Strings.get("t.r3"),
                Strings.get("t.r4"), Strings.get("t.r5"), Strings.get("t.r6"),
                Strings.get("t.r7")
        };
        this.wrongMessages = new String[] {
                Strings.get("t.w1"), Strings.get("t.w2"), Strings.get("t.w3"),
                Strings.get("t.w4"), Strings.get("t.w5"), Strings.get("t.w6"),
                Strings.get("t.w7")
        };
    }

    /**
     * Initialize the screen.
     */
    final void initUi() {
        // Call this once after construction; it ends with buildView, which draws the task at the
        // model's current index.
        this.model.getView().setTransition(Scheduler.create(500, true));
        this.model.getView().setLayout(new BorderLayout());
        this.model.getView().setAutoScroll(false);
        this.model.getView().getMargins().setBackground(null);
        this.model.getView().getFocused().setBackground(null);

        final CommandHandler back = new CommandHandler(this, Strings.get("b.cmd"));
        final TaskCommand skip = new TaskCommand(this, Strings.get("t.tt"));
        this.model.getView().addCommand(back);
        this.model.getView().addCommand(skip);
        buildView();
    }

    /**
     * Build the view.
     */
    private void buildView() {
        // Each rebuild clears the previous widgets and resets answered, so recordAnswer can again
        // count one error for the new task.
        this.model.getView().removeAll();
        this.model.answered = false;
        final Panel p = new Panel(new WrapLayout(2));
        p.setFocusable(false);
        // If a task exists.
        if (this.model.currentIndex < this.model.getSection().getTasks().size()) {
            // currentTask is kept on the model so that recordAnswer and getTasks read the task now
            // on screen.
            this.model.currentTask = (Question) this.model.getSection().getTasks().elementAt(this.model.currentIndex);
            StringBuffer out = new StringBuffer(32);
            out.append(Strings.get("t.task")).append(' ');
            out.append(this.model.currentTask.title);
            if (this.model.currentTask.hint != null) {
                // A hint, when present, follows the title in parentheses, e.g. title "A" and hint
                // "B" give the "t.task" string, then " A   ($ B)".
                out.append("   ($ ").append(this.model.currentTask.hint).append(')');
            }
            final Label m = new Label(out.toString());
            p.addChild(m);
            final Panel c = new Panel();
            c.setLayout(new WrapLayout(2));
            // Load the text.
            final WrappedTextArea text = new WrappedTextArea();
            text.setFocusable(false);
            text.getMargins().setFont(Styler.FONT);
            text.getMargins().setColor(13487565);
            text.getMargins().setSpacing(0);
            text.getFocused().setFont(Styler.FONT);
            text.getFocused().setColor(13487565);
            text.getFocused().setSpacing(0);
            Styler.applyText(text, this.model.currentTask.text, 3, true);
            c.addChild(text);
            // Items.
            final Panel items = new Panel(new FlowLayout(4));
            final Vector item = this.model.currentTask.getItems();
            final int end = item.size();
            for (int j = 0; j < end; j++) {
                final Item it = (Item) item.elementAt(j);
                // Each item becomes an image label from AppScreen.loadImage, which picks the
                // resource by the item's id or, without one, its name; a caption is stacked under
                // its image in a one-column panel.
                final Widget label = this.screen.loadImage(it);
                label.getMargins().setBorder(null);
                label.getFocused().setBorder(null);
                // Show the item caption, if exists.
                if (it.caption != null) {
                    final Panel panel = new Panel(new WrapLayout(1));
                    panel.addChild(label);
                    final Widget promt = new Label(it.caption);
                    promt.getMargins().setBorder(null);
                    promt.getFocused().setBorder(null);
                    panel.addChild(promt);
                    items.addChild(panel);
                } else {
                    items.addChild(label);
                }
            }
            c.addChild(items);
            p.addChild(c);
            final Panel grid = new Panel();
            grid.setLayout(new WrapLayout(2));
            // The answer grid has two columns: each category adds a column of its item images,
            // then an AnswerLabel for its title whose text is the category hint or, when that is
            // null, its description.
            final Vector tasks = getTasks();
            final int max = tasks.size();
            for (int j = 0; j < max; j++) {
                final Category task = (Category) tasks.elementAt(j);
                final Panel img = new Panel(new WrapLayout(1));
                final int count = task.getItems().size();
                for (int i = 0; i < count; i++) {
                    img.addChild(this.screen.loadImage((Item) task.getItems().elementAt(i)));
                }
                grid.addChild(img);
                final AnswerLabel label = new AnswerLabel(this, task.getTitle());
                label.getMargins().setBorder(null);
                label.getFocused().setBorder(null);
                label.setFocusable(false);
                label.getMargins().setFont(Styler.FONT);
                label.getFocused().setFont(Styler.FONT);
                String hint = null;
                // Set the hint.
                if (task.getHint() != null) {
                    hint = task.getHint();
                } else {
                    hint = task.getDescription();
                }
                Styler.applyText(label, hint, 4, true);
                grid.addChild(label);
            }
            p.addChild(grid);
        } else {
            // Past the last task the view becomes a summary: heading, pass or fail verdict, error
            // total and the recorded wrong-answer hints.
            p.addChild(new Label(Strings.get("t.r")));
            Widget verdict = null;
            // The result label is chosen by comparing the error count with the errors allowed.
            if (this.model.errors > this.model.allowedErrors) {
                verdict = new Label(Strings.get("t.rvf"));
            } else {
                verdict = new Label(Strings.get("t.rvp"));
            }
            verdict.getMargins().setSpacing(0);
            verdict.getFocused().setSpacing(0);
            p.addChild(verdict);
            StringBuffer b = new StringBuffer(16);
            b.append(Strings.get("t.et")).append("- ").append(this.model.errors);
            Widget errors = new Label(b.toString());
            errors.getMargins().setSpacing(0);
            errors.getFocused().setSpacing(0);
            p.addChild(errors);
            // Add errors.
            if (this.model.errors > 0 && this.model.getWrongAnswers().size() > 0) {
                p.addChild(new Label(Strings.get("t.rv")));
                for (int j = 0; j < this.model.getWrongAnswers().size(); j++) {
                    Widget l = new Label(this.model.getWrongAnswers().elementAt(j).toString());
                    l.getMargins().setSpacing(0);
                    l.getFocused().setSpacing(0);
                    p.addChild(l);
                }
            }
            // Saving happens each time the summary is built; saveRecord applies its own "t.wa"
            // threshold to pick the stored text and may throw a RuntimeException.
            new TaskStore().saveRecord(this.model.getSection(), this.model.errors);
        }
        this.model.getView().add("Center", p);
        this.model.getView().show();
    }

    /**
     * Get top-level tasks.
     *
     * @return The tasks.
     */
    protected Vector getTasks() {
        // Reads currentTask, so it relies on buildView having set it first; being protected, a
        // subclass may supply other categories.
        return this.model.currentTask.getCategories();
    }

    /**
     * Navigate to the next task.
     */
    protected void nextTask() {
        // The next task.
        this.model.currentIndex++;
        // The index grows before the rebuild, so the call after the last task shows the summary.
        buildView();
    }

    /**
     * Store the answer.
     */
    protected void recordAnswer() {
        // The answered flag turns repeat calls for one task into no-ops until buildView resets it,
        // so each task adds at most one error.
        if (!this.model.answered) {
            String wrong = null;
            // If there is a hint.
            if ((wrong = this.model.currentTask.hint) != null
                    // If this answer is not recorded yet.
                    && !this.model.getWrongAnswers().contains(wrong.trim())) {
                // Hints are trimmed before the duplicate check, so "x " and "x" make one entry.
                this.model.getWrongAnswers().addElement(wrong.trim());
            }
            this.model.errors++;
            this.model.answered = true;
        }
    }

    /**
     * Show the message
     *
     * @param text
     *            The text to show.
     * @param color
     *            The background color.
     */

    protected final Dialog showMessage(final String text, final int color) {
        // The dialog is created once and reused; each call shows it for 2000 ms and adds a new
        // label in the given color and the bold small system font.
        if (this.popup == null) {
            this.popup = new Dialog();
            this.popup.setLayout(new BorderLayout());
            this.popup.getMargins().setBorder(null);
        }
        this.popup.show(2000L);
        final Label dialogPanel = new Label(text);
        dialogPanel.setHorizontalAlignment(4);
        dialogPanel.getMargins().setColor(color);
        dialogPanel.getMargins().setFont(this.font);
        dialogPanel.getFocused().setColor(color);
        dialogPanel.getFocused().setFont(this.font);
        this.popup.add("Center", dialogPanel);
        return this.popup;

    }

    /**
     * Get a congratulations message.
     *
     * @return The message.
     */
    protected final String randomRightMessage() {
        // nextInt(length) returns 0 to length-1, so the index is always in range.
        final int index = this.random.nextInt(this.rightMessages.length);
        return this.rightMessages[index];
    }

    /**
     * Get a sorry message.
     *
     * @return The message.
     */
    protected final String randomWrongMessage() {
        final int index = this.random.nextInt(this.wrongMessages.length);
        return this.wrongMessages[index];
    }

    /**
     * @return the screen
     */
    protected final AppScreen getScreen() {
        return screen;
    }

    /**
     * @return the random
     */
    protected final Random getRandom() {
        return random;
    }

}
