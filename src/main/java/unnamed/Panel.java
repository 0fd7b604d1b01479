package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A widget holding other widgets, placed by its layout manager. Its content can scroll.
 */
public class Panel extends Widget {
    /**
     * The widgets, in order.
     */
    private final Vector children = new Vector();
    private LayoutManager layout;
    /**
     * Whether the widgets can be dragged to other places.
     */
    boolean dragEnabled = true;

    /**
     * Create a panel that stacks its widgets in a column.
     */
    public Panel() {
        this(new WrapLayout(2));
    }

    /**
     * Create a new instance.
     * 
     * @param layout
     *            The layout manager.
     */
    public Panel(final LayoutManager layout) {
        setStyleName("Panel");
        this.layout = layout;
    }

    public final void setLayout(final LayoutManager layout) {
        this.layout = layout;
        setShouldCalcSize(true);
    }

    /**
     * Add a widget at the end.
     */
    public final void addChild(final Widget w) {
        insertAt(this.children.size(), w);
    }

    /**
     * Add a widget with a constraint of the layout, such as "Center".
     */
    public final void add(final String constraint, final Widget w) {
        addChild(w);
        this.layout.addLayoutComponent(constraint, w, this);
    }

    public final void insertAt(final int index, final Widget w) {
        if (w.parent != null) {
            w.parent.removeChild(w);
        }
        this.children.insertElementAt(w, index);
        w.parent = this;
        w.setShouldCalcSize(true);
    }

    public final void removeChild(final Widget w) {
        if (this.children.removeElement(w)) {
            this.layout.removeLayoutComponent(w);
            w.parent = null;
            if (w.focused) {
                final Toolbar f = getEditor();
                if (f != null) {
                    f.setFocus(null);
                }
            }
            setShouldCalcSize(true);
        }
    }

    public final void removeAll() {
        while (this.children.size() > 0) {
            removeChild(getComponent(0));
        }
        this.scrollX = 0;
        this.scrollY = 0;
    }

    public final boolean contains(final Widget w) {
        return this.children.contains(w);
    }

    public final int indexOf(final Widget w) {
        return this.children.indexOf(w);
    }

    public final int getComponentCount() {
        return this.children.size();
    }

    public final Widget getComponent(final int i) {
        return (Widget) this.children.elementAt(i);
    }

    /**
     * @return whether the widget can be dragged within this panel
     */
    public final boolean isDraggable(final Widget w) {
        return this.dragEnabled && w.parent == this;
    }

    public final void setScrollableY(final boolean b) {
        setScrollable(b);
    }

    /**
     * @return the width to lay out in: the content's preferred width when it scrolls sideways
     */
    public final int getViewWidth() {
        return this.scrollableX ? Math.max(this.width, getPreferredSize().getWidth()) : this.width;
    }

    /**
     * @return the height to lay out in: the content's preferred height when it scrolls
     */
    public final int getViewHeight() {
        return this.scrollable ? Math.max(this.height, getPreferredHeight()) : this.height;
    }

    /**
     * @return the width of the scroll mark while the content is higher than the panel
     */
    public final int getInsetWidth() {
        return this.scrollable && getPreferredHeight() > this.height ? ResourceManager
                .getInstance().getWidth() : 0;
    }

    /**
     * @return the height of the scroll mark while the content is wider than the panel
     */
    public final int getInsetHeight() {
        return this.scrollableX && getPreferredSize().getWidth() > this.width ? ResourceManager
                .getInstance().getWidth() : 0;
    }

    /**
     * Scroll the content, within its limits.
     * 
     * @return whether it moved
     */
    final boolean scrollBy(final int dy) {
        final int sy = Math.max(0, Math.min(this.scrollY + dy, getViewHeight() - this.height));
        if (sy == this.scrollY) {
            return false;
        }
        this.scrollY = sy;
        invalidate();
        return true;
    }

    protected final ClickEvent createPeer() {
        return this.layout.computeSize(this);
    }

    void onLayout() {
        this.scrollY = Math.max(0, Math.min(this.scrollY, getViewHeight() - this.height));
        this.layout.layoutContainer(this);
        for (int i = 0; i < this.children.size(); i++) {
            getComponent(i).onLayout();
        }
    }

    void onShow() {
        for (int i = 0; i < this.children.size(); i++) {
            getComponent(i).onShow();
        }
    }

    void onHide() {
        for (int i = 0; i < this.children.size(); i++) {
            getComponent(i).onHide();
        }
    }

    protected void paintContent(final Graphics g) {
        final int dx = this.x - this.scrollX;
        final int dy = this.y - this.scrollY;
        g.translate(dx, dy);
        for (int i = 0; i < this.children.size(); i++) {
            getComponent(i).paint(g);
        }
        g.translate(-dx, -dy);
        final int mark = getInsetWidth();
        if (mark > 0) {
            final int view = getViewHeight();
            g.setColor(getCurrentStyle().getColor());
            g.fillRect(this.x + this.width - mark, this.y + this.height * this.scrollY / view, mark,
                    Math.max(mark, this.height * this.height / view));
        }
    }

    /**
     * @return the innermost visible widget at the point of the screen, or null
     */
    final Widget getWidgetAt(final int sx, final int sy) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            final Widget w = getComponent(i);
            if (w.isVisible() && w.containsPoint(sx, sy)) {
                final Widget inner = w instanceof Panel ? ((Panel) w).getWidgetAt(sx, sy) : null;
                return inner != null ? inner : w;
            }
        }
        return null;
    }

    /**
     * Add the visible focusable widgets inside this panel, in order.
     */
    final void collectFocusable(final Vector out) {
        for (int i = 0; i < this.children.size(); i++) {
            final Widget w = getComponent(i);
            if (w.isVisible()) {
                if (w.focusable) {
                    out.addElement(w);
                }
                if (w instanceof Panel) {
                    ((Panel) w).collectFocusable(out);
                }
            }
        }
    }

    /**
     * @return the first panel that scrolls, this one or one inside, or null
     */
    final Panel findScrollable() {
        if (this.scrollable) {
            return this;
        }
        for (int i = 0; i < this.children.size(); i++) {
            final Widget w = getComponent(i);
            final Panel p = w instanceof Panel ? ((Panel) w).findScrollable() : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
