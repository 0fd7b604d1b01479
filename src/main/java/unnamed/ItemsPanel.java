package unnamed;

final class ItemsPanel extends Panel implements ItemRenderer {
    private Label titleLabel;

    public ItemsPanel(AppScreen cmd) {
        super();
        titleLabel = new Label("");
        setLayout(new BorderLayout());
        Panel content = new Panel(new WrapLayout(2));

        Margins m;
        m = titleLabel.getMargins();
        m.setBorderWidth(0);
        m = titleLabel.getFocused();
        m.setBorderWidth(0);
        content.addChild( titleLabel );
        add("Center", content);
    }

    /**
     * The same panel comes back for every item, with its one label rewritten. Each result must
     * therefore be used before the next call. Border width 100 marks the selected row.
     */
    public final Widget getItemWidget(Object src, int index, boolean selected) {
        Bundle item =(Bundle) src;
        titleLabel.setText(item.title);
        if (selected) {
            titleLabel.setHighlighted(true);
            titleLabel.getMargins().setBorderWidth(100);
            titleLabel.getFocused().setBorderWidth(100);
        } else {
            titleLabel.setHighlighted(false);
            titleLabel.getMargins().setBorderWidth(0);
            titleLabel.getFocused().setBorderWidth(0);
        }
        return this;
    }

    public final Widget getFocusedWidget() {
        return null;
    }

}
