package unnamed;

/**
 * Opens the item chosen in the list of a screen: a form with its name as title, its text and its
 * image, and ShowFormCommand to go back.
 */
class ScreenListener implements EventListener {
    final AppScreen screen;
    final ItemList list;

    ScreenListener(final AppScreen screen, final ItemList list) {
        this.screen = screen;
        this.list = list;
    }

    public void handleEvent(final Event e) {
        final XmlItem item = (XmlItem) this.list.getSelectedItem();
        this.screen.getToggleIcon().setVisible(true);
        final Toolbar form = new Toolbar(item.name);
        final WrappedTextArea text = new WrappedTextArea(item.text, 1, 10);
        text.setEditable(false);
        text.setFocusable(false);
        form.addChild(text);
        if (item.url != null) {
            final Label image = new Label(Strings.getInstance().getImage(item.url));
            image.setHorizontalAlignment(4);
            form.addChild(image);
        }
        form.addCommand(new ShowFormCommand(this, Strings.get("b.cmd"), form));
        form.show();
    }
}
