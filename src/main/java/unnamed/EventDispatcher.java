package unnamed;

import java.util.Vector;

/**
 * Dispatches events to all registered listener objects.
 * Listeners must handle their own exceptions,
 * otherwise dispatching stops at the first exception.
 */
public final class EventDispatcher {
    private Vector listeners;
    /**
     * The listeners and the argument of each notification posted off the UI thread, in the order
     * posted; each run of the notifier delivers the first.
     */
    private final Vector pending = new Vector();

    /**
     * A single task is created per dispatcher and reused for every posted dispatch.
     */
    private final Runnable notifier = new DispatchTask(this);

    /**
     * Adds a listener to the list of objects
     * which will be notified of events.
     * @see #removeListener
     * @param listener listener of the event
     */
    public final synchronized void addListener(Object listener) {
        // The list is created on the first add.
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(listener);
    }

    /**
     * Removes a listener from the event notification.
     * @see #addListener
     * @param listener listener of the given event
     */
    public final synchronized void removeListener(
            Object listener) {
        if (listeners != null) {
            // Vector.removeElement removes only the first match, so a listener added twice stays
            // registered once.
            listeners.removeElement(listener);
        }
    }

    /**
     * Notifies all the clients registered to
     * this event that the model has changed.
     * Dispatches directly when the current thread allows it,
     * otherwise posts the dispatching to the notifier task.
     * @param type type of the change
     * @param index index of the item that changed
     */
    public final void notifyChange(int type, int index) {
        // Returns without work when nothing is registered.
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        // The copy is made under the lock, so listeners added or removed during dispatch do not
        // affect this pass.
        final ChangeListener[] listenersSnapshot;
        synchronized (this) {
            listenersSnapshot =
            new ChangeListener[listeners.size()];
            for (int i = 0; i < listenersSnapshot.length; i++) {
                // Every registered listener must implement the interface of the notification being
                // sent; any other object throws ClassCastException here.
                listenersSnapshot[i] = (ChangeListener) listeners.elementAt(i);
            }
        }

        // Dispatches inline on the current thread; otherwise the snapshot and arguments are queued
        // for the notifier.
        if (SoundManager.getInstance().isCurrent()) {
            dispatchChange(listenersSnapshot, type, index);
        } else {
            pending.addElement(new Object[] { listenersSnapshot, new int[] { type, index } });
            SoundManager.getInstance().post(notifier);
        }
    }

    public final void notifyMessage(
            String text, Margins history) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        final MessageListener[] listenersSnapshot;
        synchronized (this) {
            listenersSnapshot =
            new MessageListener[listeners.size()];
            for (int i = 0; i < listenersSnapshot.length; i++) {
                listenersSnapshot[i] = (MessageListener) listeners.elementAt(i);
            }
        }

        if (SoundManager.getInstance().isCurrent()) {
            dispatchMessage(listenersSnapshot, text, history);
        } else {
            pending.addElement(new Object[] { listenersSnapshot, new Object[] { text, history } });
            SoundManager.getInstance().invoke(notifier);
        }
    }

    /**
     * Delivers the first notification that a notify call off the UI thread has queued.
     */
    final void dispatchPending() {
        final Object[] next = (Object[]) pending.elementAt(0);
        pending.removeElementAt(0);
        final Object[] targets = (Object[]) next[0];
        final Object arg = next[1];
        if (targets instanceof ChangeListener[]) {
            dispatchChange((ChangeListener[]) targets, ((int[]) arg)[0], ((int[]) arg)[1]);
        } else if (targets instanceof MessageListener[]) {
            final Object[] args = (Object[]) arg;
            dispatchMessage((MessageListener[]) targets, (String) args[0], (Margins) args[1]);
        } else if (targets instanceof EventListener[]) {
            dispatchEvent((EventListener[]) targets, (Event) arg);
        } else if (targets instanceof DataObserver[]) {
            dispatchUpdate((DataObserver[]) targets, ((int[]) arg)[0], ((int[]) arg)[1]);
        } else if (targets instanceof WidgetListener[]) {
            dispatchSprite((WidgetListener[]) targets, (Widget) arg);
        }
    }

    private static void dispatchChange(
            ChangeListener[] listeners, int type, int index) {
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].notifyChange(type, index);
        }
    }

    private static void dispatchMessage(MessageListener[] listeners,
            String text, Margins cursor) {
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onMessage(text, cursor);
        }
    }

    /**
     * The type and index are not passed on; update takes no arguments.
     */
    private static void dispatchUpdate(DataObserver[] listeners,
            int type, int index) {
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].update();
        }
    }

    public final void notifyEvent(Event evt) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        final EventListener[] listenersSnapshot;
        synchronized (this) {
            listenersSnapshot =
            new EventListener[listeners.size()];
            for (int i = 0; i < listenersSnapshot.length; i++) {
                listenersSnapshot[i] = (EventListener) listeners.elementAt(i);
            }
        }

        if (SoundManager.getInstance().isCurrent()) {
            dispatchEvent(listenersSnapshot, evt);
        } else {
            pending.addElement(new Object[] { listenersSnapshot, evt });
            SoundManager.getInstance().post(notifier);
        }
    }

    public final void notifyUpdate(int type, int index) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        final DataObserver[] listenersSnapshot;
        synchronized (this) {
            listenersSnapshot =
            new DataObserver[listeners.size()];
            for (int i = 0; i < listenersSnapshot.length; i++) {
                listenersSnapshot[i] = (DataObserver) listeners.elementAt(i);
            }
        }

        if (SoundManager.getInstance().isCurrent()) {
            dispatchUpdate(listenersSnapshot, type, index);
        } else {
            pending.addElement(new Object[] { listenersSnapshot, new int[] { type, index } });
            SoundManager.getInstance().post(notifier);
        }
    }

    private static void dispatchEvent(
            EventListener[] listeners,
            Event evt) {
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].handleEvent(evt);
        }
    }

    public final void notifySprite(Widget sprite) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        final WidgetListener[] listenersSnapshot;
        synchronized (this) {
            listenersSnapshot =
            new WidgetListener[listeners.size()];
            for (int i = 0; i < listenersSnapshot.length; i++) {
                listenersSnapshot[i] = (WidgetListener) listeners.elementAt(i);
            }
        }

        if (SoundManager.getInstance().isCurrent()) {
            dispatchSprite(listenersSnapshot, sprite);
        } else {
            pending.addElement(new Object[] { listenersSnapshot, sprite });
            SoundManager.getInstance().post(notifier);
        }
    }

    private static void dispatchSprite(
            WidgetListener[] listeners, Widget piece) {
        // A single call either enters or leaves for all listeners; the sprite's state decides
        // which.
        if (piece.isEntering()) {
            for (int i = 0;
                        i < listeners.length; i++) {
                listeners[i].onEnter(piece);
            }
        } else {
            for (int i = 0;
                            i < listeners.length; i++) {
                listeners[i].onLeave(piece);
            }
        }
    }
}
