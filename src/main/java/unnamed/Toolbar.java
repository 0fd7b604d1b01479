package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Canvas;

/**
 * A form: a title, a content pane and a command bar, shown on the whole screen or, as a popup,
 * over another form. It takes the keys and the pointer, moves the focus between its widgets and
 * polls its animations.
 */
public class Toolbar extends Widget implements Pollable {
    private final Label titleBar;
    private final Panel contentPane;
    String title;
    private final Vector commands = new Vector();
    CommandListener listener;
    /**
     * The transition that shows this form.
     */
    Callback transition;
    /**
     * The transition that shows the form below when this popup closes.
     */
    Callback returnTransition;
    private LayoutListener painter;
    private final Vector pollables = new Vector();
    private Widget focusOwner;
    private Widget pressed;
    private boolean tapped;
    /**
     * The form below this one while it shows as a popup.
     */
    Toolbar below;
    private boolean dirty = true;
    private boolean autoScroll = true;
    private boolean busy;
    private boolean fillWidth = true;
    /**
     * The place asked for the popup, while the form shows as one: x, y, width, height, packed (1)
     * and centred (1).
     */
    int[] popup;

    public Toolbar() {
        this(null);
    }

    public Toolbar(final String title) {
        setStyleName("Form");
        this.form = this;
        this.titleBar = new Label(title);
        this.titleBar.setStyleName("Title");
        this.titleBar.form = this;
        this.title = title;
        this.contentPane = new Panel();
        this.contentPane.form = this;
        this.contentPane.setScrollable(true);
        this.width = SoundManager.getInstance().getScreenWidth();
        this.height = SoundManager.getInstance().getScreenHeight();
    }

    public final void setTitle(final String title) {
        this.title = title;
        this.titleBar.setText(title);
        setDirty(true);
    }

    public final Label getTitleBar() {
        return this.titleBar;
    }

    public final Panel getContentPane() {
        return this.contentPane;
    }

    public final void setLayout(final LayoutManager layout) {
        this.contentPane.setLayout(layout);
    }

    public final void add(final String constraint, final Widget w) {
        this.contentPane.add(constraint, w);
    }

    public final void addChild(final Widget w) {
        this.contentPane.addChild(w);
    }

    public final void insertAt(final int index, final Widget w) {
        this.contentPane.insertAt(index, w);
    }

    public final void removeChild(final Widget w) {
        this.contentPane.removeChild(w);
    }

    public final void removeAll() {
        this.contentPane.removeAll();
    }

    /**
     * Set whether the content pane scrolls.
     */
    public final void setScrollable(final boolean b) {
        this.contentPane.setScrollable(b);
    }

    /**
     * Set whether the content scrolls to the widget that takes the focus.
     */
    public final void setAutoScroll(final boolean b) {
        this.autoScroll = b;
    }

    /**
     * Set whether the form is busy: it ignores the keys and the pointer.
     */
    public final void setBusy(final boolean b) {
        this.busy = b;
    }

    public final void setDragEnabled(final boolean b) {
        this.contentPane.dragEnabled = b;
    }

    public final void addCommand(final Button cmd) {
        this.commands.addElement(cmd);
        cmd.getWidget().form = this;
        setDirty(true);
    }

    public final int getItemCount() {
        return this.commands.size();
    }

    public final Button getItem(final int i) {
        return (Button) this.commands.elementAt(i);
    }

    /**
     * Make the command close the dialog it is chosen on.
     */
    public final void setDismissButton(final Button cmd) {
        cmd.closing = true;
    }

    public final void setCommandListener(final CommandListener l) {
        this.listener = l;
    }

    public final void setTransition(final Callback t) {
        this.transition = t;
    }

    public final void setReturnCallback(final Callback t) {
        this.returnTransition = t;
    }

    /**
     * Set whether a packed popup takes the whole width of the screen.
     */
    public final void setFillWidth(final boolean b) {
        this.fillWidth = b;
    }

    /**
     * Set what is painted over the form.
     */
    public final void setLayoutListener(final LayoutListener l) {
        this.painter = l;
        repaint();
    }

    public final void addPollable(final Pollable p) {
        if (!this.pollables.contains(p)) {
            this.pollables.addElement(p);
        }
    }

