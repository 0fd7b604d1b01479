package unnamed;

import java.util.Vector;

/** Builds styled items. */

public final class ItemListBuilder {
    private Style normalStyle = Style.create(0, 1, 0);
    private Style selectedStyle = Style.create(0, 1, 8);
    private Style emphasisStyle = Style.create(0, 2, 0);
    private Vector rows;

    public ItemListBuilder(Vector rows) {
        this.rows = rows;
    }

    /**
     * Returns null when index is past the last row. Each row is a Vector of Records, and each
     * record becomes one non-focusable text panel.
     */
    public final Panel buildPanel(int index) {
        // create panel to hold item fragments
        Panel panel = null;
        if (this.rows.size() > index) {
            Vector row = (Vector)this.rows.elementAt(index);
            panel = new Panel(new WrapLayout(2));

            for (int i = 0; i < row.size(); ++i) {
                //create text of appropriate style
                Record fragment = (Record)row.elementAt(i);
                TextPanel text = new TextPanel(2, 2);
                text.setText(fragment.text);
                // Type 1 is emphasis, 2 normal and 3 selected. Other types keep the panel's
                // default text style.
                switch (fragment.type) {
                    case 1:
                        text.getMargins().setTextStyle(this.emphasisStyle);
                        text.getSelectedMargins().setTextStyle(this.emphasisStyle);
                        break;
                    case 2:
                        text.getMargins().setTextStyle(this.normalStyle);
                        text.getSelectedMargins().setTextStyle(this.normalStyle);
                        break;
                    case 3:
                        text.getMargins().setTextStyle(this.selectedStyle);
                        text.getSelectedMargins().setTextStyle(this.selectedStyle);
                        break;
                    default:
                        break;
                }

                //plain white text without padding or background
                text.setFocusable(false);
                // Colour, background and padding are set after the style, so they are the same for
                // every fragment type.
                text.getMargins().setColor(0xffffff); 
                text.getSelectedMargins().setColor(0xffffff);
                text.getMargins().setBackgroundColor(0);
                text.getSelectedMargins().setBackgroundColor(0);
                text.getMargins().setPadding(0, 0, 0, 0);
                text.getMargins().setBackground((Background)null);
                text.getSelectedMargins().setPadding(0, 0, 0, 0);
                text.getSelectedMargins().setBackground((Background)null);
                // The normal state has opacity 0 and the selected state 100.
                text.getMargins().setOpacity(0);
                text.getSelectedMargins().setOpacity(100);
                panel.add(text);
            }

            // The row panel itself is transparent.
            panel.getMargins().setOpacity(0);
        }

        return panel;
    }
}
