package unnamed;

/**
 * Places the widgets of a panel. This plain one stacks them in a column at their preferred
 * heights, across the whole width, and takes no constraints.
 */
public class LayoutManager {

    public LayoutManager() {
        super();
    }

    /**
     * Called when a widget is added with a constraint.
     */
    public void addLayoutComponent(final Object constraints, final Widget comp, final Panel parent) {
        // no constraints to keep
    }

    /**
     * Called when a widget is removed.
     */
    public void removeLayoutComponent(final Widget comp) {
        // no constraints to drop
    }

    /**
     * @return the constraint the widget was added with, or null
     */
    public Object getConstraint(final Widget comp) {
        return null;
    }

    public void layoutContainer(final Panel parent) {
        final Margins m = parent.getMargins();
        int y = m.getPadding(0);
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Widget c = parent.getComponent(i);
            final Margins cm = c.getMargins();
            c.setX(m.getPadding(1) + cm.getMargin(1));
            c.setY(y + cm.getMargin(0));
            c.setWidth(parent.getViewWidth() - parent.getInsetWidth() - m.getPadding(1)
                    - m.getPadding(3) - cm.getMargin(1) - cm.getMargin(3));
            c.setHeight(c.getPreferredHeight());
            y += cm.getMargin(0) + c.getHeight() + cm.getMargin(2);
        }
    }

    public ClickEvent computeSize(final Panel parent) {
        final Margins m = parent.getMargins();
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            final Widget c = parent.getComponent(i);
            final Margins cm = c.getMargins();
            w = Math.max(w, c.getContentWidth());
            h += c.getPreferredHeight() + cm.getMargin(0) + cm.getMargin(2);
        }
        return new ClickEvent(w + m.getPadding(1) + m.getPadding(3), h + m.getPadding(0)
                + m.getPadding(2));
    }
}
