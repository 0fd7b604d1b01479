package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Moves a widget of a drag screen from one place to another in a short animation.
 */
final class Task implements Pollable {
    /**
     * The length of a move in milliseconds.
     */
    private static final int DURATION = 300;
    private final DragScreen screen;
    private final Widget piece;
    private ClickEvent from;
    private ClickEvent to;
    private long start;

    Task(final DragScreen screen, final Widget piece) {
        this.screen = screen;
        this.piece = piece;
    }

    /**
     * @param p
     *            the place to start from, in the coordinates of the widget's parent
     */
    final void setFrom(final ClickEvent p) {
        this.from = p;
    }

    /**
     * @param p
     *            the place to end at, in the coordinates of the widget's parent
     */
    final void setTo(final ClickEvent p) {
        this.to = p;
    }

    /**
     * Start the move at the place to start from.
     */
    final void execute() {
        this.start = System.currentTimeMillis();
        poll();
    }

    /**
     * Put the widget at its place of this moment.
     * 
     * @return true while it moves
     */
    public final boolean poll() {
        final long t = Math.min(System.currentTimeMillis() - this.start, DURATION);
        final ClickEvent a = this.from;
        final ClickEvent b = this.to == null ? a : this.to;
        this.piece.setX(a.getWidth() + (int) ((b.getWidth() - a.getWidth()) * t / DURATION));
        this.piece.setY(a.getHeight() + (int) ((b.getHeight() - a.getHeight()) * t / DURATION));
        this.screen.repaint();
        return t < DURATION;
    }

    /**
     * Paint the widget over the others.
     */
    public final void render(final Graphics g) {
        final int dx = this.piece.getScreenX() - this.piece.getX();
        final int dy = this.piece.getScreenY() - this.piece.getY();
        g.translate(dx, dy);
        this.piece.paint(g);
        g.translate(-dx, -dy);
    }

    static Widget getPiece(final Task task) {
        return task.piece;
    }
}
