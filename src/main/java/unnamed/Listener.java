package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of the host.
 */
public final class Listener {
    /**
     * The host image.
     */
    final Image image;

    /**
     * Create a new instance.
     * 
     * @param image
     *            The host image.
     */
    private Listener(final Image image) {
        this.image = image;
    }

    /**
     * Create an empty image that can be drawn on.
     * 
     * @return The image.
     */
    public static Listener create(final int width, final int height) {
        return new Listener(Image.createImage(width, height));
    }

    /**
     * Read an image in one of the host's formats (PNG, GIF).
     * 
     * @param stream
     *            The data, or null when the resource is missing.
     * @return The image.
     * @throws IOException
     *             if the data is missing or can't be read.
     */
    public static Listener create(final InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("no image");
        }
        try {
            return new Listener(Image.createImage(stream));
        } finally {
            stream.close();
        }
    }

    /**
     * @return the graphics to draw on an image made by create(width, height)
     */
    public final Graphics getGraphics() {
        return this.image.getGraphics();
    }

    /**
     * @return the width in pixels
     */
    public final int getWidth() {
        return this.image.getWidth();
    }

    /**
     * @return the height in pixels
     */
    public final int getHeight() {
        return this.image.getHeight();
    }

    /**
     * Get a copy of another size.
     * 
     * @return The scaled image, nearest pixel.
     */
    public final Listener scale(final int width, final int height) {
        final int w = getWidth();
        final int h = getHeight();
        final int[] src = new int[w * h];
        this.image.getRGB(src, 0, w, 0, 0, w, h);
        final int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(y * h / height) * w + x * w / width];
            }
        }
        return new Listener(Image.createRGBImage(dst, width, height, true));
    }

    /**
     * Get a copy mixed with a colour.
     * 
     * @param alpha
     *            The part of the colour, 0 to 255 (a byte read without sign).
     * @param rgb
     *            The colour.
     * @return The tinted image.
     */
    public final Listener withTint(final byte alpha, final int rgb) {
        final int a = alpha & 0xFF;
        final int w = getWidth();
        final int h = getHeight();
        final int[] px = new int[w * h];
        this.image.getRGB(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xFF000000;
            for (int shift = 0; shift < 24; shift += 8) {
                final int c = (px[i] >> shift) & 0xFF;
                final int t = (rgb >> shift) & 0xFF;
                out |= ((c * (255 - a) + t * a) / 255) << shift;
            }
            px[i] = out;
        }
        return new Listener(Image.createRGBImage(px, w, h, true));
    }
}
