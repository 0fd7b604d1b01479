package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something a form polls on the UI thread about twenty times a second, such as an animation.
 */
public interface Pollable {
    /**
     * @return true while it has moved and the form must be painted again
     */
    boolean poll();

    /**
     * Paint what it shows over the form.
     */
    void render(Graphics g);
}
