package unnamed;

import java.util.Hashtable;

/**
 * A dialog box.
 */

public final class Dialog extends Toolbar {

    /********* member variables *********/
    
    //results
    private boolean finished;
    /**
     * Absolute close time in milliseconds; 0 means no timeout.
     */
    private long closeTime;
    /**
     * The first button pressed. It stays null until a press and is what show and create return.
     */
    private Button result;
    private boolean dismissed;

    //original settings
    private int savedX = -1, savedY, savedWidth, savedHeight;
    private boolean savedModal;
    
    //is dialog sized/packed to fill width?
    private boolean packed = true;
    
    //configuration
    private int soundId;
    /**
     * When true, any button whose isClosing() is true closes the dialog.
     */
    private boolean autoDismiss = true;
    
    //configuration
    private static boolean scaleEnabled = true;
    private static int defaultSound = 4;

    //assigns id to dialog
    private Dialog(String id) {
        this(); // default dialog frame
        setTitle(id);
    }

    /** Creates a new Dialog. */
    public Dialog() {
        this("Dialog", "DialogTitle");
    }

    /**
     * Dialog constructor.
     * 
     * @param paneStyle defines style of the content pane
     * @param titleStyle defines style of the title bar
     */
    private Dialog(String paneStyle, String titleStyle) {
        //style the pane for the contents
        getContentPane().setStyleName(paneStyle);
        getTitleBar().setStyleName(titleStyle);
        super.getMargins().setOpacity(0);
        super.getMargins().setBackground(null);
        setScrollable(false);
        // A new dialog is not polled until closeAfter registers it.
        removePollable(this);
    }

    /** Sets the margins of the content pane. */
    public final void setContent(Margins f) {
        getContentPane().setMargins(f);
    }
    
    /********** callbacks **********/

    final void reset(Event e) {
        // Both callbacks are cleared; the event argument is not used.
        setReturnCallback(null);
        setTransition(null);
    }
    
    /**
     * Shows the dialog at the given position
     * and returns the button that was pressed.
     */
    public final Button show(int x, int y, int width, int height, boolean isModal) {
        return showInternal(x, y, width, height, isModal, true);
    }

    /**
     * Stores the geometry so later display calls can reopen the dialog the same way, then shows
     * it. Returns the button pressed while showAt ran, or null.
     */
    private Button showInternal(int x, int y, int width, int height, boolean isModal, boolean packed) {
        //save args for display/close operations
        savedX = x;
        savedY = y;
        savedWidth = width;
        savedHeight = height;
        savedModal = isModal;
        // finished and result are reset before showing, so a press from an earlier showing is
        // never returned.
        finished = false;
        this.packed = packed;
        result = null;
        
        //show dialog
        super.showAt(x, y, width, height, isModal, packed, false);
        
        //return result of keypress
        return result;
    }

    /** Shows the dialog and closes it after the given number of milliseconds. */
    public final void show(long millis) {
        closeAfter(millis);
        display();
    }

    /** Sets the number of milliseconds after which this dialog will close. */
    public final void closeAfter(long millis) {
        // closeTime is absolute. For example, at time 10000 with millis 3000, the dialog closes at
        // the first poll at or after 13000. closeAfter(0) closes at the next poll, because
        // closeTime is then non-zero.
        closeTime = System.currentTimeMillis() + millis;
        super.addPollable(this);
    }
    
