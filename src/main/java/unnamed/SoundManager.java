package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The display: one full-screen canvas that paints the forms and hands them the keys and the
 * pointer, the UI thread, the host's text editor and its sounds.
 */
public final class SoundManager {
    /**
     * The instance.
     */
    private static SoundManager instance;
    private Display display;
    private Screen screen;
    /**
     * The form on top; a popup's form below is its parent.
     */
    Toolbar current;
    /**
     * The widget the host's editor is open on, or null.
     */
    Widget editing;
    /**
     * The thread that runs the events and the serial calls of the display.
     */
    private Thread uiThread;

    /**
     * Whether the last poll moved something.
     */
    private boolean moved;

    /**
     * Polls the form on top, on the UI thread, and paints while something moves and once after.
     */
    private final Runnable tick = new Runnable() {
        public void run() {
            SoundManager.this.uiThread = Thread.currentThread();
            final Toolbar f = SoundManager.this.current;
            final boolean now = f != null && f.poll();
            if (now || SoundManager.this.moved) {
                SoundManager.this.screen.repaint();
            }
            SoundManager.this.moved = now;
        }
    };

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Take the display of the MIDlet; the first time, start polling about twenty times a second.
     */
    public static void setMidlet(final MIDlet midlet) {
        final SoundManager s = getInstance();
        final boolean first = s.display == null;
        s.display = Display.getDisplay(midlet);
        s.screen = s.new Screen();
        if (!first) {
            return;
        }
        final Thread ticker = new Thread() {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(50);
                    } catch (final InterruptedException e) {
                        return;
                    }
                    s.display.callSerially(s.tick);
                }
            }
        };
        ticker.setDaemon(true);
        ticker.start();
    }

    public final int getScreenWidth() {
        return this.screen.getWidth();
    }

    final int getScreenHeight() {
        return this.screen.getHeight();
    }

    /**
     * @return whether this runs on the UI thread
     */
    public final boolean isCurrent() {
        return Thread.currentThread() == this.uiThread;
    }

    /**
     * Run later on the UI thread.
     */
    public final void post(final Runnable r) {
        this.display.callSerially(r);
    }

    /**
     * Run on the UI thread and wait until it has run.
     */
    public final void invoke(final Runnable r) {
        if (isCurrent()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        post(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (final InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * @return the game action of a key, or 0 for a key that has none
     */
    public final int getGameAction(final int keyCode) {
        try {
            return this.screen.getGameAction(keyCode);
        } catch (final IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Edit a text in the host's editor; OK puts the text back in the text area. The host's editor
     * has no way to place the caret, so the offset is not used.
     */
    public final void openEditor(final WrappedTextArea area, final int maxLength, final int offset,
            final String text) {
        final TextBox box = new TextBox(area.label, text, Math.max(maxLength, text.length()),
                TextField.ANY);
        box.addCommand(this.screen.ok);
        box.addCommand(this.screen.cancel);
        box.setCommandListener(this.screen);
        this.editing = area;
        this.display.setCurrent(box);
    }

    /**
     * Play a sound of the host: 1 alarm, 2 confirmation, 3 error, 4 info, 5 warning.
     */
    public final void play(final int soundId) {
        final AlertType[] types = { AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR,
                AlertType.INFO, AlertType.WARNING };
        types[(soundId - 1) % types.length].playSound(this.display);
    }

    /**
     * Show a form on the whole screen, with its transition; a form that shows already is laid
     * out and painted again.
     */
    final void show(final Toolbar f) {
        for (Toolbar t = this.current; t != null; t = t.below) {
            if (t == f) {
                f.refresh();
                return;
            }
        }
        final Listener picture = f.transition != null && this.current != null ? snapshot() : null;
        if (this.current != null) {
            this.current.onHide();
        }
        this.current = f;
        f.below = null;
        f.popup = null;
        f.setX(0);
        f.setY(0);
        f.setSize(getScreenWidth(), getScreenHeight());
        if (this.current != f) {
            // the new size has shown another form
            return;
        }
        f.refresh();
        f.onShow();
        if (picture != null) {
            f.transition.start(picture);
        }
        this.display.setCurrent(this.screen);
        this.screen.repaint();
    }

    /**
     * Show a form as a popup over the form on top.
     */
    final void showPopup(final Toolbar f) {
        if (this.current != f) {
            f.below = this.current;
            this.current = f;
        }
        f.refresh();
        f.onShow();
        this.screen.repaint();
    }

    /**
     * Close a form; the form on top gives the screen back to the form below it.
     */
    final void close(final Toolbar f) {
        f.onHide();
        if (this.current == f && f.below != null) {
            this.current = f.below;
            f.below = null;
            if (f.returnTransition != null) {
                startTransition(this.current, f.returnTransition);
            }
            this.current.refresh();
        }
    }

    /**
     * Run a transition from the picture of the screen now to the form.
     */
    final void startTransition(final Toolbar f, final Callback t) {
        if (t != null) {
            f.transition = t;
            t.start(snapshot());
            this.screen.repaint();
        }
    }

    final void repaint(final int x, final int y, final int w, final int h) {
        if (this.screen != null) {
            this.screen.repaint(x, y, w, h);
        }
    }

    /**
     * @return a picture of the screen now
     */
    private Listener snapshot() {
        final Listener picture = Listener.create(getScreenWidth(), getScreenHeight());
        this.screen.paint(picture.getGraphics());
        return picture;
    }

    /**
     * Paint a form over the forms below it.
     */
    static void paintForms(final Graphics g, final Toolbar f) {
        if (f.below != null) {
            paintForms(g, f.below);
        }
        f.validate();
        f.paint(g);
    }

    /**
     * The canvas.
     */
    private final class Screen extends Canvas implements javax.microedition.lcdui.CommandListener {
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command(
                ResourceManager.getInstance().getString("ok", "OK"),
                javax.microedition.lcdui.Command.OK, 1);
        final javax.microedition.lcdui.Command cancel = new javax.microedition.lcdui.Command(
                Strings.get("b.cmd"), javax.microedition.lcdui.Command.BACK, 1);

        Screen() {
            setFullScreenMode(true);
        }

        protected void paint(final Graphics g) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            final Toolbar f = SoundManager.this.current;
            if (f == null) {
                return;
            }
            if (f.transition != null && f.transition.isRunning()) {
                f.transition.paint(g, f);
            } else {
                paintForms(g, f);
            }
        }

        /**
         * @return the form that takes the input, after noting the UI thread
         */
        private Toolbar target() {
            SoundManager.this.uiThread = Thread.currentThread();
            return SoundManager.this.current;
        }

        protected void keyPressed(final int keyCode) {
            final Toolbar f = target();
            if (f != null) {
                f.handleKey(keyCode);
            }
        }

        protected void keyRepeated(final int keyCode) {
            final int action = getGameAction(keyCode);
            if (action != 0 && action != FIRE) {
                keyPressed(keyCode);
            }
        }

        protected void keyReleased(final int keyCode) {
            final Toolbar f = target();
            if (f != null) {
                f.handleKeyRelease(keyCode);
            }
        }

        protected void pointerPressed(final int x, final int y) {
            final Toolbar f = target();
            if (f != null) {
                f.onPointerPressed(x, y);
            }
        }

        protected void pointerDragged(final int x, final int y) {
            final Toolbar f = target();
            if (f != null) {
                f.onPointerDragged(x, y);
            }
        }

        protected void pointerReleased(final int x, final int y) {
            final Toolbar f = target();
            if (f != null) {
                f.onPointerReleased(x, y);
            }
        }

        protected void sizeChanged(final int w, final int h) {
            final Toolbar f = target();
            if (f != null && f.below == null) {
                f.setSize(w, h);
                if (SoundManager.this.current == f) {
                    f.refresh();
                }
            }
        }

        public void commandAction(final javax.microedition.lcdui.Command c, final Displayable d) {
            final WrappedTextArea area = (WrappedTextArea) SoundManager.this.editing;
            SoundManager.this.editing = null;
            SoundManager.this.display.setCurrent(this);
            if (c == this.ok) {
                area.setTextAndRefresh(((TextBox) d).getString());
            }
        }
    }
}
