package unnamed;

/**
 * A width and a height. It also carries a point (x, y) for clicks and moves.
 */
public final class ClickEvent {
    /**
     * The width, or the x position of a point.
     */
    private int width;
    /**
     * The height, or the y position of a point.
     */
    private int height;

    /**
     * Create an empty instance.
     */
    public ClickEvent() {
        super();
    }

    /**
     * Create a new instance.
     * 
     * @param width
     *            The width, or x.
     * @param height
     *            The height, or y.
     */
    public ClickEvent(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return the width
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * @return the height
     */
    public final int getHeight() {
        return this.height;
    }

    /**
     * @param width
     *            the width to set
     */
    public final void setWidth(final int width) {
        this.width = width;
    }

    /**
     * @param height
     *            the height to set
     */
    public final void setHeight(final int height) {
        this.height = height;
    }
}
