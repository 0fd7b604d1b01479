package unnamed;

/**
 * Receives text messages with their style.
 */
public interface MessageListener {
    void onMessage(String text, Margins style);
}
