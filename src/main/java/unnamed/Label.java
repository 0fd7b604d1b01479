/*
 * Measures and paints an optional image stacked above an optional single line of text, inside the
 * padding of the current style. createPeer adds the content size to the size that Widget gives,
 * and paintContent places the block by the vertical alignment and each piece by the horizontal
 * alignment. setText and setIcon remeasure and repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget showing an image above a line of text, both optional.
 */
public class Label extends Widget {
    String text;
    private Listener icon;
    /**
     * Whether it is painted in its focused style without the focus.
     */
    private boolean highlighted;

    public Label() {
        this((String) null);
    }

    public Label(final String text) {
        this.text = text;
    }

    public Label(final Listener icon) {
        this.icon = icon;
    }

    public final void setText(final String text) {
        this.text = text;
        // The preferred size depends on the text, so it is measured again before the next layout.
        setShouldCalcSize(true);
        invalidate();
    }

    public final void setIcon(final Listener icon) {
        this.icon = icon;
        setShouldCalcSize(true);
        invalidate();
    }

    public final Listener getIcon() {
        return this.icon;
    }

    /**
     * Paint in the focused style, as a selected row does.
     */
    public final void setHighlighted(final boolean b) {
        // Unlike setText, this neither remeasures nor invalidates, so the new style shows at the
        // next paint.
        this.highlighted = b;
    }

    Margins getCurrentStyle() {
        return this.highlighted ? getFocused() : super.getCurrentStyle();
    }

    /**
     * @return the image painted now
     */
    Listener getCurrentIcon() {
        return this.icon;
    }

    protected ClickEvent createPeer() {
        final ClickEvent d = super.createPeer();
        final Listener image = getCurrentIcon();
        final Style font = getMargins().getStyle();
        // The width is the wider of the text and the image, and the height is their sum; text 40
        // by 12 with a 16 by 16 image adds 40 by 28.
        int w = this.text == null ? 0 : font.font.stringWidth(this.text);
        int h = this.text == null ? 0 : font.getHeight();
        if (image != null) {
            w = Math.max(w, image.getWidth());
            h += image.getHeight();
        }
        d.setWidth(d.getWidth() + w);
        d.setHeight(d.getHeight() + h);
        return d;
    }

    protected void paintContent(final Graphics g) {
        final Margins m = getCurrentStyle();
        final Listener image = getCurrentIcon();
        final int left = this.x + m.getPadding(1);
        final int inner = this.width - m.getPadding(1) - m.getPadding(3);
        final int textHeight = this.text == null ? 0 : m.getStyle().getHeight();
        // The height left after the padding, the text and the image goes to align, which moves the
        // whole stack by the vertical alignment.
        int top = this.y + m.getPadding(0) + align(this.valign, this.height - m.getPadding(0)
                - m.getPadding(2) - textHeight - (image == null ? 0 : image.getHeight()));
        if (image != null) {
            g.drawImage(image.image, left + align(this.halign, inner - image.getWidth()), top,
                    Graphics.TOP | Graphics.LEFT);
            // The text starts right under the image.
            top += image.getHeight();
        }
        if (this.text != null) {
            g.setFont(m.getStyle().font);
            g.setColor(m.getColor());
            g.drawString(this.text, left + align(this.halign, inner
                    - m.getStyle().font.stringWidth(this.text)), top, Graphics.TOP | Graphics.LEFT);
        }
    }
}
