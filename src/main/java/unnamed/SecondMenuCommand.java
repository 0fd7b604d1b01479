package unnamed;

/**
 * Shows the bundle that follows this one in the filtered list, and selects it there.
 */
final class SecondMenuCommand extends Button {
    private final MenuScreen menu;
    private final Bundle bundle;

    SecondMenuCommand(final MenuScreen menu, final String text, final Bundle bundle) {
        super(text);
        this.menu = menu;
        this.bundle = bundle;
    }

    public final void onCommand(final Event e) {
        final ListModel model = this.menu.owner.model;
        for (int i = 0; i < model.size() - 1; i++) {
            if (model.getItem(i) == this.bundle) {
                model.setSelectedIndex(i + 1);
                this.menu.build((Bundle) model.getItem(i + 1));
                return;
            }
        }
    }
}
