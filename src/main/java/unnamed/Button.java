package unnamed;

/**
 * A command of a form, shown on its command bar and chosen with a soft key or a tap.
 */
public class Button {
    private final String text;
    private final int type;
    /**
     * Whether choosing it closes a dialog.
     */
    boolean closing;
    /**
     * The label that shows it on the command bar.
     */
    private final Label widget;

    public Button(final String text) {
        this(text, 0);
    }

    /**
     * Create a new instance.
     * 
     * @param text
     *            The text.
     * @param type
     *            A number the command listener can tell commands by.
     */
    public Button(final String text, final int type) {
        this.text = text;
        this.type = type;
        this.widget = new Label(text);
        this.widget.setStyleName("Bar");
    }

    public final int getCommandType() {
        return this.type;
    }

    public final boolean isClosing() {
        return this.closing;
    }

    /**
     * @return the label that shows the command on the command bar
     */
    public final Label getWidget() {
        return this.widget;
    }

    /**
     * Called when the command is chosen; this one tells the command listener of the form.
     * 
     * @param e
     *            The event, with the form as its source.
     */
    public void onCommand(final Event e) {
        final CommandListener l = ((Toolbar) e.getSource()).listener;
        if (l != null) {
            l.onCommand(e);
        }
    }
}
