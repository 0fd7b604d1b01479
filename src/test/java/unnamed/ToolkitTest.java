/*
 * Checks the parts the screens rest on without going through the menu: BorderLayout and WrapLayout
 * bounds, the line breaks of WrappedTextArea and how FilteredListModel reports selection changes.
 * Layouts are run by calling onLayout directly on a panel sized by hand; the program is started so
 * the UI thread that post and idle use is running.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the screens rest on: the layouts, the wrapping of text and the filtered list model.
 */
public class ToolkitTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    /**
     * @return a widget whose preferred size is the size given
     */
    private static Widget box(final int width, final int height) {
        final Label l = new Label(Listener.create(width, height));
        // With no spacing the label's preferred size is exactly the size given.
        l.getMargins().setSpacing(0);
        return l;
    }

    /**
     * No spacing and no scrolling, so the children are placed in exactly width by height.
     */
    private static void layOut(final Panel p, final int width, final int height) {
        p.getMargins().setSpacing(0);
        p.setScrollable(false);
        p.setSize(width, height);
        p.onLayout();
    }

    private static void assertBounds(final Widget w, final int x, final int y, final int width,
            final int height) {
        assertEquals(x, w.getX());
        assertEquals(y, w.getY());
        assertEquals(width, w.getWidth());
        assertEquals(height, w.getHeight());
    }

    @Test
    public void borderLayoutPlacesTheBarsTheSideAndTheCentreAndReplacesASlot() {
        final Panel p = new Panel(new BorderLayout());
        final Widget north = box(50, 10);
        final Widget south = box(50, 20);
        final Widget east = box(20, 5);
        final Widget west = box(30, 5);
        final Widget centre = box(5, 5);
        // the bar and the side stand off the far edge by their bottom and right margins
        south.getMargins().setMargins(1, 0, 3, 0);
        east.getMargins().setMargins(0, 2, 0, 4);
        p.add("North", north);
        p.add("South", south);
        p.add("East", east);
        p.add("West", west);
        p.add("Center", centre);
        layOut(p, 176, 200);
        assertBounds(north, 0, 0, 176, 10);
        // South sits at 200 - 3 - 20 = 177; the middle band runs from 10 to 176, 166 high, leaving
        // south's top margin of 1.
        assertBounds(south, 0, 177, 176, 20);
        // East sits at 176 - 4 - 20 = 152; the centre fills 30 to 150, 120 wide, leaving east's
        // left margin of 2.
        assertBounds(east, 152, 10, 20, 166);
        assertBounds(west, 0, 10, 30, 166);
        assertBounds(centre, 30, 10, 120, 166);
        final Widget other = box(50, 10);
        // Adding to a taken slot puts the new widget in place of the old one.
        p.add("North", other);
        assertFalse(p.contains(north));
        assertTrue(p.contains(other));
    }

    @Test
    public void wrapLayoutStacksAndCutsWhatReachesPastTheEdge() {
        final Panel p = new Panel(new WrapLayout(2));
        final Widget a = box(10, 40);
        final Widget b = box(10, 40);
        final Widget c = box(10, 40);
        p.addChild(a);
        p.addChild(b);
        p.addChild(c);
        layOut(p, 100, 100);
        // Each child is stretched to the full width and stacked by its height, 0, 40, 80.
        assertBounds(a, 0, 0, 100, 40);
        assertBounds(b, 0, 40, 100, 40);
        // The third would end at 120, so it is cut to the 20 pixels left.
        assertBounds(c, 0, 80, 100, 20);
    }

    /**
     * The timeout fails the test, rather than hanging it, if wrapping stops making progress.
     */
    @Test(timeout = 10000)
    public void textWrapsAtSpacesAndNewlinesWithinItsWidth() {
        final String text = "one two three four five six seven eight nine ten\neleven";
        final WrappedTextArea area = new WrappedTextArea(text, 1, 10);
        area.setSize(70, 10);
        final Style font = area.getMargins().getStyle();
        final StringBuffer joined = new StringBuffer();
        for (int i = 0; i < area.getLineCount(); i++) {
            final String line = area.getLine(i);
            // Every line fits in 70 pixels as measured with the area's own font.
            assertTrue(line, font.getTextWidth(line.toCharArray(), 0, line.length()) <= 70);
            assertFalse(line, line.startsWith(" ") || line.endsWith(" "));
            joined.append(i == 0 ? "" : " ").append(line);
        }
        assertTrue(area.getLineCount() > 2);
        assertEquals("eleven", area.getLine(area.getLineCount() - 1));
        // Joining the lines with single spaces must give the text back, so no word is lost and the
        // newline forces eleven onto its own line.
        assertEquals(text.replace('\n', ' '), joined.toString());
        // an area too narrow for one letter still puts one on each line
        final WrappedTextArea narrow = new WrappedTextArea("abcdefghij", 1, 10);
        // The two paddings plus one pixel leave room for less than a letter.
        narrow.setSize(narrow.getMargins().getPadding(1) + narrow.getMargins().getPadding(3) + 1, 10);
        assertEquals(10, narrow.getLineCount());
        assertEquals("j", narrow.getLine(9));
    }

    @Test
    public void theFilterKeepsTheMatchesAndMapsTheChangesOfTheSelection() {
        final ItemListModel source = new ItemListModel(Catalog.getInstance().getItems(true));
        final FilteredListModel filtered = new FilteredListModel(null, source);
        final Vector changes = new Vector();
        filtered.addListener(new ChangeListener() {
            public void notifyChange(final int type, final int index) {
                changes.addElement(type + ":" + index);
            }
        });
        // Only Parking contains park, matched regardless of case.
        filtered.setFilter("park");
        assertEquals(1, filtered.size());
        assertEquals("Parking", ((Bundle) filtered.getItem(0)).title);
        // the UI thread is held until both selections are posted, and then tells each one
        final Object gate = new Object();
        synchronized (gate) {
            SoundManager.getInstance().post(new Runnable() {
                public void run() {
                    synchronized (gate) {
                        // the test lets go of the gate once both are posted
                    }
                }
            });
            source.setSelectedIndex(3);
            source.setSelectedIndex(1);
        }
        Phone.idle();
        // Source index 3 lies outside the filter and comes as 2:-1; source index 1 is Parking, the
        // one match, and comes as 1:0 at filtered index 0.
        assertEquals("[2:-1, 1:0]", changes.toString());
        filtered.setFilter("");
        // With an empty filter the indices of both models are the same, so 2 maps to 2.
        filtered.setSelectedIndex(2);
        assertEquals(2, source.getSelectedIndex());
    }
}
