package unnamed;

/**
 * Delivers on the UI thread what an event dispatcher has left pending.
 */
final class DispatchTask implements Runnable {
    private final EventDispatcher dispatcher;

    DispatchTask(final EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void run() {
        this.dispatcher.dispatchPending();
    }
}
