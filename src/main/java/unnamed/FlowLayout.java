package unnamed;

/**
 * Places the widgets of a panel in rows at their preferred sizes, left to right, starting a new
 * row when the width is full. Each row is aligned: 1 left, 3 right, 4 centre.
 */
public final class FlowLayout extends LayoutManager {
    private final int align;

    public FlowLayout(final int align) {
        super();
        this.align = align;
    }

    public final void layoutContainer(final Panel parent) {
        final Margins m = parent.getMargins();
        place(parent, parent.getViewWidth() - parent.getInsetWidth() - m.getPadding(1)
                - m.getPadding(3), true);
    }

    public final ClickEvent computeSize(final Panel parent) {
        final Margins m = parent.getMargins();
        return place(parent, parent.getWidth() > 0 ? parent.getWidth() - m.getPadding(1)
                - m.getPadding(3) : Integer.MAX_VALUE, false);
    }

    /**
     * Break the widgets into rows of the given width and place them when asked.
     * 
     * @return the preferred size
     */
    private ClickEvent place(final Panel parent, final int max, final boolean apply) {
        final Margins m = parent.getMargins();
        int y = m.getPadding(0);
        int widest = 0;
        int start = 0;
        while (start < parent.getComponentCount()) {
            int end = start;
            int rowWidth = 0;
            int rowHeight = 0;
            while (end < parent.getComponentCount()) {
                final Widget c = parent.getComponent(end);
                final int w = c.getContentWidth();
                if (end > start && rowWidth + w > max) {
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, c.getPreferredHeight() + c.getMargins().getMargin(0)
                        + c.getMargins().getMargin(2));
                end++;
            }
            if (apply) {
                int x = m.getPadding(1) + Widget.align(this.align, max - rowWidth);
                for (int i = start; i < end; i++) {
                    final Widget c = parent.getComponent(i);
                    final Margins cm = c.getMargins();
                    c.setX(x + cm.getMargin(1));
                    c.setY(y + cm.getMargin(0));
                    c.setWidth(c.getPreferredSize().getWidth());
                    c.setHeight(c.getPreferredHeight());
                    x += c.getContentWidth();
                }
            }
            widest = Math.max(widest, rowWidth);
            y += rowHeight;
            start = end;
        }
        return new ClickEvent(widest + m.getPadding(1) + m.getPadding(3), y + m.getPadding(2));
    }
}
