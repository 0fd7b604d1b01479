package unnamed;

/**
 * Receives the changes of a list model: type 1 is a new selection at the index, type 2 a change of the content (index -1).
 */
public interface ChangeListener {
    void notifyChange(int type, int index);
}
