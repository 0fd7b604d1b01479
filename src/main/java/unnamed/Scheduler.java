package unnamed;

/**
 * Makes the transitions of forms.
 */
public final class Scheduler {

    private Scheduler() {
        super();
    }

    /**
     * @return a transition in which the new form slides in from the right
     */
    public static Callback create(final int millis) {
        return create(millis, true);
    }

    /**
     * @param forward
     *            true to slide in from the right, false from the left
     * @return a transition of the given length in milliseconds
     */
    public static Callback create(final int millis, final boolean forward) {
        return new Callback(millis, forward);
    }
}
