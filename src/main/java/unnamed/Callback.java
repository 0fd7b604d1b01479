package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A transition: the new form slides in and pushes the picture of the old screen out.
 */
public final class Callback {
    private final int duration;
    private final boolean forward;
    private long start;
    /**
     * The picture of the old screen while the transition runs.
     */
    private Listener previous;

    Callback(final int duration, final boolean forward) {
        this.duration = duration;
        this.forward = forward;
    }

    /**
     * Start sliding away from the picture of the old screen.
     */
    final void start(final Listener picture) {
        this.previous = picture;
        this.start = System.currentTimeMillis();
    }

    /**
     * @return whether it still runs
     */
    final boolean isRunning() {
        if (this.previous != null && System.currentTimeMillis() - this.start >= this.duration) {
            this.previous = null;
        }
        return this.previous != null;
    }

    /**
     * Paint the form and the old picture at their places of this moment.
     */
    final void paint(final Graphics g, final Toolbar form) {
        final Listener old = this.previous;
        final int w = old.getWidth();
        final long elapsed = System.currentTimeMillis() - this.start;
        final int shift = (int) (w - w * Math.min(elapsed, this.duration) / this.duration);
        final int dx = this.forward ? shift : -shift;
        g.translate(dx, 0);
        SoundManager.paintForms(g, form);
        g.translate(-dx, 0);
        g.drawImage(old.image, this.forward ? dx - w : dx + w, 0, Graphics.TOP | Graphics.LEFT);
    }
}
