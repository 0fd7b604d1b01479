package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A font of the host.
 */
public final class Style {
    /**
     * The host font.
     */
    final Font font;

    /**
     * Create a new instance.
     * 
     * @param font
     *            The host font.
     */
    private Style(final Font font) {
        this.font = font;
    }

    /**
     * Get a font. The arguments are the host's face, style and size constants, e.g. (0, 1, 8) is a
     * small bold system font.
     * 
     * @return The font.
     */
    public static Style create(final int face, final int style, final int size) {
        return new Style(Font.getFont(face, style, size));
    }

    /**
     * @return the line height in pixels
     */
    public final int getHeight() {
        return this.font.getHeight();
    }

    /**
     * @return the width of a character in pixels
     */
    public final int getCharWidth(final char c) {
        return this.font.charWidth(c);
    }

    /**
     * @return the width of the characters in pixels
     */
    public final int getTextWidth(final char[] ch, final int offset, final int length) {
        return this.font.charsWidth(ch, offset, length);
    }
}
