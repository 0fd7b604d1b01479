package unnamed;

/**
 * Told when the data of a list model has changed.
 */
public interface DataObserver {
    void update();
}
