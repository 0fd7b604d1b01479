package unnamed;

/**
 * The items of a list and its selection.
 */
public interface ListModel {
    int size();

    Object getItem(int pos);

    int getSelectedIndex();

    void setSelectedIndex(int selectedIndex);

    void addListener(ChangeListener listener);

    void removeListener(ChangeListener listener);

    void addObserver(DataObserver listener);

    void removeObserver(DataObserver listener);
}
