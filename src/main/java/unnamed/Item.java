package unnamed;

/**
 * An image of a task: the file /res/(id or name).gif, an optional background /res/(cacheKey).gif
 * and an optional caption.
 */
public final class Item {
    public final String id;
    public final String name;
    public final String cacheKey;
    public final String caption;

    public Item(final String id, final String name, final String cacheKey, final String caption) {
        this.id = id;
        this.name = name;
        this.cacheKey = cacheKey;
        this.caption = caption;
    }
}
