package unnamed;

/**
 * Receives the selection of an item.
 */
public interface SelectListener {
    void onSelect(Event e);
}
