package unnamed;

import java.util.Vector;

/**
 * The items of a list in a Vector, with the selection. A new selection is told to the change
 * listeners as type 1 with its index, and to the observers.
 */
final class ItemListModel implements ListModel {
    private final Vector items;
    private int selectedIndex;
    private final EventDispatcher listeners = new EventDispatcher();
    private final EventDispatcher observers = new EventDispatcher();

    ItemListModel(final Vector items) {
        this.items = items;
    }

    public final int size() {
        return this.items.size();
    }

    public final Object getItem(final int pos) {
        return this.items.elementAt(pos);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.listeners.notifyChange(1, selectedIndex);
        this.observers.notifyUpdate(1, selectedIndex);
    }

    public final void addListener(final ChangeListener listener) {
        this.listeners.addListener(listener);
    }

    public final void removeListener(final ChangeListener listener) {
        this.listeners.removeListener(listener);
    }

    public final void addObserver(final DataObserver listener) {
        this.observers.addListener(listener);
    }

    public final void removeObserver(final DataObserver listener) {
        this.observers.removeListener(listener);
    }
}
