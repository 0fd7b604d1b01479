package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The style of a widget: colours, background, border, font, padding and margin. Index 0 of the
 * padding and the margin is the top, 1 the left, 2 the bottom and 3 the right.
 */
public final class Margins {
    private int backgroundColor = 0xFFFFFF;
    private int color;
    /**
     * Opacity of the background colour in percent.
     */
    private int opacity = 100;
    private Border border;
    private Listener background;
    /**
     * Where a single background image stands: 0 top, 1 left, 2 bottom, 3 right, 4 centre.
     */
    private byte repeatAlign = 4;
    private boolean repeat;
    private Style font = Style.create(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final int[] padding = { 1, 1, 1, 1 };
    private final int[] margin = new int[4];

    /**
     * Create the default style.
     */
    public Margins() {
        super();
    }

    /**
     * Create a style from the values of a theme entry: background, text colour, opacity, padding,
     * margin, border colour (or -1 for none), font face, font style, font size.
     */
    Margins(final int[] v) {
        this.backgroundColor = v[0];
        this.color = v[1];
        this.opacity = v[2];
        setSpacing(v[3]);
        setMargins(v[4], v[4], v[4], v[4]);
        this.border = v[5] < 0 ? null : new Border(v[5]);
        this.font = Style.create(v[6], v[7], v[8]);
    }

    public final void setBackgroundColor(final int rgb) {
        this.backgroundColor = rgb;
    }

    /**
     * @param rgb
     *            the text colour
     */
    public final void setColor(final int rgb) {
        this.color = rgb;
    }

    /**
     * @return the text colour
     */
    final int getColor() {
        return this.color;
    }

    /**
     * @param percent
     *            the opacity of the background colour, 0 (not painted) to 100
     */
    public final void setOpacity(final int percent) {
        this.opacity = percent;
    }

    /**
     * @param b
     *            the border, or null for none
     */
    public final void setBorder(final Border b) {
        this.border = b;
    }

    /**
     * @param image
     *            the background image, or null for none
     */
    public final void setBackground(final Listener image) {
        this.background = image;
    }

    /**
     * @param align
     *            where a single background image stands
     * @param tiled
     *            true to repeat the image over the whole widget
     */
    public final void setRepeat(final byte align, final boolean tiled) {
        this.repeatAlign = align;
        this.repeat = tiled;
    }

    public final void setFont(final Style style) {
        this.font = style;
    }

    /**
     * @return the font
     */
    public final Style getStyle() {
        return this.font;
    }

    public final int getPadding(final int i) {
        return this.padding[i];
    }

    /**
     * @param value
     *            the padding on all four sides
     */
    public final void setSpacing(final int value) {
        for (int i = 0; i < 4; i++) {
            this.padding[i] = value;
        }
    }

    public final int getMargin(final int i) {
        return this.margin[i];
    }

    public final void setMargin(final int i, final int value) {
        this.margin[i] = value;
    }

    public final void setMargins(final int top, final int left, final int bottom, final int right) {
        this.margin[0] = top;
        this.margin[1] = left;
        this.margin[2] = bottom;
        this.margin[3] = right;
    }

    /**
     * Paint the background and the border on the rectangle.
     */
    final void paint(final Graphics g, final int x, final int y, final int w, final int h) {
        if (this.opacity > 0) {
            g.setColor(this.backgroundColor);
            g.fillRect(x, y, w, h);
        }
        if (this.background != null) {
            final int iw = this.background.getWidth();
            final int ih = this.background.getHeight();
            if (this.repeat) {
                for (int ty = y; ty < y + h; ty += ih) {
                    for (int tx = x; tx < x + w; tx += iw) {
                        g.drawImage(this.background.image, tx, ty, Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else {
                final int a = this.repeatAlign;
                g.drawImage(this.background.image, x + Widget.align(a % 2 == 0 ? 4 : a, w - iw), y
                        + Widget.align(a % 2 == 1 ? 4 : a, h - ih), Graphics.TOP | Graphics.LEFT);
            }
        }
        if (this.border != null) {
            this.border.paint(g, x, y, w, h);
        }
    }
}