    /**
     * When scaling is enabled, the content pane and frame margins are scaled by the change in
     * size. Margins that no longer fit are shared out again or zeroed. The widget is then resized
     * in every case.
     */
    final void setSize(int w, int h) {
        if (scaleEnabled) {
            //save current dimensions
            int oldWidth = getWidth();    //current
            int oldHeight = getHeight();

            //skip if no change
            if (oldWidth != w || oldHeight != h) {
                //scale widget dimensions
                float factorHeight = (float)h/(float)oldHeight;
                // For example, going from 200x100 to 300x50 gives factorWidth 1.5 and factorHeight
                // 0.5, so a top margin of 10 becomes 5.
                float factorWidth = (float)w/(float)oldWidth;

                //calculate and apply new padding scaled for change in dialog size
                Margins paneStyle, frameStyle;
                (paneStyle = getContentPane().getMargins()).setMargin(0, (int)(paneStyle.getMargin(0)*factorHeight));
                paneStyle.setMargin(2, (int)(paneStyle.getMargin(2)*factorHeight));
                paneStyle.setMargin(1, (int)(paneStyle.getMargin(1)*factorWidth));
                paneStyle.setMargin(3, (int)(paneStyle.getMargin(3)*factorWidth));
                (frameStyle = getMargins()).setMargin(0, (int)(frameStyle.getMargin(0)*factorHeight));
                frameStyle.setMargin(1, (int)(frameStyle.getMargin(1)*factorWidth));
                frameStyle.setMargin(3, (int)(frameStyle.getMargin(3)*factorWidth));

                //calculate remaining space available vertically
                if (h < frameStyle.getMargin(0)+paneStyle.getMargin(0)+paneStyle.getMargin(2)+getContentPane().getPreferredHeight()) {
                    //just white space
                    if (h < getContentPane().getPreferredHeight()) {
                        // The content alone is taller than h, so every vertical margin is zeroed.
                        paneStyle.setMargin(0, 0);
                        paneStyle.setMargin(2, 0);
                        frameStyle.setMargin(0, 0);
                    } else {
                        //calculate
                        int height = h-getContentPane().getPreferredHeight();
                        // The first item's widget height is also taken out of the spare height.
                        if (getItemCount() > 0) height -= getItem(0).getWidget().getHeight();
                        int topTotal = frameStyle.getMargin(0)+paneStyle.getMargin(0);
                        int bottomTotal = paneStyle.getMargin(2);
                        int topPadding2;
                        int bottomPadding2;
                        // The spare height is split in proportion to the two totals. For example,
                        // top 10, bottom 30 and spare 40 give a factor of 0.25, so top gets 10 and
                        // bottom 30. If both totals are 0 the factor is NaN and both parts become 0.
                        if (topTotal <= bottomTotal) {
                            //calc room for top
                            float factor = (float)topTotal/(float)(topTotal+bottomTotal);
                            topPadding2 = (int)(height*factor);
                            bottomPadding2 = (int)(height*(1f-factor));
                        } else {
                            //calc room for bottom
                            float factor = (float)bottomTotal/(float)(topTotal+bottomTotal);
                            bottomPadding2 = (int)(height*factor);
                            topPadding2 = (int)(height*(1f-factor));
                        }

                        //apply
                        if (frameStyle.getMargin(0) == 0) {
                            paneStyle.setMargin(0, topPadding2);
                        } else {
                            frameStyle.setMargin(0, topPadding2);
                        }
                        paneStyle.setMargin(2, bottomPadding2);
                    }
                }

                //calculate remaining space available horizontally
                if (w < paneStyle.getMargin(1)+paneStyle.getMargin(3)+getContentPane().getPreferredSize().getWidth()) {
                    //just white space
                    if (w < getContentPane().getPreferredSize().getWidth()) {
                        // The content alone is wider than w, so every side margin is zeroed.
                        paneStyle.setMargin(1, 0);
                        paneStyle.setMargin(3, 0);
                        frameStyle.setMargin(1, 0);
                        frameStyle.setMargin(3, 0);
                    } else {
                        int width = w-getContentPane().getPreferredSize().getWidth();
                        int topTotal = paneStyle.getMargin(1);
                        int bottomTotal = paneStyle.getMargin(3);
                        int topPadding2;
                        int bottomPadding2;
                        // The spare width is split the same way as the height above.
                        if (topTotal <= bottomTotal) {
                            //calc room for left
                            float factor = (float)topTotal/(float)(topTotal+bottomTotal);
                            topPadding2 = (int)(width*factor);
                            bottomPadding2 = (int)(width*(1f-factor));
                        } else {
                            //calc room for right
                            float factor = (float)bottomTotal/(float)(topTotal+bottomTotal);
                            bottomPadding2 = (int)(width*factor);
                            topPadding2 = (int)(width*(1f-factor));
                        }

                        //apply
                        paneStyle.setMargin(1, topPadding2);
                        paneStyle.setMargin(3, bottomPadding2);
                        // The frame and the content pane end up with the same left and right
                        // margins.
                        frameStyle.setMargin(1, topPadding2);
                        frameStyle.setMargin(3, bottomPadding2);
                    }
                }
            }
        }
        
        super.setSize(w, h);
    }
    
    /** Shows a question with a yes and a no button; returns true if yes was pressed. */
    public static boolean confirm(String message, String question, String yes, String no) {
        Button yesButton = new Button(yes);
        Button[] buttons;
        if (no != null) {
            buttons = new Button[] {new Button(no), yesButton};
            // either answer closes the dialog
            buttons[0].closing = yesButton.closing = true;
        } else {
            buttons = new Button[] {yesButton};
        }

        //use translated text if available
        Hashtable strings;
        Object translated;
        // The question is used as a key into the resource strings. If there is no translation, the
        // text is shown as given.
        if ((strings = ResourceManager.getInstance().getStrings()) != null && question != null && (translated = strings.get(question)) != null) {
            question = (String)translated;
        }

        WrappedTextArea body = new WrappedTextArea(question, 3, 30);
        body.setMargins(ResourceManager.getInstance().getMargins("DialogBody"));
        body.getMargins().setFont(ResourceManager.getInstance().getTextStyle("DialogBody"));
        body.setFocusable(false);
        // True only if the yes button was pressed. With no press, the result stays null and this
        // returns false.
        return create(message, body, yesButton, buttons, defaultSound, null, 0L, null) == yesButton;
    }

