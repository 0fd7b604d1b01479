package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the program in MicroEmulator, headless, in the test's JVM, and drives it with the keys and
 * the pointer of the default phone.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Start the program unless it runs, and go back to its menu.
     * 
     * @return the menu
     */
    public static Toolbar start() throws Exception {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof com.gs.pdd.PDDMidlet)) {
            Headless.main(new String[] { "--logCallLocation", "false", "--rms", "file", "--appclassloader", "system",
                    "com.gs.pdd.PDDMidlet" });
            waitFor(DragScreen.class);
        }
        for (int i = 0; i < 10 && !(form() instanceof DragScreen); i++) {
            settle();
            key("SOFT1");
        }
        return form();
    }

    /**
     * @return what the phone's display shows
     */
    public static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /**
     * @return the form on top, once the events so far are handled
     */
    public static Toolbar form() {
        idle();
        return SoundManager.getInstance().current;
    }

    /**
     * Wait until the form on top is of the class, five seconds at most.
     */
    public static Toolbar waitFor(final Class c) throws InterruptedException {
        for (int i = 0; i < 50 && !c.isInstance(SoundManager.getInstance().current); i++) {
            Thread.sleep(100);
        }
        return form();
    }

    /**
     * Wait until another form than this one is on top, five seconds at most.
     */
    public static Toolbar next(final Toolbar from) throws InterruptedException {
        for (int i = 0; i < 50 && SoundManager.getInstance().current == from; i++) {
            Thread.sleep(100);
        }
        return form();
    }

    /**
     * Wait until no popup shows, three seconds at most.
     */
    static Toolbar settle() throws InterruptedException {
        for (int i = 0; i < 30 && form() instanceof Dialog; i++) {
            Thread.sleep(100);
        }
        return form();
    }

    /**
     * @return the text of the popup on top, or null
     */
    static String message() {
        final Toolbar f = form();
        return f instanceof Dialog ? ((Label) f.getContentPane().getComponent(0)).text : null;
    }

    /**
     * Wait until the UI thread has handled what is queued, three seconds at most.
     */
    public static void idle() {
        for (int i = 0; i < 2; i++) {
            final boolean[] done = new boolean[1];
            SoundManager.getInstance().post(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            });
            synchronized (done) {
                try {
                    if (!done[0]) {
                        done.wait(3000);
                    }
                } catch (final InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Press and release a button of the phone: UP DOWN LEFT RIGHT SELECT SOFT1 SOFT2, 0 to 9.
     */
    public static void key(final String name) {
        final J2SEInputMethod im = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        final Vector buttons = DeviceFactory.getDevice().getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            final J2SEButton b = (J2SEButton) buttons.elementAt(i);
            if (b.getName().equals(name)) {
                im.buttonPressed(b, '\0');
                im.buttonReleased(b, '\0');
            }
        }
        idle();
    }

    /**
     * Tap the middle of a widget with the pointer.
     */
    public static void tap(final Widget w) {
        final int x = w.getScreenX() + w.getWidth() / 2;
        final int y = w.getScreenY() + w.getHeight() / 2;
        pointer(0, x, y);
        pointer(2, x, y);
    }

    /**
     * Move the pointer and wait until the move is handled.
     * 
     * @param what
     *            0 to press, 1 to drag, 2 to release
     */
    public static void pointer(final int what, final int x, final int y) {
        final J2SEInputMethod im = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        if (what == 0) {
            im.pointerPressed(x, y);
        } else if (what == 1) {
            im.pointerDragged(x, y);
        } else {
            im.pointerReleased(x, y);
        }
        try {
            // MicroEmulator delivers a drag with the next frame, not in turn with the other events
            Thread.sleep(what == 1 ? 150 : 50);
        } catch (final InterruptedException e) {
            return;
        }
        idle();
    }

    /**
     * Open a section from the menu with the arrows and fire.
     * 
     * @return the section's form
     */
    public static Toolbar open(final String title) {
        final Panel menu = form().getContentPane();
        int index = 0;
        while (!title.equals(((Label) menu.getComponent(index)).text)) {
            index++;
        }
        final String[] keys = { "UP", "LEFT", "LEFT" };
        for (int i = 0; i < keys.length; i++) {
            key(keys[i]);
        }
        for (int i = 0; i < index / 3; i++) {
            key("DOWN");
        }
        for (int i = 0; i < index % 3; i++) {
            key("RIGHT");
        }
        key("SELECT");
        return form();
    }

    /**
     * @return the first answer of the task shown that is right, or wrong
     */
    static AnswerLabel answer(final Toolbar f, final boolean right) {
        final Vector all = new Vector();
        collect(f.getContentPane(), all);
        for (int i = 0; i < all.size(); i++) {
            final AnswerLabel a = (AnswerLabel) all.elementAt(i);
            final Vector categories = a.screen.getTasks();
            for (int j = 0; j < categories.size(); j++) {
                final Category c = (Category) categories.elementAt(j);
                if (c.getTitle().equals(a.key) && c.right == right) {
                    return a;
                }
            }
        }
        return null;
    }

    private static void collect(final Panel p, final Vector out) {
        final Vector stack = new Vector();
        stack.addElement(p);
        while (!stack.isEmpty()) {
            final Panel q = (Panel) stack.elementAt(0);
            stack.removeElementAt(0);
            for (int i = 0; i < q.getComponentCount(); i++) {
                final Widget w = q.getComponent(i);
                if (w instanceof AnswerLabel) {
                    out.addElement(w);
                } else if (w instanceof Panel) {
                    stack.addElement(w);
                }
            }
        }
    }

    /**
     * @return the first label or text area of the form whose text holds the words, or null
     */
    public static Widget find(final Toolbar f, final String words) {
        return find(f.getContentPane(), words);
    }

    private static Widget find(final Panel p, final String words) {
        for (int i = 0; i < p.getComponentCount(); i++) {
            final Widget w = p.getComponent(i);
            final String text = w instanceof Label ? ((Label) w).text
                    : w instanceof WrappedTextArea ? ((WrappedTextArea) w).getText() : null;
            final Widget inner = w instanceof Panel ? find((Panel) w, words) : null;
            if (text != null && text.indexOf(words) >= 0) {
                return w;
            } else if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
