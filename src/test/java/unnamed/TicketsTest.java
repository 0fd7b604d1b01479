/*
 * Checks the Tickets section: three tasks answered right pass, one task missed twice counts as one
 * error and its rule stands in the review, and two missed tasks fail. The results the list shows
 * are read back through backToTheList, and one test checks they are still there after the program
 * is started again.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The tickets: PanelScreen, TaskScreen and the results kept by TaskStore.
 */
public class TicketsTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    /**
     * Start the section at the index of the list.
     */
    private static Toolbar startSection(final int index) {
        Phone.open("Tickets");
        for (int i = 0; i < index; i++) {
            Phone.key("DOWN");
        }
        Phone.key("SELECT");
        return Phone.form();
    }

    /**
     * Answer the task shown: wrong as many times as asked, then right.
     */
    private static void answer(final Toolbar view, final int wrong) {
        // Phone.answer returns the first wrong or right answer label of the task shown; tapping
        // wrong ones first adds errors to the same task.
        for (int i = 0; i < wrong; i++) {
            Phone.tap(Phone.answer(view, false));
        }
        Phone.tap(Phone.answer(view, true));
    }

    /**
     * Go back to the list of the sections.
     * 
     * @return the section that was run, as the list shows it
     */
    private static Section backToTheList() throws InterruptedException {
        // Back is pressed only once any popup has closed, otherwise SOFT1 would go to the popup.
        Phone.settle();
        Phone.key("SOFT1");
        // The section list is the first widget, and its selection is the section just run.
        return (Section) ((ItemList) Phone.form().getContentPane().getComponent(0))
                .getSelectedItem();
    }

    @Test
    public void allRightPassesAndTheResultIsKeptAfterARestart() throws Exception {
        final Toolbar view = startSection(0);
        for (int i = 0; i < 3; i++) {
            answer(view, 0);
        }
        assertNotNull(Phone.find(view, "Passed"));
        assertNotNull(Phone.find(view, "Errors - 0"));
        assertEquals(" - passed", backToTheList().answer);
        // The two backs leave the list and the menu; start launches the program anew only when it
        // no longer runs, so the result must come from the file record store.
        Phone.key("SOFT1");
        Phone.key("SOFT1");
        Phone.start();
        Phone.open("Tickets");
        final ItemList list = (ItemList) Phone.form().getContentPane().getComponent(0);
        assertEquals(" - passed", ((Section) list.getSelectedItem()).answer);
    }

    @Test
    public void aTaskAnsweredWrongTwiceCountsOnceAndItsHintStandsInTheReview() throws Exception {
        final Toolbar view = startSection(1);
        // Two wrong answers on the first task still count as one error out of three.
        answer(view, 2);
        answer(view, 0);
        answer(view, 0);
        assertNotNull(Phone.find(view, "Passed"));
        assertNotNull(Phone.find(view, "Errors - 1"));
        assertNotNull(Phone.find(view, "Read again:"));
        assertEquals("2.1", ((Label) Phone.find(view, "2.1")).text);
        assertEquals(" - passed", backToTheList().answer);
    }

    @Test
    public void moreWrongAnswersThanAllowedFailAndSaveTheRightOnes() throws Exception {
        final Toolbar view = startSection(2);
        answer(view, 1);
        answer(view, 1);
        answer(view, 0);
        assertNotNull(Phone.find(view, "Failed"));
        assertNotNull(Phone.find(view, "Errors - 2"));
        // Only the third task was answered right first time, and the list shows that as 1 of 3.
        assertEquals(" (1/3)", backToTheList().answer);
    }
}
