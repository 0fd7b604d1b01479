/*
 * Tests the item lists of Signs and First aid from the menu that setUp starts. Each list test
 * opens a section, opens an item with DOWN and SELECT, checks its title and text, then returns
 * with the left soft key twice. Another test covers an item with empty text and a list built from
 * a file with no items.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The item lists of Signs (SScreen) and First aid (FaScreen).
 */
public class ItemScreensTest {
    private Toolbar menu;

    @Before
    public void setUp() throws Exception {
        this.menu = Phone.start();
    }

    /**
     * The name must be the item form's title and the selected item's name after going back, and
     * the words must appear in the item's text.
     */
    private void openSecondItemAndGoBack(final String section, final String name, final String words) {
        final Toolbar list = Phone.open(section);
        Phone.key("DOWN");
        Phone.key("SELECT");
        final Toolbar item = Phone.form();
        assertEquals(name, item.title);
        assertNotNull(Phone.find(item, words));
        Phone.key("SOFT1");
        assertSame(list, Phone.form());
        final ItemList l = (ItemList) list.getContentPane().getComponent(0);
        assertEquals(name, ((XmlItem) l.getSelectedItem()).name);
        Phone.key("SOFT1");
        assertSame(this.menu, Phone.form());
    }

    @Test
    public void signsShowTheSecondItemAndBackKeepsItSelected() {
        openSecondItemAndGoBack("Signs", "Stop", "stop line");
    }

    @Test
    public void firstAidShowsTheSecondItemAndBackKeepsItSelected() {
        openSecondItemAndGoBack("First aid", "Bleeding", "tourniquet");
    }

    @Test
    public void anEmptyTextOpensAnEmptyFormAndNoItemsAnEmptyList() {
        final Toolbar list = Phone.open("Signs");
        // Three DOWN presses reach the fourth item, whose text must be the empty string.
        for (int i = 0; i < 3; i++) {
            Phone.key("DOWN");
        }
        Phone.key("SELECT");
        final Toolbar item = Phone.form();
        assertEquals("Road works", item.title);
        assertEquals("", ((WrappedTextArea) item.getContentPane().getComponent(0)).getText());
        // The first back returns to the list and the second to the menu.
        Phone.key("SOFT1");
        Phone.key("SOFT1");

        // A root element with no item children yields an empty vector of items.
        final Vector none = new XmlDocument(new ByteArrayInputStream("<items/>".getBytes()))
                .getItems();
        final ItemList empty = new ItemList(none);
        empty.setItemListener(new ScreenListener(null, empty));
        final Toolbar form = new Toolbar("empty");
        form.addChild(empty);
        form.show();
        // SELECT on the empty list must leave this form shown and the selection null.
        Phone.key("SELECT");
        assertSame(form, Phone.form());
        assertNull(empty.getSelectedItem());
        this.menu.show();
    }
}
