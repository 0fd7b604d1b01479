/*
 * Checks the pointer on the menu that Phone.start returns: a tap opens the section named by the
 * button, a drag and a second press move the first button into the fourth slot, and a press on an
 * empty slot cancels a drag. Each test reads the buttons' screen positions from the menu's content
 * pane and sends pointer events at points inside them.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The pointer on the menu: tap to open, drag to move a button.
 */
public class PointerTest {
    private Toolbar menu;

    @Before
    public void setUp() throws Exception {
        this.menu = Phone.start();
    }

    @Test
    public void tappingTheThirdButtonOpensItsSection() {
        final Label third = (Label) this.menu.getContentPane().getComponent(2);
        Phone.tap(third);
        // The opened form's title must equal the text of the tapped button.
        assertEquals(third.text, Phone.form().title);
        Phone.key("SOFT1");
        // Going back must show the very same menu object, not a new one.
        assertSame(this.menu, Phone.form());
    }

    @Test
    public void draggingTheFirstButtonOntoTheFourthMovesItThere() throws Exception {
        final Panel p = this.menu.getContentPane();
        final Widget[] before = new Widget[5];
        for (int i = 0; i < 5; i++) {
            before[i] = p.getComponent(i);
        }
        // Points 20 pixels in from each button's corner are taken to lie inside it.
        final int x0 = before[0].getScreenX() + 20;
        final int y0 = before[0].getScreenY() + 20;
        final int x3 = before[3].getScreenX() + 20;
        final int y3 = before[3].getScreenY() + 20;
        Phone.pointer(0, x0, y0);
        // Five steps along the line between the two points, e.g. from x 10 to x 110 they fall at
        // 30, 50, 70, 90 and 110, so the last step ends exactly on the target.
        for (int i = 1; i <= 5; i++) {
            Phone.pointer(1, x0 + (x3 - x0) * i / 5, y0 + (y3 - y0) * i / 5);
        }
        Phone.pointer(2, x3, y3);
        // Releasing over the fourth button only focuses it; the second press and release there
        // carry out the move.
        assertSame(before[3], this.menu.getFocusOwner());
        Phone.pointer(0, x3, y3);
        Phone.pointer(2, x3, y3);
        Thread.sleep(500);
        // The first button ends in slot 3 and the three after it shift up one place.
        final int[] order = { 1, 2, 3, 0, 4 };
        for (int i = 0; i < 5; i++) {
            assertSame(before[order[i]], p.getComponent(i));
        }
        Phone.tap(before[0]);
        assertEquals(((Label) before[0]).text, Phone.form().title);
        Phone.key("SOFT1");
    }

    @Test
    public void aPressOffTheSlotsCancelsTheDrag() {
        final Panel p = this.menu.getContentPane();
        final Widget first = p.getComponent(0);
        final int x = first.getScreenX() + 20;
        final int y = first.getScreenY() + 20;
        // Menu buttons go three to a row, as open assumes, so the column of button 2 and the row
        // of button 4 meet at the empty sixth slot.
        final int emptyX = p.getComponent(2).getScreenX() + 20;
        final int emptyY = p.getComponent(4).getScreenY() + 20;
        Phone.pointer(0, x, y);
        // A first small drag of 5 pixels starts the drag before it goes off the slots.
        Phone.pointer(1, x + 5, y + 5);
        Phone.pointer(1, emptyX, emptyY);
        Phone.pointer(2, emptyX, emptyY);
        assertNull(this.menu.getFocusOwner());
        Phone.pointer(0, emptyX, emptyY);
        Phone.pointer(2, emptyX, emptyY);
        assertSame(first, p.getComponent(0));
        assertTrue(first.isVisible());
        assertTrue(p.isDraggable(first));
    }
}
