package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A label that takes the focus, shows another image while it has it, and fires its command
 * listener on the fire key or a tap.
 */
public class ImageButton extends Label {
    private Listener selectedIcon;
    private CommandListener commandListener;
    private SelectionListener selectionListener;

    public ImageButton(final Listener icon) {
        this(null, icon);
    }

    public ImageButton(final String text, final Listener icon) {
        super(icon);
        setText(text);
        setStyleName("Button");
        setFocusable(true);
    }

    public final void setSelectedIcon(final Listener icon) {
        this.selectedIcon = icon;
    }

    public final void setCommandListener(final CommandListener l) {
        this.commandListener = l;
    }

    public final void setSelectionListener(final SelectionListener l) {
        this.selectionListener = l;
    }

    Listener getCurrentIcon() {
        return isFocused() && this.selectedIcon != null ? this.selectedIcon : getIcon();
    }

    /**
     * Paints the button again and tells the selection listener.
     */
    public final void onFocus() {
        super.onFocus();
        if (this.selectionListener != null) {
            if (isFocused()) {
                this.selectionListener.onSelected(this);
            } else {
                this.selectionListener.onDeselected(this);
            }
        }
    }

    public final void handleKey(final int keyCode) {
        if (SoundManager.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            fire();
        }
    }

    public final void onPointerReleased(final int x, final int y) {
        fire();
    }

    /**
     * Tell the command listener, with this button as the source.
     */
    private void fire() {
        if (this.commandListener != null) {
            this.commandListener.onCommand(new Event(this, null));
        }
    }
}
