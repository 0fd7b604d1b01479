package unnamed;

/**
 * An action: a command chosen on a form, or a widget fired.
 */
public final class Event {
    /**
     * The form or the widget the action comes from.
     */
    private final Object source;
    /**
     * The chosen command, or null when a widget fired.
     */
    private final Button command;

    /**
     * Create a new instance.
     * 
     * @param source
     *            The form or the widget.
     * @param command
     *            The command, or null.
     */
    public Event(final Object source, final Button command) {
        this.source = source;
        this.command = command;
    }

    /**
     * @return the source
     */
    public final Object getSource() {
        return this.source;
    }

    /**
     * @return the command
     */
    public final Button getCommand() {
        return this.command;
    }
}
