/*
 * Checks the Fines section: a bundle page shows an icon, its text and fine, next moves to the
 * following bundle, and the search field filters the list by a word whatever its case. The search
 * helper drives the phone's own text editor and counts the bundles left in the list model.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/**
 * The searchable section: Container, FilteredListModel and MenuScreen.
 */
public class SearchTest {
    private Toolbar menu;

    @Before
    public void setUp() throws Exception {
        this.menu = Phone.start();
    }

    @Test
    public void aBundleShowsIconFirstRowAndFineAndNextShowsTheFollowingOne() {
        final Toolbar list = Phone.open("Fines");
        Phone.key("DOWN");
        Phone.key("SELECT");
        final Toolbar page = Phone.form();
        // The first widget of a bundle page is a label that carries an icon.
        assertNotNull(((Label) page.getContentPane().getComponent(0)).getIcon());
        assertNotNull(Phone.find(page, "Speeding by 20 to 40 km/h"));
        assertNotNull(Phone.find(page, "Fine: 500"));
        Phone.key("SOFT2");
        final Toolbar next = Phone.form();
        assertNotSame(page, next);
        assertNotNull(Phone.find(next, "Driving through a red light"));
        Phone.key("SOFT1");
        // Back from a page returns the same list object.
        assertSame(list, Phone.form());
    }

    /**
     * Type a text in the search field with the phone's editor.
     * 
     * @return the number of bundles the list shows then
     */
    private static int search(final Toolbar list, final String text) throws InterruptedException {
        // An editor still closing from an earlier search is waited out first, so the wait below
        // sees the new one.
        for (int i = 0; i < 30 && Phone.current() instanceof TextBox; i++) {
            Thread.sleep(100);
        }
        // SELECT on the search field opens the editor as the phone's current Displayable.
        Phone.key("SELECT");
        for (int i = 0; i < 30 && !(Phone.current() instanceof TextBox); i++) {
            Thread.sleep(100);
        }
        ((TextBox) Phone.current()).setString(text);
        // SOFT2 confirms the text and must bring back the same list form.
        Phone.key("SOFT2");
        assertSame(list, Phone.form());
        // The list is the second widget of the content pane, below the field.
        return ((ItemList) list.getContentPane().getComponent(1)).model.size();
    }

    @Test
    public void aWordKeepsTheMatchingBundlesWhateverTheCase() throws Exception {
        final Toolbar list = Phone.open("Fines");
        // BELT in capitals still matches only Seat belt.
        assertEquals(1, search(list, "BELT"));
        assertEquals("Seat belt", ((Bundle) ((ItemList) list.getContentPane().getComponent(1))
                .getSelectedItem()).title);
        // An empty search shows all four bundles again.
        assertEquals(4, search(list, ""));
        assertEquals(0, search(list, "xyz"));
        Phone.key("SOFT1");
        assertSame(this.menu, Phone.form());
    }
}
