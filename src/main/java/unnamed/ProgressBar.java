/*
 * Paints progress with two images of the same spot: the empty image is centred in the widget, and
 * the full image is drawn over it, clipped from the left to the progress share of its width. The
 * preferred size is the empty image's size added to the size from Widget.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shows a part of the full image over the empty one, from the left, by the progress in percent.
 */
public final class ProgressBar extends Widget {
    private final Listener empty;
    private final Listener full;
    private int progress;

    public ProgressBar(final Listener empty, final Listener full) {
        this.empty = empty;
        this.full = full;
    }

    /**
     * @param percent
     *            the progress, 0 to 100
     */
    public final void setProgress(final int percent) {
        this.progress = percent;
        invalidate();
    }

    protected final ClickEvent createPeer() {
        final ClickEvent d = super.createPeer();
        d.setWidth(d.getWidth() + this.empty.getWidth());
        d.setHeight(d.getHeight() + this.empty.getHeight());
        return d;
    }

    protected final void paintContent(final Graphics g) {
        final int left = this.x + align(4, this.width - this.empty.getWidth());
        final int top = this.y + align(4, this.height - this.empty.getHeight());
        g.drawImage(this.empty.image, left, top, Graphics.TOP | Graphics.LEFT);
        // The clip width is the full width times percent over 100, so 80 pixels at 25 percent
        // gives 20.
        g.clipRect(left, top, this.full.getWidth() * this.progress / 100, this.full.getHeight());
        g.drawImage(this.full.image, left, top, Graphics.TOP | Graphics.LEFT);
    }
}
