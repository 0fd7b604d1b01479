package unnamed;

/**
 * Paints an item of a file of items as a row with its name.
 */
final class ItemChangeListener implements ItemRenderer {
    private final Label row = new Label("");

    ItemChangeListener(final AppScreen screen) {
        super();
    }

    public final Widget getItemWidget(final Object src, final int index, final boolean selected) {
        this.row.setText(((XmlItem) src).name);
        this.row.setHighlighted(selected);
        return this.row;
    }

    public final Widget getFocusedWidget() {
        return null;
    }
}
