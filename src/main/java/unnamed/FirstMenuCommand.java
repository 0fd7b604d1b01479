package unnamed;

/**
 * Back from a bundle of the searchable section to its list.
 */
final class FirstMenuCommand extends Button {
    private final MenuScreen menu;

    FirstMenuCommand(final MenuScreen menu, final String text, final Bundle bundle) {
        super(text);
        this.menu = menu;
    }

    public final void onCommand(final Event e) {
        this.menu.owner.getDisplay().show();
    }
}