    public final void removePollable(final Pollable p) {
        this.pollables.removeElement(p);
    }

    /**
     * @return the widget that has the focus, or null
     */
    public final Widget getFocusOwner() {
        return this.focusOwner;
    }

    /**
     * @return the form below this popup, or null
     */
    public final Toolbar getParent() {
        return this.below;
    }

    /**
     * Show the form on the whole screen.
     */
    public final void show() {
        SoundManager.getInstance().show(this);
    }

    /**
     * Show the form as a popup over the form shown now.
     * 
     * @param packed
     *            true to take the preferred size, no larger than the given one
     * @param centered
     *            true to stand in the middle of the screen
     */
    public final void showAt(final int x, final int y, final int w, final int h,
            final boolean modal, final boolean packed, final boolean centered) {
        this.popup = new int[] { x, y, w, h, packed ? 1 : 0, centered ? 1 : 0 };
        SoundManager.getInstance().showPopup(this);
        playSound();
    }

    /**
     * Set the bounds of the popup for its content of now.
     */
    private void pack() {
        int w = this.popup[2];
        int h = this.popup[3];
        if (this.popup[4] == 1) {
            setShouldCalcSize(true);
            final ClickEvent d = getPreferredSize();
            w = this.fillWidth ? w : Math.min(w, d.getWidth());
            h = Math.min(h, d.getHeight());
        }
        final SoundManager s = SoundManager.getInstance();
        setX(this.popup[5] == 1 ? (s.getScreenWidth() - w) / 2 : this.popup[0]);
        setY(this.popup[5] == 1 ? (s.getScreenHeight() - h) / 2 : this.popup[1]);
        setSize(w, h);
    }

    /**
     * @return the size of the title, the content and the command bar
     */
    protected final ClickEvent createPeer() {
        final ClickEvent d = this.contentPane.getPreferredSize();
        return new ClickEvent(d.getWidth(), titleHeight() + d.getHeight() + barHeight());
    }

    private int titleHeight() {
        return this.title == null || this.title.length() == 0 ? 0 : this.titleBar
                .getPreferredHeight();
    }

    /**
     * @return the height of the command bar: that of its highest label
     */
    private int barHeight() {
        int bar = 0;
        for (int i = 0; i < this.commands.size(); i++) {
            bar = Math.max(bar, getItem(i).getWidget().getPreferredHeight());
        }
        return bar;
    }

    /**
     * Show the form as a popup of its preferred size in the middle of the screen.
     */
    public final void showPacked(final boolean modal) {
        final SoundManager s = SoundManager.getInstance();
        showAt(0, 0, s.getScreenWidth(), s.getScreenHeight(), modal, true, true);
    }

    /**
     * Show the form as a popup in the middle of the screen, three quarters of its size at most.
     */
    public final void showCentered(final boolean modal, final boolean packed) {
        final SoundManager s = SoundManager.getInstance();
        showAt(0, 0, s.getScreenWidth() * 3 / 4, s.getScreenHeight() * 3 / 4, modal, packed, true);
    }

    /**
     * Close the form; a popup gives the screen back to the form below.
     */
    public void close() {
        SoundManager.getInstance().close(this);
    }

    /**
     * Play the sound of the form when it shows; a plain form has none.
     */
    protected void playSound() {
        // no sound
    }

    /**
     * Put a widget in the place of another, with a transition.
     */
    public final void attach(final Widget from, final Widget to, final Callback t) {
        if (from != to) {
            final Panel p = from.parent;
            final int i = p.indexOf(from);
            p.removeChild(from);
            p.insertAt(i, to);
        }
        SoundManager.getInstance().startTransition(this, t);
    }

    public final void setDirty(final boolean b) {
        this.dirty = b;
    }

    /**
     * Lay out the form, if something has changed.
     */
    final void validate() {
        if (this.dirty) {
            refresh();
        }
    }

