package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The look of the texts of the tasks.
 */
public final class Styler {
    /**
     * The font of the tasks.
     */
    public static final Style FONT = Style.create(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private Styler() {
        super();
    }

    /**
     * Show a text that can't be edited.
     * 
     * @param align
     *            the alignment of the lines
     * @param wrap
     *            false to keep the rows the text area has, however long the text
     */
    public static void applyText(final WrappedTextArea area, final String text, final int align,
            final boolean wrap) {
        area.setEditable(false);
        area.setTextValue(text);
        area.setHorizontalAlignment(align);
        if (!wrap) {
            area.disableAutoSize(false);
        }
    }
}
