/*
 * Border layout that keeps one widget in each of five named slots. Adding to a filled slot removes
 * the old widget from the parent. layoutContainer places north, then south, then east, then west,
 * each cutting its strip from a free rectangle, and gives the center whatever is left. computeSize
 * adds preferred sizes the same way to report the size the panel needs. Padding and margin index 0
 * is top, 1 left, 2 bottom and 3 right.
 */
package unnamed;

/**
 * Lays out up to five widgets: north, south, east, west and center.
 * North and south span the width and get at most their preferred height,
 * east and west get at most their preferred width and the height left between them.
 * The center widget is stretched out to fit the remaining space.
 */
public final class BorderLayout extends  LayoutManager {
    /**
     * One widget per slot; the constraint names Center, North, South, East and West select the
     * slot.
     */
    private Widget north;
    private Widget south;
    private Widget center;
    private Widget west;
    private Widget east;

    public BorderLayout() {
        super();
    }

    /**
     * An unknown constraint throws before any slot is changed.
     */
    public final void addLayoutComponent(Object constraints, Widget comp, Panel parent) {
        // check constraints
        Widget tmp;
        if ("Center".equals( constraints )) {
            tmp = center;
            center = comp;
        } else if ("North".equals( constraints )) {
            tmp = north;
            north = comp;
        } else if ("South".equals( constraints )) {
            tmp = south;
            south = comp;
        } else if ("East".equals( constraints )) {
            tmp = east;
            east = comp;
        } else if ("West".equals( constraints )) {
            tmp = west;
            west = comp;
        } else {
            throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + constraints);
        }

