/*
 * Places a panel's widgets in a grid of equal cells, filling each row before the next;
 * layoutContainer splits the panel's inner view area among the cells, while computeSize sizes
 * every cell to fit the largest widget.
 */
package unnamed;

/**
 * Places the widgets of a panel in equal cells of its rows and columns, row by row.
 */
public final class GridLayout extends LayoutManager {
    private final int rows;
    private final int columns;

    public GridLayout(final int rows, final int columns) {
        super();
        this.rows = rows;
        this.columns = columns;
    }

    public final void layoutContainer(final Panel parent) {
        final Margins m = parent.getMargins();
        // Integer division leaves spare pixels at the right: a view width of 100 with no inset,
        // padding 2 on each side and 3 columns gives cells of 32.
        final int cellWidth = (parent.getViewWidth() - parent.getInsetWidth() - m.getPadding(1) - m
                .getPadding(3))
                / this.columns;
        final int cellHeight = (parent.getViewHeight() - parent.getInsetHeight() - m.getPadding(0) - m
                .getPadding(2))
                / this.rows;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Widget c = parent.getComponent(i);
            final Margins cm = c.getMargins();
            // Widget i takes column i % columns and row i / columns, and fills its cell less its
            // own margins.
            c.setX(m.getPadding(1) + (i % this.columns) * cellWidth + cm.getMargin(1));
            c.setY(m.getPadding(0) + (i / this.columns) * cellHeight + cm.getMargin(0));
            c.setWidth(cellWidth - cm.getMargin(1) - cm.getMargin(3));
            c.setHeight(cellHeight - cm.getMargin(0) - cm.getMargin(2));
        }
    }

    public final ClickEvent computeSize(final Panel parent) {
        final Margins m = parent.getMargins();
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Widget c = parent.getComponent(i);
            w = Math.max(w, c.getContentWidth());
            h = Math.max(h, c.getPreferredHeight() + c.getMargins().getMargin(0)
                    + c.getMargins().getMargin(2));
        }
        // Three columns with a widest widget of 40 and side padding of 2 give a width of 124.
        return new ClickEvent(w * this.columns + m.getPadding(1) + m.getPadding(3), h
                * this.rows + m.getPadding(0) + m.getPadding(2));
    }
}
