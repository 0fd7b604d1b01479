/*
 * Tests the app's main menu through Phone, which each setUp starts; that call returns the menu
 * form, which every test uses. One test checks the grid of section buttons and their icons, one
 * moves the focus with arrow keys, and others check About, open and close each section, and exit
 * with the left soft key.
 */
package com.gs.pdd;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.AppScreen;
import unnamed.ImageButton;
import unnamed.Panel;
import unnamed.Phone;
import unnamed.Toolbar;

/**
 * Start, the menu, About, the sections and Exit.
 */
public class MenuTest {
    /**
     * Each title's index matches its button's index in the content pane, and is also the title
     * each section's screen must report.
     */
    private static final String[] TITLES = { "Rules", "Signs", "Tickets", "Fines", "First aid" };
    private Toolbar menu;

    @Before
    public void setUp() throws Exception {
        this.menu = Phone.start();
    }

    @Test
    public void startShowsTheFiveSectionsInAGridOfTwoRows() {
        final Panel p = this.menu.getContentPane();
        assertSame(PDDMidlet.getMainForm(), this.menu);
        assertEquals(5, p.getComponentCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(((ImageButton) p.getComponent(i)).getIcon());
            assertNotNull(Phone.find(this.menu, TITLES[i]));
        }
        // Buttons 0 and 2 share a row, and button 3 sits more than 20 pixels lower but at button
        // 0's x. So the first row holds 0 to 2, the second holds 3 and 4, and button 4 must end
        // within the pane.
        assertEquals(p.getComponent(0).getY(), p.getComponent(2).getY());
        assertTrue(p.getComponent(3).getY() > p.getComponent(2).getY() + 20);
        assertEquals(p.getComponent(0).getX(), p.getComponent(3).getX());
        assertTrue(p.getComponent(4).getY() + p.getComponent(4).getHeight() <= p.getHeight());
    }

    @Test
    public void arrowsMoveTheFocusAndItShowsTheSelectedIcon() {
        // Whatever the start focus is, these five keys must leave it on button 4.
        final String[] keys = { "UP", "LEFT", "LEFT", "RIGHT", "DOWN" };
        for (int i = 0; i < keys.length; i++) {
            Phone.key(keys[i]);
        }
        final Panel p = this.menu.getContentPane();
        final ImageButton focused = (ImageButton) this.menu.getFocusOwner();
        assertSame(p.getComponent(4), focused);
        // The focused button must prefer a wider size than button 3, showing the selected icon is
        // the larger one.
        assertTrue(focused.getPreferredSize().getWidth() > ((ImageButton) p.getComponent(3))
                .getPreferredSize().getWidth());
    }

    @Test
    public void aboutShowsNameTextAndLogoAndBackShowsTheMenu() {
        Phone.key("SOFT2");
        final Toolbar about = Phone.form();
        assertNotNull(Phone.find(about, "Road Rules - the rules of the road"));
        assertNotNull(((ImageButton) about.getContentPane().getComponent(1)).getIcon());
        // On About the left soft key goes back to the same menu instance.
        Phone.key("SOFT1");
        assertSame(this.menu, Phone.form());
    }

    @Test
    public void eachSectionOpensTitledAndBackReleasesIt() {
        for (int i = 0; i < TITLES.length; i++) {
            final Toolbar section = Phone.open(TITLES[i]);
            assertNotNull(Phone.find(this.menu, TITLES[i]));
            // The screen is read before leaving, so the test can check afterwards that going back
            // cleared its display.
            final AppScreen screen = PDDMidlet.getCurrentScreen((PDDMidlet) MIDletBridge
                    .getCurrentMIDlet());
            assertSame(section, screen.getDisplay());
            assertEquals(TITLES[i], screen.getTitle());
            Phone.key("SOFT1");
            assertSame(this.menu, Phone.form());
            assertNull(screen.getDisplay());
        }
    }

    @Test
    public void exitEndsTheMidlet() {
        // On the menu itself the left soft key ends the app instead of going back.
        Phone.key("SOFT1");
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof PDDMidlet);
    }
}
