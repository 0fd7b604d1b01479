package unnamed;

/**
 * Receives the commands of a form and the actions of buttons.
 */
public interface CommandListener {
    void onCommand(Event e);
}
