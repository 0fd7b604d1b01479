package unnamed;

import java.util.Vector;

/**
 * An answer of a task: its key, its text (the hint, or else the description), its images and
 * whether it is the right one.
 */
public final class Category {
    private final String title;
    private final String hint;
    private final String description;
    private final Vector items = new Vector();
    final boolean right;

    public Category(final String title, final String hint, final String description,
            final boolean right) {
        this.title = title;
        this.hint = hint;
        this.description = description;
        this.right = right;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Vector getItems() {
        return this.items;
    }
}