    /**
     * Lay out the form and paint it.
     */
    public final void refresh() {
        this.dirty = false;
        if (this.popup != null) {
            pack();
        }
        final int top = this.y + titleHeight();
        final int bar = barHeight();
        final int bottom = this.y + this.height - bar;
        place(this.titleBar, this.x, this.y, this.width, top - this.y);
        final int n = this.commands.size();
        for (int i = 0; i < n; i++) {
            final Label l = getItem(i).getWidget();
            l.setHorizontalAlignment(i == 0 ? 1 : i == n - 1 ? 3 : 4);
            place(l, this.x + i * this.width / n, bottom, this.width / n, bar);
        }
        place(this.contentPane, this.x, top, this.width, bottom - top);
        // twice: text that wraps to the widths of the first pass changes the heights
        this.contentPane.onLayout();
        this.contentPane.onLayout();
        this.dirty = false;
        repaint();
    }

    private static void place(final Widget w, final int x, final int y, final int width,
            final int height) {
        w.setX(x);
        w.setY(y);
        w.setSize(width, height);
    }

    /**
     * Paint the form again.
     */
    public final void repaint() {
        SoundManager.getInstance().repaint(this.x, this.y, this.width, this.height);
    }

    /**
     * Paint a rectangle of the screen again.
     */
    public final void invalidateRect(final int x, final int y, final int w, final int h) {
        SoundManager.getInstance().repaint(x, y, w, h);
    }

    protected final void paintContent(final Graphics g) {
        this.titleBar.paint(g);
        this.contentPane.paint(g);
        for (int i = 0; i < this.commands.size(); i++) {
            getItem(i).getWidget().paint(g);
        }
        render(g);
    }

    /**
     * Paint what lies over the form: the layout listener and the pollables.
     */
    public final void render(final Graphics g) {
        if (this.painter != null) {
            this.painter.paint(g, new Bounds(this.x, this.y, this.width, this.height));
        }
        final Object[] ps = new Object[this.pollables.size()];
        this.pollables.copyInto(ps);
        for (int i = 0; i < ps.length; i++) {
            if (ps[i] != this) {
                ((Pollable) ps[i]).render(g);
            }
        }
    }

    /**
     * Poll the transition and the pollables.
     * 
     * @return whether something moved
     */
    public boolean poll() {
        boolean more = this.transition != null && this.transition.isRunning();
        final Object[] ps = new Object[this.pollables.size()];
        this.pollables.copyInto(ps);
        for (int i = 0; i < ps.length; i++) {
            if (ps[i] != this && ((Pollable) ps[i]).poll()) {
                more = true;
            }
        }
        return more;
    }

    void onShow() {
        if (this.focusOwner == null || this.focusOwner.getEditor() != this) {
            this.focusOwner = null;
            final Vector all = new Vector();
            this.contentPane.collectFocusable(all);
            setFocus(all.isEmpty() ? null : (Widget) all.elementAt(0));
        }
        this.contentPane.onShow();
    }

    void onHide() {
        this.contentPane.onHide();
    }

    /**
     * Give the focus to a widget of the form, or to none.
     */
    final void setFocus(final Widget w) {
        final Widget old = this.focusOwner;
        if (w == old) {
            return;
        }
        this.focusOwner = w;
        if (old != null) {
            old.focused = false;
            old.onFocus();
        }
        if (w != null) {
            w.focused = true;
            w.onFocus();
            if (this.autoScroll) {
                w.scrollRectToVisible(new Bounds(w.getX(), w.getY(), w.getWidth(), w.getHeight()), w);
            }
        }
    }

    /**
     * Soft keys choose the first and the last command; the other keys go to the widget with the
     * focus, and the arrows that it does not take move the focus or scroll.
     */
    public void handleKey(final int keyCode) {
        if (this.busy) {
            return;
        }
        validate();
        if (keyCode == -6 || keyCode == -7) {
            if (!this.commands.isEmpty()) {
                buttonPressed(getItem(keyCode == -6 ? 0 : this.commands.size() - 1));
            }
            return;
        }
        final int action = SoundManager.getInstance().getGameAction(keyCode);
        final Widget f = this.focusOwner;
        if (f != null) {
            f.handleKey(keyCode);
            if (action == Canvas.FIRE || f.scrollable && (action == Canvas.UP || action == Canvas.DOWN)) {
                return;
            }
        }
        if (action == Canvas.UP || action == Canvas.LEFT || action == Canvas.RIGHT || action == Canvas.DOWN) {
            final Widget next = findNext(action);
            if (next != null) {
                setFocus(next);
            } else {
                Panel p = f == null ? this.contentPane.findScrollable() : f.parent;
                while (p != null && !p.scrollable) {
                    p = p.parent;
                }
                if (p != null && (action == Canvas.UP || action == Canvas.DOWN)) {
                    p.scrollBy((action == Canvas.DOWN ? 1 : -1) * Math.max(1, p.getHeight() / 3));
                }
            }
        }
    }

