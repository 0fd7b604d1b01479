package unnamed;

/**
 * Places the widgets of a panel. This plain one takes no constraints and stacks the widgets in a
 * column, as WrapLayout(2) does.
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
        new WrapLayout(2).layoutContainer(parent);
    }

    public ClickEvent computeSize(final Panel parent) {
        return new WrapLayout(2).computeSize(parent);
    }
}
