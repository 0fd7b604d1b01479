/*
 * Turns one row of a vector of rows into a panel with a wrapping layout, where each row is a
 * vector of Record fragments. Each fragment becomes a non-focusable wrapped text area whose font
 * is chosen from the fragment's type, drawn as white text with no spacing or background. The three
 * styles are created once per builder and shared by all the panels it builds.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/** Builds styled items. */

public final class ItemListBuilder {
    /**
     * Type 2 fragments get this bold medium font, type 3 the bold small one below and type 1 the
     * italic medium one.
     */
    private Style normalStyle = Style.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Style selectedStyle = Style.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Style emphasisStyle = Style.create(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    private Vector rows;

    public ItemListBuilder(Vector rows) {
        this.rows = rows;
    }

    public final Panel buildPanel(int index) {
        // create panel to hold item fragments
        Panel panel = null;
        // An index at or past the row count returns null; a negative index makes elementAt throw.
        if (this.rows.size() > index) {
            Vector row = (Vector)this.rows.elementAt(index);
            panel = new Panel(new WrapLayout(2));

            for (int i = 0; i < row.size(); ++i) {
                //create text of appropriate style
                Record fragment = (Record)row.elementAt(i);
                WrappedTextArea text = new WrappedTextArea(2, 2);
                text.setTextValue(fragment.text);
                switch (fragment.type) {
                    case 1:
                        text.getMargins().setFont(this.emphasisStyle);
                        text.getFocused().setFont(this.emphasisStyle);
                        break;
                    case 2:
                        text.getMargins().setFont(this.normalStyle);
                        text.getFocused().setFont(this.normalStyle);
                        break;
                    case 3:
                        text.getMargins().setFont(this.selectedStyle);
                        text.getFocused().setFont(this.selectedStyle);
                        break;
                    // Any other type keeps the text area's default font.
                    default:
                        break;
                }

                //plain white text without padding or background
                text.setFocusable(false);
                // Colour, spacing and background are set on both the plain and the focused styles
                // so that the fragment looks the same in either state.
                text.getMargins().setColor(0xffffff); 
                text.getFocused().setColor(0xffffff);
                text.getMargins().setBackgroundColor(0);
                text.getFocused().setBackgroundColor(0);
                text.getMargins().setSpacing(0);
                text.getMargins().setBackground(null);
                text.getFocused().setSpacing(0);
                text.getFocused().setBackground(null);
                // The plain style is fully transparent while the focused style has opacity 100.
                text.getMargins().setOpacity(0);
                text.getFocused().setOpacity(100);
                panel.addChild(text);
            }

            // The panel itself is made transparent as well, so only the text fragments show.
            panel.getMargins().setOpacity(0);
        }

        return panel;
    }
}