    public void handleKeyRelease(final int keyCode) {
        if (!this.busy && this.focusOwner != null) {
            this.focusOwner.handleKeyRelease(keyCode);
        }
    }

    /**
     * @return the nearest focusable widget in the direction of the arrow, or the first one when
     *         none has the focus
     */
    private Widget findNext(final int action) {
        final Vector all = new Vector();
        this.contentPane.collectFocusable(all);
        final Widget f = this.focusOwner;
        if (f == null) {
            return all.isEmpty() ? null : (Widget) all.elementAt(0);
        }
        final int cx = f.getScreenX() + f.getWidth() / 2;
        final int cy = f.getScreenY() + f.getHeight() / 2;
        Widget best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int i = 0; i < all.size(); i++) {
            final Widget w = (Widget) all.elementAt(i);
            final int dx = w.getScreenX() + w.getWidth() / 2 - cx;
            final int dy = w.getScreenY() + w.getHeight() / 2 - cy;
            final boolean vertical = action == Canvas.UP || action == Canvas.DOWN;
            final int ahead = vertical ? (action == Canvas.DOWN ? dy : -dy) : (action == Canvas.RIGHT ? dx : -dx);
            final int score = ahead + 2 * Math.abs(vertical ? dx : dy);
            if (w != f && ahead > 0 && score < bestScore) {
                best = w;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * @return the innermost visible widget of the content at the point of the screen, or null
     */
    private Widget widgetAt(final int x, final int y) {
        return this.contentPane.containsPoint(x, y) ? this.contentPane.getWidgetAt(x, y) : null;
    }

    /**
     * @return the visible widget of the content pane at the point of the screen, or null
     */
    public final Widget findPiece(final int x, final int y) {
        for (int i = 0; i < this.contentPane.getComponentCount(); i++) {
            final Widget w = this.contentPane.getComponent(i);
            if (w.isVisible() && w.containsPoint(x, y)) {
                return w;
            }
        }
        return null;
    }

    public void onPointerPressed(final int x, final int y) {
        if (this.busy) {
            return;
        }
        validate();
        this.tapped = true;
        final Widget w = widgetAt(x, y);
        this.pressed = w;
        if (w != null) {
            if (w.focusable) {
                setFocus(w);
            }
            w.onPointerPressed(x, y);
        }
    }

    /**
     * The focus follows the pointer to the focusable widget under it, or leaves.
     */
    public void onPointerDragged(final int x, final int y) {
        if (this.busy) {
            return;
        }
        Widget w = widgetAt(x, y);
        while (w != null && !w.focusable) {
            w = w.parent;
        }
        setFocus(w);
    }

    public void onPointerReleased(final int x, final int y) {
        if (!this.busy && this.tapped) {
            this.tapped = false;
            handleClick(x, y);
        }
    }

    /**
     * A tap: on the command bar it chooses a command, on a widget it calls onPointerReleased when
     * the pointer went down on the same widget, or did not go down on this form.
     */
    protected void handleClick(final int x, final int y) {
        validate();
        final Widget p = this.pressed;
        this.pressed = null;
        final int n = this.commands.size();
        if (n > 0 && y >= getItem(0).getWidget().getY() && x >= this.x && x < this.x + this.width) {
            buttonPressed(getItem((x - this.x) * n / this.width));
            return;
        }
        final Widget w = widgetAt(x, y);
        if (w != null && (p == null || p == w)) {
            w.onPointerReleased(x, y);
        }
    }

    /**
     * Handle a tap later, on the UI thread.
     */
    public final void queueEvent(final ClickEvent click) {
        SoundManager.getInstance().post(new Runnable() {
            public void run() {
                handleClick(click.getWidth(), click.getHeight());
            }
        });
    }

    /**
     * Called when a command is chosen: it calls the command's onCommand with this form as source.
     */
    protected void buttonPressed(final Button cmd) {
        cmd.onCommand(new Event(this, cmd));
    }
}