    /** Shows a dialog box with custom components. */
    public static Button showDialog(String title, Widget content, Button[] buttons) {
        // A null default button means a two-button array makes its second button the dismiss button.
        return create(title, content, null, buttons, defaultSound, null, 0, null);
    }

    /**
     * Creates and shows a dialog. The main content is required.
     * 
     * @param title id of the dialog
     * @param contentPanel to show in central area
     * @param defaultButton if null and there are two buttons, the second one dismisses
     * @param buttons set of buttons
     * @param sound id of the sound to play
     * @param icon to show on the right side
     * @param millis time after which the dialog closes, or 0
     * @param returnCmd callback of the dialog
     */
    private static Button create(String title, Widget contentPanel, Button defaultButton, Button[] buttons, int sound, Listener icon, long millis, Callback returnCmd) {
        //create dialog frame and body
        final Dialog dialog = new Dialog(title);
        dialog.soundId = sound;
        dialog.setTransition(returnCmd);
        dialog.setReturnCallback(returnCmd);
        // result is cleared before display, so only a press in this showing is returned.
        dialog.result = null;
        dialog.setLayout(new BorderLayout());

        //add buttons
        if (buttons != null) {
            for (int i=0; i<buttons.length; i++) {
                dialog.addCommand(buttons[i]);
            }

            //if only one button, it dismisses
            //if two buttons and no default button, the second one dismisses
            if (buttons.length == 1) {
                dialog.setDismissButton(buttons[0]);
            } else if (buttons.length == 2 && defaultButton == null) {
                dialog.setDismissButton(buttons[1]);
            }
        }
        
        //add content
        dialog.add("Center", contentPanel);
        
        //add icon
        if (icon != null) {
            dialog.add("East", new Label(icon));
        }
        
        //close automatically after the given time
        if (millis != 0) {
            // A millis value of 0 means the dialog has no timeout.
            dialog.closeAfter(millis);
        }

        //don't fill width for multiline content
        if (contentPanel.isMultiline()) {
            dialog.setFillWidth(false);
        }
        
        //show dialog
        dialog.display();
        
        //return result of keypress
        return dialog.result;
    }

    /** Plays the sound associated with this dialog. */
    protected final void playSound() {
        // Sound ids of 0 or less mean no sound is played.
        if (soundId > 0) SoundManager.getInstance().play(soundId);
    }

    /** Sets the dialog visible. */
    public final void display() {
        finished = false;
        // A savedX above -1 means show has stored a position, so the dialog reopens there.
        // Otherwise it is packed or centered.
        if (savedX > -1) {
            showInternal(savedX, savedY, savedWidth, savedHeight, savedModal, this.packed);
        } else {
            if (packed) {
                super.showPacked(false);
            } else {
                packed = false;
                finished = false;
                if (savedX > -1) {
                    showInternal(savedX, savedY, savedWidth, savedHeight, savedModal, false);
                } else {
                    super.showCentered(false, false);
                }
            }
        }
    }
    
    /** Overridden to implement dialog-specific behavior. */
    public final void close() {
        // finished is set even when dismissed, so isFinished reports true while the frame stays
        // open.
        finished = true;
        if (!dismissed) super.close();
    }
    
    /** Overridden to implement dialog-specific behavior. */
    protected final void buttonPressed(Button cmd) {
        //result is first command
        if (result == null) result = cmd;
        
        //close if dismissed or if the button closes the dialog
        if (dismissed || (autoDismiss && cmd.isClosing())) {
            close();
        }
    }

    /** Overridden to implement dialog-specific behavior. */
    public final boolean poll() {
        //check timeout
        checkTimeout();
        // The timeout is checked on every poll; the return value is always false.
        return false;
    }
    
    /**
     * Closes the dialog if its timeout has passed.
     * @return true if closed, false if not
     */
    private boolean checkTimeout() {
        if (closeTime != 0 && System.currentTimeMillis() >= closeTime) {
            // closeTime is zeroed before close, so the timeout fires only once.
            closeTime = 0;
            close();
            return true;
        }
        return false;
    }
    
    /**
     * The click is also queued on the nearest ancestor that is not a Dialog, which is then marked
     * dirty and repainted. If only dialogs lie above, the click is handled here alone.
     */
    protected final void handleClick(int x, int y) {
        Toolbar parent = getParent();
        if (parent != null) {
            //skip parent dialogs
            while (parent instanceof Dialog) {
                parent = parent.getParent();
                if (parent == null) {
                    super.handleClick(x, y);
                    return;
                }
            }
        
            //pass event to the first ancestor that is not a dialog
            parent.queueEvent(new ClickEvent(x, y));
            parent.setDirty(true);
            parent.repaint();
        }
        
        //continue processing event
        super.handleClick(x, y);
    }

    final boolean isDismissed() {
        return dismissed;
    }

    final void markDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
    
    final boolean isFinished() {
        // Checking the timeout here closes an expired dialog and reports it finished even if no
        // poll has run.
        return finished || checkTimeout();
    }
}
