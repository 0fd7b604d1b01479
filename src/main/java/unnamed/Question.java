package unnamed;

import java.util.Vector;

/**
 * A task of a section: its number, its hint (the rule it asks about), its text, its images and its
 * answers.
 */
public final class Question {
    public final String title;
    public final String hint;
    public final String text;
    private final Vector items = new Vector();
    private final Vector categories = new Vector();

    public Question(final String title, final String hint, final String text) {
        this.title = title;
        this.hint = hint;
        this.text = text;
    }

    /**
     * @return the images
     */
    public final Vector getItems() {
        return this.items;
    }

    /**
     * @return the answers
     */
    public final Vector getCategories() {
        return this.categories;
    }
}
