package unnamed;

/**
 * A screen whose scrolling can be switched on and off.
 */
public interface ToggleScreen {
    boolean isScrollEnabled();

    void setScrollable(boolean scrollable);
}
