/*
 * Checks the Rules section: a chapter shows its text, next asks a question whose right and wrong
 * answers each pop up one of a fixed set of messages, and next on the last chapters does nothing.
 * Every test reaches a chapter through the chapter helper from the menu.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules: the chapters of ReviewScreen and the questions of TaskView.
 */
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    /**
     * Open the chapter of the rules at the index.
     */
    private static Toolbar chapter(final int index) throws InterruptedException {
        // open needs the menu on top and returns the chapter list, which next then waits to see
        // replaced.
        final Toolbar list = Phone.open("Rules");
        for (int i = 0; i < index; i++) {
            Phone.key("DOWN");
        }
        Phone.key("SELECT");
        return Phone.next(list);
    }

    @Test
    public void aChapterShowsItsContentAndBackShowsTheList() throws Exception {
        final Toolbar chapter = chapter(1);
        assertEquals("2. Signals", chapter.title);
        assertNotNull(Phone.find(chapter, "A driver signals before moving off"));
        assertNotNull(Phone.find(chapter, "A signal gives no right of way."));
        Phone.key("SOFT1");
        assertEquals("Rules", Phone.form().title);
    }

    @Test
    public void nextAsksAQuestionOfTheFollowingItemWhoseAnswersSaySo() throws Exception {
        final Toolbar chapter = chapter(0);
        // SOFT2 is next; the question comes from the following item, so either of two tasks may be
        // shown.
        Phone.key("SOFT2");
        final Toolbar view = Phone.next(chapter);
        assertTrue(Phone.find(view, "Card 1 Task 2") != null || Phone.find(view, "Card 2 Task 1") != null);
        final Widget first = view.getContentPane().getComponent(0);
        Phone.tap(Phone.answer(view, true));
        assertTrue(isOneOf(Phone.message(), "t.r"));
        // A right answer replaces the question, so the first widget of the content pane is a new
        // one.
        assertNotSame(first, view.getContentPane().getComponent(0));
        Phone.tap(Phone.answer(view, false));
        assertTrue(isOneOf(Phone.message(), "t.w"));
        // After a wrong answer's popup closes, the same view stays on top.
        assertSame(view, Phone.settle());
        Phone.key("SOFT1");
        assertEquals("Rules", Phone.form().title);
    }

    /**
     * Compares with the texts under prefix plus 1 to 7, e.g. t.r1 to t.r7; a null message matches
     * none of them and gives false.
     */
    private static boolean isOneOf(final String message, final String prefix) {
        for (int i = 1; i <= 7; i++) {
            if (Strings.get(prefix + i).equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nextOnTheLastChaptersLeavesTheFormOpen() throws Exception {
        for (int index = 2; index < 4; index++) {
            final Toolbar chapter = chapter(index);
            // Next on chapter 2 or 3 must leave the chapter on top; two backs then return to the
            // list and to the menu, so the next loop can open Rules again.
            Phone.key("SOFT2");
            assertSame(chapter, Phone.form());
            Phone.key("SOFT1");
            Phone.key("SOFT1");
        }
    }
}
