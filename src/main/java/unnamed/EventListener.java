package unnamed;

/**
 * Receives the actions of a list.
 */
public interface EventListener {
    void handleEvent(Event e);
}
