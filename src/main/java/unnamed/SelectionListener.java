package unnamed;

/**
 * Told when a widget gains or loses the focus.
 */
public interface SelectionListener {
    void onSelected(Widget component);

    void onDeselected(Widget component);
}
