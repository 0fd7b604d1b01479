package unnamed;

/**
 * Positioned dimensions.
 */
public final class Bounds {
    /**
     * X position.
     */
    private int x;
    /**
     * Y position.
     */
    private int y;

    /**
     * Dimensions.
     */
    private ClickEvent size;

    /**
     * Create a new instance.
     */
    public Bounds() {
        // Position defaults to (0, 0).
        this.size = new ClickEvent();
    }

    /**
     * Create a new instance.
     * 
     * @param x
     *            X position.
     * @param y
     *            Y position.
     * @param dimension
     *            Dimensions.
     */
    public Bounds(final int x, final int y, final ClickEvent dimension) {
        this.x = x;
        this.y = y;
        // The given dimension object is kept as passed, so later changes to it show up here.
        this.size = dimension;
    }

    /**
     * Create a new instance.
     * 
     * @param xx
     *            X position.
     * @param y
     *            Y position.
     * @param width
     *            Width.
     * @param height
     *            Height.
     */
    public Bounds(final int xx, final int y, final int width, final int height) {
        this.x = xx;
        this.y = y;
        this.size = new ClickEvent(width, height);
    }

    /**
     * Copy cnstructor.
     * 
     * @param bounds
     *            The bounds.
     */
    public Bounds(final Bounds bounds) {
        // Unlike the three-argument constructor, this makes a new size object, so the copy does
        // not share the original's size.
        this(bounds.x, bounds.y, bounds.size.getWidth(), bounds.size.getHeight());
    }

    /**
	 * @return the size
	 */
    public final ClickEvent getSize() {
        // Returns the internal size object itself, so changes made through it alter these bounds.
        return this.size;
    }

    /**
     * @return the x
     */
    public final int getX() {
        return this.x;
    }

    /**
     * @return the y
     */
    public final int getY() {
        return this.y;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("x = ").append(this.x).append(" y = ").append(this.y)
                .append(" size = ").append(this.size);
        return buffer.toString();
    }

    /**
     * Set the x position.
     * 
     * @param xx
     *            to a new value.
     */
    public final void setX(final int xx) {
        this.x = xx;
    }

    /**
     * Set the y position.
     * 
     * @param yy
     *            to a new value.
     */
    public final void setY(final int yy) {
        this.y = yy;
    }

    /**
     * Check if this bounds include other bounds.
     * 
     * @param bounds
     *            The bounds to check in this one.
     */
    public final boolean contains(final Bounds bounds) {
        return containsRect(bounds.x, bounds.y, bounds.size.getWidth(), bounds.size
                .getHeight());
    }

    /**
     * Check if this bounds include rectangle defined by input data.
     * 
     * @param xx
     *            The X position.
     * @param yy
     *            The Y position.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @return true of the param rectangle is inside.
     */
    public final boolean containsRect(final int xx, final int yy,
            final int width, final int height) {
        // Edges are inclusive, so a rectangle ending on this one's edge counts as inside. For
        // example, (0,0,10,10) contains (5,5,5,5) because 5 + 5 <= 10.
        return this.x <= xx && this.y <= yy && this.x + this.size.getWidth() >= xx
                + width && this.y + this.size.getHeight() >= yy + height;
    }

    /**
     * Check if this bounds include point defined by input data.
     * 
     * @param xx
     *            The X position.
     * @param yy
     *            The Y position.
     * @return true of the param point is inside.
     */
    public final boolean containsPoint(final int xx, final int yy) {
        // Points on the right or bottom edge count as inside, e.g. (10,10) is inside (0,0,10,10).
        return this.x <= xx && this.y <= yy && this.x + this.size.getWidth() >= xx
                && this.y + this.size.getHeight() >= yy;
    }

    /**
     * Check if this bounds intersect rectangle defined by input data.
     * 
     * @param xx
     *            The X position.
     * @param yy
     *            The Y position.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @return true of the param rectangle is inside.
     */
    public final boolean intersects(final int xx, final int yy,
            final int width, final int height) {
        final int w = this.size.getWidth();
        final int h = this.size.getHeight();
        // This takes the width and height from the size object and delegates to rectsOverlap.
        return rectsOverlap(this.x, this.y, w, h, xx, yy, width, height);
    }

    /**
     * Tests if two rectangles are at least 1 pixel inside each another.
     * 
     * @param rx
     *            the x coordinate of the upper-left corner of rectangle r.
     * @param ry
     *            the y coordinate of the upper-left corner of rectangle r.
     * @param rw
     *            the width of rectangle r.
     * @param rh
     *            the height of rectangle r.
     * @param tx
     *            the x coordinate of the upper-left corner of rectangle t.
     * @param ty
     *            the y coordinate of the upper-left corner of rectangle t.
     * @param tw
     *            the width of rectangle t.
     * @param th
     *            the height of rectangle t.
     * @return <code>true</code> when the rectangles overlap;
     *         <code>false</code> otherwise.
     */
    public static boolean rectsOverlap(final int rx, final int ry,
            final int rw, final int rh, final int tx, final int ty,
            final int tw, final int th) {

        boolean ret = true;
        // A rectangle with zero or negative width or height never overlaps anything.
        if (!(tw > 0 && th > 0 && rw > 0 && rh > 0)) {
            ret = false;
        } else {
            // These sums are the right and bottom edges. The >= checks skip a sum that wrapped
            // past the int range, so it is treated as extending beyond the other rectangle.
            final int tw1 = tw + tx;
            final int th1 = th + ty;
            final int rw1 = rw + rx;
            final int rh1 = rh + ry;
            // Rectangles that only share an edge do not overlap. For example, r (0,0,10,10) and t
            // (10,0,5,5) give rw1 = 10 <= tx = 10, so the result is false.
            if (tw1 >= tx && tw1 <= rx || th1 >= ty && th1 <= ry || rw1 >= rx
                    && rw1 <= tx || rh1 >= ry && rh1 <= ty) {
                ret = false;
            }
        }
        return ret;
    }

}