        // remove replaced widget
        if (tmp != null && tmp != comp) {
            parent.removeChild( tmp );
        }
    }

    /**
     * Clears the first slot that holds the widget; a widget found in no slot is ignored.
     */
    public final void removeLayoutComponent(Widget comp) {
        if (comp == center) {
            center = null;
        } else if (comp == north) {
            north = null;
        } else if (comp == south) {
            south = null;
        } else if (comp == east) {
            east = null;
        } else if (comp == west) {
            west = null;
        }
    }

    public final Object getConstraint(Widget m) {
        if (m == center) {
            return "Center";
        } else if (m == north) {
            return "North";
        } else if (m == south) {
            return "South";
        } else if (m == east) {
            return "East";
        } else {
            return "West";
        }
    }

    public final void layoutContainer(Panel parent) {
        Margins m = parent.getMargins();

        // top, left, bottom and right bound the free rectangle inside the insets and padding; each
        // placed widget shrinks it.
        int top = m.getPadding( 0 );
        int bottom = parent.getViewHeight() - parent.getInsetHeight() - m.getPadding( 2 );
        int left = m.getPadding( 1 );
        int right = parent.getViewWidth() - parent.getInsetWidth() - m.getPadding( 3 );

        // Full parent size caps side widths and bar heights.
        int sw = parent.getWidth();
        int sh = parent.getHeight();

        // North and south go first, so they span the whole width, and east and west then get only
        // the height left between them.
        if (north != null) {
            Widget c = north;

            layoutBar( c, right, left, sh );
            c.setY(top + c.getMargins().getMargin(0));
            top += c.getHeight() + c.getMargins().getMargin(0) + c.getMargins().getMargin(2);
        }

        if (south != null) {
            Widget c = south;

            layoutBar( c, right, left, sh );
            c.setY(bottom - c.getHeight() - c.getMargins().getMargin(2));
            // Example: view height 200, no insets, padding or margins; a north of preferred height
            // 20 and a south of 30 put north at 0 and south at 170, leaving the center 150 high at
            // y 20.
            bottom -= c.getHeight() + c.getMargins().getMargin(0) + c.getMargins().getMargin(2);
        }

        if (east != null) {
            Widget c = east;

            layoutSide( east, sw, bottom, top );
            c.setX(right - c.getWidth() - c.getMargins().getMargin(3));
            right -= c.getWidth() + c.getMargins().getMargin(1) + c.getMargins().getMargin(3);
        }

        if (west != null) {
            Widget c = west;
            layoutSide( west, sw, bottom, top );
            c.setX(left + c.getMargins().getMargin(1));
            left += c.getWidth() + c.getMargins().getMargin(1) + c.getMargins().getMargin(3);
        }

        // The center takes the remaining rectangle regardless of its preferred size.
        if (center != null) {
            Widget c = center;

            c.setWidth( right - left - c.getMargins().getMargin(1) - c.getMargins().getMargin(3) );
            c.setHeight( bottom - top - c.getMargins().getMargin(0) - c.getMargins().getMargin(2) );

            c.setX(left + c.getMargins().getMargin(1));
            c.setY(top + c.getMargins().getMargin(0));
        }
    }

    /**
     * Sets width, height and y of a side widget; the caller sets x, since east aligns to the right
     * edge and west to the left.
     */
    private static void layoutSide(Widget c, int sw, int bottom, int top) {
        c.setWidth( Math.min(sw, c.getPreferredSize().getWidth()) );
        c.setHeight( bottom - top - c.getMargins().getMargin(0) - c.getMargins().getMargin(2) );
        c.setY(top + c.getMargins().getMargin(0));
    }

    /**
     * Sets width, height and x of a north or south widget; the caller sets y.
     */
    private static void layoutBar(Widget c, int right, int left, int sh) {
        c.setWidth( right - left - c.getMargins().getMargin(1) - c.getMargins().getMargin(3) );
        c.setHeight( Math.min( sh, c.getPreferredHeight() ) );
        c.setX(left + c.getMargins().getMargin(1));
    }

    /**
     * West, center and east sit side by side, so their widths add and their heights take the
     * maximum; north and south stack above and below, so their heights add. Example without
     * margins: widths 30, 100 and 20 give 150; a center 80 high with north 20 and south 30 gives
     * 130.
     */
    public final ClickEvent computeSize(Panel parent) {
        ClickEvent dim = new ClickEvent(0, 0);

        if (east != null) {
            Widget c = east;
            dim.setWidth( c.getPreferredSize().getWidth() + east.getMargins().getMargin(1) + east.getMargins().getMargin(3) );
            dim.setHeight(Math.max(east.getPreferredHeight() + east.getMargins().getMargin(0) + east.getMargins().getMargin(2), dim.getHeight()));
        }

        if (west != null) {
            Widget c = west;
            dim.setWidth( dim.getWidth() + c.getPreferredSize().getWidth() + west.getMargins().getMargin(1) + west.getMargins().getMargin(3) );
            dim.setHeight(Math.max(west.getPreferredHeight() + west.getMargins().getMargin(0) + west.getMargins().getMargin(2), dim.getHeight()));
        }

        if (center != null) {
            Widget c = center;
            dim.setWidth( dim.getWidth() + c.getPreferredSize().getWidth() + center.getMargins().getMargin(1) + center.getMargins().getMargin(3) );
            dim.setHeight(Math.max(center.getPreferredHeight() + center.getMargins().getMargin(0) + center.getMargins().getMargin(2), dim.getHeight()));
        }

        if (north != null) {
            Widget c = north;
            dim.setWidth(Math.max(c.getPreferredSize().getWidth() + north.getMargins().getMargin(1) + north.getMargins().getMargin(3), dim.getWidth()));
            dim.setHeight( dim.getHeight() + north.getPreferredHeight() + north.getMargins().getMargin(0) + north.getMargins().getMargin(2) );
        }

        if (south != null) {
            Widget c = south;
            dim.setWidth(Math.max(c.getPreferredSize().getWidth() + south.getMargins().getMargin(1) + south.getMargins().getMargin(3), dim.getWidth()));
            dim.setHeight( dim.getHeight() + south.getPreferredHeight() + south.getMargins().getMargin(0) + south.getMargins().getMargin(2) );
        }

        // Parent padding is added last on each axis.
        dim.setWidth( dim.getWidth() + parent.getMargins().getPadding(1) + parent.getMargins().getPadding(3) );
        dim.setHeight( dim.getHeight() + parent.getMargins().getPadding(0) + parent.getMargins().getPadding(2) );
        return dim;
    }
}
