package unnamed;

final class ShowFormCommand extends Button {
    private ScreenListener   listener;
    private final Toolbar screen;

    ShowFormCommand(ScreenListener listener, String text, Toolbar screen) {
        super(text);
        this.listener = listener;
        this.screen  =  screen;
    }

    /**
     * Closes its own form before showing the screen's display again, with the toggle icon hidden.
     */
    public final void onCommand(Event e){
        screen.close();
        ScreenListener li = this.listener;
        li.screen.getToggleIcon().setVisible( false );
        li.screen.getDisplay().show();
    }
}
