package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the widgets. A widget has bounds in its parent panel, a normal and a focused style, a
 * preferred size, and the hooks that forms, panels and layouts call. Alignments are 0 top, 1 left,
 * 2 bottom, 3 right and 4 centre.
 */
public class Widget {
    int x;
    int y;
    int width;
    int height;
    /**
     * The panel holding this widget, or null for the parts of a form.
     */
    Panel parent;
    /**
     * The form, set on the parts of a form (its title, content pane and command labels).
     */
    Toolbar form;
    private Margins margins;
    private Margins focusedMargins;
    private ClickEvent preferredSize;
    boolean shouldCalcSize = true;
    boolean focusable;
    private boolean visible = true;
    boolean focused;
    /**
     * Whether the widget takes the arrow keys, or scrolls its content vertically.
     */
    boolean scrollable;
    /**
     * Whether the content scrolls horizontally.
     */
    boolean scrollableX;
    int scrollX;
    int scrollY;
    int halign = 1;
    int valign = 4;
    /**
     * The title of the editor of this widget.
     */
    String label;

    /**
     * Create a new instance with the style "Widget".
     */
    public Widget() {
        setStyleName("Widget");
    }

    /**
     * Take the style of the theme that has this name, and its focused style.
     */
    public final void setStyleName(final String name) {
        this.margins = ResourceManager.getInstance().getMargins(name);
        this.focusedMargins = ResourceManager.getInstance().getMargins(name + "Focus");
        setShouldCalcSize(true);
    }

    /**
     * @return the style
     */
    public final Margins getMargins() {
        return this.margins;
    }

    /**
     * @param m
     *            the new style
     */
    public final void setMargins(final Margins m) {
        this.margins = m;
        setShouldCalcSize(true);
    }

    /**
     * @return the style used while the widget has the focus
     */
    public final Margins getFocused() {
        return this.focusedMargins;
    }

