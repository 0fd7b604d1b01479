package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Canvas;

/**
 * A list: the rows are painted by a renderer, in one or more columns. The arrow keys move the
 * selection; fire or a tap on a row tells the item listeners.
 */
public final class ItemList extends Widget implements ChangeListener {
    ListModel model;
    private ItemRenderer renderer;
    private final EventDispatcher itemListeners = new EventDispatcher();
    private int columns = 1;

    public ItemList(final Vector items) {
        setStyleName("List");
        setFocusable(true);
        this.model = new ItemListModel(items);
        this.model.addListener(this);
    }

    public ItemList(final AppScreen screen, final Vector items) {
        this(items);
    }

    /**
     * Show the items of another model.
     */
    public final void setModel(final ListModel m) {
        this.model.removeListener(this);
        this.model = m;
        m.addListener(this);
        notifyChange(2, -1);
    }

    public final void setRenderer(final ItemRenderer r) {
        this.renderer = r;
        setShouldCalcSize(true);
    }

    /**
     * @param columns
     *            the columns of rows; less than 1 is one
     */
    public final void setColumns(final int columns) {
        this.columns = Math.max(1, columns);
        setShouldCalcSize(true);
    }

    public final void setItemListener(final EventListener l) {
        this.itemListeners.addListener(l);
    }

    /**
     * Select an item.
     * 
     * @param show
     *            true to scroll it into view
     */
    public final void setSelectedIndex(final int index, final boolean show) {
        this.model.setSelectedIndex(index);
        if (show) {
            showSelected();
        }
        invalidate();
    }

    /**
     * @return the selected item, or null for an empty list
     */
    public final Object getSelectedItem() {
        final int i = this.model.getSelectedIndex();
        return i >= 0 && i < this.model.size() ? this.model.getItem(i) : null;
    }

    /**
     * The model has changed: a new selection, or new content.
     */
    public final void notifyChange(final int type, final int index) {
        if (type != 1) {
            setShouldCalcSize(true);
            refresh();
        }
        invalidate();
    }

    /**
     * @return the height of a row: that of the first item's widget
     */
    private int rowHeight() {
        return this.renderer == null || this.model.size() == 0 ? 0 : this.renderer.getItemWidget(
                this.model.getItem(0), 0, false).getPreferredHeight();
    }

    /**
     * @return the y of the first row inside the list, by the vertical alignment
     */
    private int firstRowY() {
        final Margins m = getMargins();
        final int rows = (this.model.size() + this.columns - 1) / this.columns;
        return m.getPadding(0) + Math.max(0, align(this.valign, this.height - m.getPadding(0)
                - m.getPadding(2) - rows * rowHeight()));
    }

    /**
     * Scroll the list, and the panels around it, to show the selected row.
     */
    private void showSelected() {
        final int h = rowHeight();
        final int top = firstRowY() + this.model.getSelectedIndex() / this.columns * h;
        if (top - this.scrollY + h > this.height) {
            this.scrollY = top + h - this.height;
        }
        if (top < this.scrollY) {
            this.scrollY = top;
        }
        scrollRectToVisible(new Bounds(this.x, this.y + top - this.scrollY, this.width, h), this);
    }

    protected final ClickEvent createPeer() {
        final ClickEvent d = super.createPeer();
        int w = 0;
        for (int i = 0; this.renderer != null && i < this.model.size(); i++) {
            w = Math.max(w, this.renderer.getItemWidget(this.model.getItem(i), i, false)
                    .getContentWidth());
        }
        d.setWidth(d.getWidth() + w * this.columns);
        d.setHeight(d.getHeight() + (this.model.size() + this.columns - 1) / this.columns
                * rowHeight());
        return d;
    }

    protected final void paintContent(final Graphics g) {
        if (this.renderer == null) {
            return;
        }
        final Margins m = getMargins();
        final int h = rowHeight();
        final int colWidth = (this.width - m.getPadding(1) - m.getPadding(3)) / this.columns;
        final int top = this.y + firstRowY() - this.scrollY;
        final int selected = this.model.getSelectedIndex();
        for (int i = 0; i < this.model.size(); i++) {
            final int rowY = top + i / this.columns * h;
            if (rowY + h < g.getClipY() || rowY > g.getClipY() + g.getClipHeight()) {
                continue;
            }
            final int rowX = this.x + m.getPadding(1) + i % this.columns * colWidth;
            final Widget focus = this.renderer.getFocusedWidget();
            if (i == selected && focus != null) {
                paintRow(g, focus, rowX, rowY, colWidth, h);
            }
            paintRow(g, this.renderer.getItemWidget(this.model.getItem(i), i, i == selected), rowX,
                    rowY, colWidth, h);
        }
    }

    private static void paintRow(final Graphics g, final Widget w, final int x, final int y,
            final int width, final int height) {
        w.setX(x);
        w.setY(y);
        w.setSize(width, height);
        w.onLayout();
        w.paint(g);
    }

    /**
     * Move the selection with the arrows, within the list; at its edge the arrow is let go.
     */
    public final void handleKey(final int keyCode) {
        final int action = SoundManager.getInstance().getGameAction(keyCode);
        final int size = this.model.size();
        final int i = this.model.getSelectedIndex();
        int next = -1;
        if (action == Canvas.UP) {
            next = i - this.columns;
        } else if (action == Canvas.DOWN) {
            next = i + this.columns;
        } else if (action == Canvas.LEFT && this.columns > 1 && i % this.columns > 0) {
            next = i - 1;
        } else if (action == Canvas.RIGHT && this.columns > 1 && i % this.columns < this.columns - 1) {
            next = i + 1;
        } else if (action == Canvas.FIRE) {
            fire();
        }
        setScrollable(next >= 0 && next < size);
        if (this.scrollable) {
            setSelectedIndex(next, true);
        }
    }

    /**
     * Select the row under the pointer and fire.
     */
    public final void onPointerReleased(final int px, final int py) {
        final int h = rowHeight();
        if (h == 0) {
            return;
        }
        final Margins m = getMargins();
        final int colWidth = Math.max(1, (this.width - m.getPadding(1) - m.getPadding(3))
                / this.columns);
        final int row = (py - getScreenY() - firstRowY() + this.scrollY) / h;
        final int col = Math.min(this.columns - 1, (px - getScreenX() - m.getPadding(1)) / colWidth);
        final int i = row * this.columns + col;
        if (py - getScreenY() - firstRowY() + this.scrollY >= 0 && i >= 0 && i < this.model.size()) {
            setSelectedIndex(i, false);
            fire();
        }
    }

    /**
     * Tell the item listeners, when there is an item.
     */
    private void fire() {
        if (this.model.size() > 0) {
            this.itemListeners.notifyEvent(new Event(this, null));
        }
    }
}
