package unnamed;

/**
 * Gives the widget that paints an item of a list.
 */
public interface ItemRenderer {
    Widget getItemWidget(Object src, int index, boolean selected);

    /**
     * @return a widget painted behind the selected row, or null
     */
    Widget getFocusedWidget();
}
