package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A one pixel line around a widget.
 */
public final class Border {
    /**
     * The line colour.
     */
    private final int color;

    /**
     * Create a new instance.
     * 
     * @param color
     *            The line colour.
     */
    Border(final int color) {
        this.color = color;
    }

    /**
     * Draw the line along the edges of the rectangle.
     */
    final void paint(final Graphics g, final int x, final int y, final int width, final int height) {
        g.setColor(this.color);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
