/*
 * Layout that places a panel's widgets one after another from the top-left padding corner, down a
 * column or along a row. Each widget gets its preferred size along that axis and fills the other
 * axis. computeSize reports the matching preferred size: the sum along the stacking axis and the
 * largest widget across it.
 */
package unnamed;

/**
 * Stacks the widgets of a panel in one column (orientation 2) or in one row.
 * Widgets reaching past the edge of the panel are shrunk or get a size of zero.
 */
public final class WrapLayout extends LayoutManager {
    /**
     * 2 means one column; any other value means one row.
     */
    private int orientation;

    public WrapLayout(int orientation) {
        super();
        this.orientation = orientation;
    }

    public final void layoutContainer(Panel parent) {
        // dx and dy are the usable width and height inside the insets and padding.
        int dx = parent.getViewWidth() - parent.getInsetWidth() - parent.getMargins().getPadding(3) - parent.getMargins().getPadding(1);
        int dy = parent.getViewHeight() - parent.getInsetHeight() - parent.getMargins().getPadding(2) - parent.getMargins().getPadding(0);

        int x = parent.getMargins().getPadding(1);
        int y = parent.getMargins().getPadding(0);

        int nmembers = parent.getComponentCount();

        for (int i = 0; i < nmembers; i++) {
            Widget m = parent.getComponent(i);

            // check orientation
            if (orientation == 2) {
                // stack items vertically
                int ny = y + m.getMargins().getMargin(0);
                int mh = m.getPreferredHeight();

                // A widget starting at or past dy gets height 0, and one reaching past it is cut
                // short. Example with no padding or margins: with dy 100, a widget at 80 wanting
                // 40 gets 20, and the next one starts at 100 and gets 0.
                if (ny >= dy) {
                    mh = 0;
                } else if (ny + mh - parent.getMargins().getPadding(0) > dy) {
                    mh = dy - ny - m.getMargins().getMargin(2);
                }

                // In a column each widget fills the usable width.
                m.setWidth(dx - m.getMargins().getMargin(1) - m.getMargins().getMargin(3));
                m.setHeight(mh);
                m.setX(x + m.getMargins().getMargin(1));
                m.setY(ny);
                // The next widget starts below this one's height and bottom margin.
                y = ny + (m.getHeight() + m.getMargins().getMargin(2));
            } else {
                // stack items horizontally
                int nx = x + m.getMargins().getMargin(1);
                int mw = m.getPreferredSize().getWidth();
                // The same cutting rule applies along the width, against dx.
                if (nx >= dx) {
                    mw = 0;
                } else if (nx + mw - parent.getMargins().getPadding(1) > dx) {
                    mw = dx - nx - m.getMargins().getMargin(3);
                }
                m.setWidth(mw);
                // In a row each widget fills the usable height.
                m.setHeight(dy - m.getMargins().getMargin(0) - m.getMargins().getMargin(2));
                m.setX(nx);
                m.setY(y + m.getMargins().getMargin(0));
                x = nx + (m.getWidth() + m.getMargins().getMargin(3));
            }
        }
    }

    /**
     * In a column heights add and the widest widget sets the width; in a row the reverse. Padding
     * is added at the end.
     */
    public final ClickEvent computeSize(Panel parent) {
        int w = 0;
        int h = 0;

        int nmembers = parent.getComponentCount();

        for (int i = 0; i < nmembers; i++) {
            Widget m = parent.getComponent(i);
            if (orientation == 2) {
                h += m.getPreferredHeight() + m.getMargins().getMargin(0) + m.getMargins().getMargin(2);
                w = Math.max(w, m.getPreferredSize().getWidth() + m.getMargins().getMargin(1) + m.getMargins().getMargin(3));
            } else {
                w += m.getPreferredSize().getWidth() + m.getMargins().getMargin(1) + m.getMargins().getMargin(3);
                h = Math.max(h, m.getPreferredHeight() + m.getMargins().getMargin(0) + m.getMargins().getMargin(2));
            }
        }
        return new ClickEvent(w + parent.getMargins().getPadding(1) + parent.getMargins().getPadding(3), h + parent.getMargins().getPadding(0) + parent.getMargins().getPadding(2));
    }
}
