package unnamed;

final class ItemsPanel extends Panel implements ItemRenderer {
    private Label titleLabel;

    public ItemsPanel(AppScreen screen) {
        super();
        titleLabel = new Label("");
        setLayout(new BorderLayout());
        Panel content = new Panel(new WrapLayout(2));

        Margins m;
        m = titleLabel.getMargins();
        m.setOpacity(0);
        m = titleLabel.getFocused();
        m.setOpacity(0);
        content.addChild( titleLabel );
        add("Center", content);
    }

    /**
     * The same panel comes back for every item, with its one label rewritten. Each result must
     * therefore be used before the next call. Opacity 100 marks the selected row.
     */
    public final Widget getItemWidget(Object src, int index, boolean selected) {
        Bundle item =(Bundle) src;
        titleLabel.setText(item.title);
        if (selected) {
            titleLabel.setHighlighted(true);
            titleLabel.getMargins().setOpacity(100);
            titleLabel.getFocused().setOpacity(100);
        } else {
            titleLabel.setHighlighted(false);
            titleLabel.getMargins().setOpacity(0);
            titleLabel.getFocused().setOpacity(0);
        }
        return this;
    }

    public final Widget getFocusedWidget() {
        return null;
    }

}