    /**
     * @return the style to paint with now
     */
    Margins getCurrentStyle() {
        return this.focused ? this.focusedMargins : this.margins;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setX(final int x) {
        this.x = x;
    }

    public final void setY(final int y) {
        this.y = y;
    }

    /**
     * Set the width; a new width calls setSizeChanged.
     */
    public final void setWidth(final int width) {
        if (this.width != width) {
            this.width = width;
            setSizeChanged(width);
        }
    }

    public final void setHeight(final int height) {
        this.height = height;
    }

    void setSize(final int w, final int h) {
        setWidth(w);
        setHeight(h);
    }

    /**
     * @return the x position on the screen
     */
    public final int getScreenX() {
        int sx = this.x;
        for (Panel p = this.parent; p != null; p = p.parent) {
            sx += p.x - p.scrollX;
        }
        return sx;
    }

    /**
     * @return the y position on the screen
     */
    public final int getScreenY() {
        int sy = this.y;
        for (Panel p = this.parent; p != null; p = p.parent) {
            sy += p.y - p.scrollY;
        }
        return sy;
    }

    /**
     * @return whether the point of the screen lies on this widget
     */
    final boolean containsPoint(final int sx, final int sy) {
        return new Bounds(getScreenX(), getScreenY(), this.width, this.height).containsPoint(sx, sy);
    }

    /**
     * @return the preferred size, computed again after setShouldCalcSize(true)
     */
    public final ClickEvent getPreferredSize() {
        if (this.shouldCalcSize || this.preferredSize == null) {
            this.shouldCalcSize = false;
            this.preferredSize = createPeer();
        }
        return this.preferredSize;
    }

    public final int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    /**
     * @return the width the widget takes in a layout: its preferred width and its side margins
     */
    public final int getContentWidth() {
        return getPreferredSize().getWidth() + this.margins.getMargin(1) + this.margins.getMargin(3);
    }

    /**
     * Compute the preferred size; this one is the padding alone.
     */
    protected ClickEvent createPeer() {
        return new ClickEvent(this.margins.getPadding(1) + this.margins.getPadding(3), this.margins
                .getPadding(0)
                + this.margins.getPadding(2));
    }

    /**
     * Mark the preferred size of this widget and of the panels around it to be computed again.
     */
    public final void setShouldCalcSize(final boolean b) {
        this.shouldCalcSize = b;
        if (b) {
            for (Panel p = this.parent; p != null; p = p.parent) {
                p.shouldCalcSize = true;
            }
            final Toolbar f = getEditor();
            if (f != null) {
                f.setDirty(true);
            }
        }
    }

    public final void setFocusable(final boolean b) {
        this.focusable = b;
    }

    public final boolean isFocused() {
        return this.focused;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(final boolean b) {
        this.visible = b;
        invalidate();
    }

    public final void setHorizontalAlignment(final int align) {
        this.halign = align;
    }

    public final void setVerticalAlignment(final int align) {
        this.valign = align;
    }

    /**
     * @return the offset of something aligned in the free space: 0 or 1 at the start, 2 or 3 at the
     *         end, 4 in the middle
     */
    static int align(final int alignment, final int space) {
        if (alignment < 2) {
            return 0;
        }
        return alignment < 4 ? space : space / 2;
    }

    /**
     * @param text
     *            the title of the editor of this widget
     */
    public final void setLabel(final String text) {
        this.label = text;
    }

    /**
     * Set whether the widget takes the arrow keys, or its content scrolls vertically.
     */
    public void setScrollable(final boolean b) {
        this.scrollable = b;
    }

    public final void setScrollableX(final boolean b) {
        this.scrollableX = b;
    }

    /**
     * @return the size of the content that can be scrolled
     */
    public final ClickEvent getScrollable() {
        return getPreferredSize();
    }

    public final void setScrollX(final int sx) {
        this.scrollX = sx;
    }

    /**
     * @param sy
     *            the vertical scroll position
     */
    public final void setScrollY(final int sy) {
        this.scrollY = sy;
    }

    /**
     * Scroll the nearest scrollable panel around a widget so that the rectangle shows.
     * 
     * @param r
     *            The rectangle, in the coordinates of the widget's parent.
     * @param c
     *            The widget.
     */
    public final void scrollRectToVisible(final Bounds r, final Widget c) {
        Panel p = c.parent;
        while (p != null && !p.scrollable) {
            p = p.parent;
        }
        if (p == null) {
            return;
        }
        final int top = r.getY() + c.getScreenY() - c.getY() - p.getScreenY() + p.scrollY;
        final int bottom = top + r.getSize().getHeight();
        int sy = p.scrollY;
        if (bottom > sy + p.height) {
            sy = bottom - p.height;
        }
        if (top < sy) {
            sy = top;
        }
        p.scrollBy(sy - p.scrollY);
    }

    /**
     * @return the form this widget is on, or null
     */
    public final Toolbar getEditor() {
        Widget w = this;
        while (w.parent != null) {
            w = w.parent;
        }
        return w.form;
    }

    /**
     * @return whether the host's editor is open on this widget
     */
    public final boolean isOpen() {
        return SoundManager.getInstance().editing == this;
    }

    /**
     * Paint the widget at its position, in the coordinates of its parent.
     */
    public void paint(final Graphics g) {
        if (!this.visible || this.width <= 0 || this.height <= 0) {
            return;
        }
        final int cx = g.getClipX();
        final int cy = g.getClipY();
        final int cw = g.getClipWidth();
        final int ch = g.getClipHeight();
        g.clipRect(this.x, this.y, this.width, this.height);
        getCurrentStyle().paint(g, this.x, this.y, this.width, this.height);
        paintContent(g);
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Paint what the widget shows inside its bounds; the background is painted already.
     */
    protected void paintContent(final Graphics g) {
        // a plain widget shows its style alone
    }

    /**
     * Paint the widget again.
     */
    public final void invalidate() {
        final Toolbar f = getEditor();
        if (f != null) {
            f.invalidateRect(getScreenX(), getScreenY(), this.width, this.height);
        }
    }

    /**
     * Lay out the form again and paint it.
     */
    public void refresh() {
        final Toolbar f = getEditor();
        if (f != null) {
            f.refresh();
        }
    }

    /**
     * @return whether the widget holds more than one line
     */
    public boolean isMultiline() {
        return false;
    }

    /**
     * @return whether the widget is entering: it has the focus
     */
    public final boolean isEntering() {
        return this.focused;
    }

    /**
     * Called when the focus comes or goes, or the look changes: paints the widget again.
     */
    public void onFocus() {
        invalidate();
    }

    /**
     * Called when the width has changed.
     */
    public void setSizeChanged(final int wid) {
        // the layout of the parent reads the new width
    }

    /**
     * Called after the parent has set the bounds.
     */
    void onLayout() {
        // a plain widget has nothing inside to place
    }

    /**
     * Called when the form of the widget is shown.
     */
    void onShow() {
        // nothing to start
    }

    /**
     * Called when the form of the widget is closed.
     */
    void onHide() {
        // nothing to stop
    }

    /**
     * Called when a key goes down while the widget has the focus.
     */
    public void handleKey(final int keyCode) {
        // a plain widget takes no keys
    }

    /**
     * Called when a key comes up while the widget has the focus.
     */
    public void handleKeyRelease(final int keyCode) {
        // a plain widget takes no keys
    }

    /**
     * Called when the pointer goes down on the widget, at a point of the screen.
     */
    public void onPointerPressed(final int x, final int y) {
        // a plain widget takes no pointer
    }

    /**
     * Called when the pointer comes up on the widget it went down on, at a point of the screen.
     */
    public void onPointerReleased(final int x, final int y) {
        // a plain widget takes no pointer
    }
}
