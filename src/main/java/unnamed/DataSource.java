package unnamed;

/**
 * Gives the bundle chosen in a list.
 */
public interface DataSource {
    Object getBundle();
}
