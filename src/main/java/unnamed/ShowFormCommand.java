/*
 * Button that closes its form, hides the toggle icon and shows the listener screen's display
 * again.
 */
package unnamed;

final class ShowFormCommand extends Button {
    private ScreenListener   listener;
    private final Toolbar screen;

    ShowFormCommand(ScreenListener listener, String text, Toolbar screen) {
        super(text);
        this.listener = listener;
        this.screen  =  screen;
    }

    public final void onCommand(Event e){
        screen.close();
        listener.screen.getToggleIcon().setVisible( false );
        listener.screen.getDisplay().show();
    }
}
