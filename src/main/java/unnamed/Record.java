package unnamed;

/**
 * A piece of text of a bundle, of a type: 1 emphasis, 2 normal, 3 selected.
 */
public final class Record {
    public final String text;
    public final int type;

    public Record(final String text, final int type) {
        this.text = text;
        this.type = type;
    }
}
