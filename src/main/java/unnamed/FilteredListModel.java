/*
 * Presents a filtered view of a source list model, holding the source positions of matching items
 * in a vector. The model registers itself as a change listener on the source, translates each
 * source position into its filtered position and forwards the change to its own listeners. Until
 * setFilter is called with a non-null text, every index passes through unchanged. Observers are
 * added to and removed from the source directly.
 */
package unnamed;

import java.util.Vector;

/** Wraps a list model to provide filtered model. */

final class FilteredListModel implements ChangeListener, ListModel {
    private ListModel source;
    private Vector matches;
    private Vector listeners = new Vector();

    public FilteredListModel(Container parent, ListModel source) {
        this.source = source;
        source.addListener(this);
    }

    /**
     * Maps a filtered position to a source position: with matches [2, 5], position 1 gives 5 and
     * position 2 gives -1.
     */
    private int sourceIndex(int filteredIndex) {
        if (this.matches == null) {
            return filteredIndex;
        } else if (this.matches.size() > filteredIndex) {
            return ((Integer)this.matches.elementAt(filteredIndex)).intValue();
        } else {
            return -1;
        }
    }

    /**
     * Maps a source position back: with matches [2, 5], source 5 gives 1 and source 3 gives -1,
     * because indexOf finds no match.
     */
    private int filteredIndex(int sourceIndex) {
        if (this.matches == null) {
            return sourceIndex;
        } else {
            return this.matches.indexOf(new Integer(sourceIndex));
        }
    }

    /**
     * A null argument leaves the current filter in place. The comparison is case-insensitive and
     * finds the text anywhere in the name, so "OO" matches "Book".
     */
    public final void setFilter(String prefix) {
        if (prefix != null) {
            this.matches = new Vector();
            prefix = prefix.toUpperCase();
            for (int i = 0; i < source.size(); i ++) {
                Bundle bundle = (Bundle)source.getItem(i);
                Vector records = bundle.getRecords("/res/f.xml");
                // Each item must be a Bundle with at least one record; an empty record vector
                // throws ArrayIndexOutOfBoundsException.
                Record name = (Record)records.elementAt(0);
                if (name.text.toUpperCase().indexOf(prefix) > -1) {
                    this.matches.addElement(new Integer(i));
                }
            }
            // Position -1 makes notifyChange skip index translation and reach every listener.
            this.notifyChange(2, -1);
        }
    }

    public final Object getItem(int pos) {
        return this.source.getItem(this.sourceIndex(pos));
    }

    public final int size() {
        if (this.matches == null) {
            return this.source.size();
        } else {
            return this.matches.size();
        }
    }

    public final int getSelectedIndex() {
        // A source selection outside the filter maps to -1 and is clamped to 0.
        return Math.max(0, this.filteredIndex(this.source.getSelectedIndex()));
    }
    
    public final void setSelectedIndex(int selectedIndex) {
        this.source.setSelectedIndex(this.sourceIndex(selectedIndex));
    }

    public final void addListener(ChangeListener listener) {
        this.listeners.addElement(listener);
    }

    public final void removeListener(ChangeListener listener) {
        this.listeners.removeElement(listener);
    }

    public final void addObserver(DataObserver listener) {
        this.source.addObserver(listener);
    }

    public final void removeObserver(DataObserver listener) {
        this.source.removeObserver(listener);
    }

    public final void notifyChange(int type, int pos) {
        //propagate change to listeners
        int filteredIndex = pos;
        // Changes to source items that the filter hides are dropped, and -1 is forwarded
        // unchanged.
        if (pos > -1) {
            filteredIndex = this.filteredIndex(filteredIndex);
            if (filteredIndex < 0) return;
        }

        for (int i=0; i<this.listeners.size(); i ++) {
            ChangeListener listener = (ChangeListener)this.listeners.elementAt(i);
            listener.notifyChange(type, filteredIndex);
        }
    }
}
