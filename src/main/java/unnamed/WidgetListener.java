package unnamed;

/**
 * Told when a widget enters or leaves.
 */
public interface WidgetListener {
    void onEnter(Widget piece);

    void onLeave(Widget piece);
}
