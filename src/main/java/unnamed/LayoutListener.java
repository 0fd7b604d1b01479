/*
 * Callback that paints into a graphics context within a given box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface LayoutListener
{
    void paint( Graphics g, Bounds box );
}
