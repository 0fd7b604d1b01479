package unnamed;

/**
 * Work that runs on a thread of its own.
 */
public abstract class Command implements Runnable {

    /**
     * Start a thread that runs this.
     */
    public final void start() {
        new Thread(this).start();
    }

    /**
     * Runs execute.
     */
    public void run() {
        execute();
    }

    /**
     * The work.
     */
    public void execute() {
        // the subclass's work
    }
}
