package unnamed;

import com.gs.pdd.PDDMidlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Base screen with a toolbar display.
 */
public abstract class AppScreen {

    /**
     * The main display.
     */
    private Toolbar display;

    /**
     * Show a scrolling panel state.
     */
    private ProgressBar toggleIcon;

    /**
     * Cache the redering icons.
     */
    private Hashtable imageCache;

    /**
     * Create or get the toggle icon.
     * 
     * @return The icon.
     */
    protected final ProgressBar getToggleIcon() {
        // Load the icon, if not loaded yet.
        if (this.toggleIcon == null) {
            // The icon is created once and reused until release clears it. It starts hidden.
            this.toggleIcon = new ProgressBar(Strings.getInstance().getImage(
                    "p_u.gif"), Strings.getInstance().getImage("p_f.gif"));
            this.toggleIcon.getMargins().setSpacing(0);
            this.toggleIcon.getMargins().setBorder(null);
            this.toggleIcon.getFocused().setSpacing(0);
            this.toggleIcon.getFocused().setBorder(null);
            this.toggleIcon.setVisible(false);
        }
        return this.toggleIcon;
    }

    /**
     * Start the screen
     * 
     * @param backCommand
     *            The back command.
     * @param midlet
     *            The parent midlet.
     */
    public final void open(final Button backCommand, final PDDMidlet midlet) {
        System.gc();
        // The toolbar is titled with the string of the screen's key, e.g. id "r" gives "r.n".
        this.display = new Toolbar(getTitle());
        this.display.addCommand(backCommand);
        this.display.setCommandListener(midlet);
        // buildContent runs only after the display is created and filled, because subclasses reach
        // it through getDisplay.
        buildContent();
        this.display.show();
    }

    /**
     * @return the screen title, the string stored under getStoreName()
     */
    public final String getTitle() {
        return Strings.get(getStoreName());
    }

    /**
     * @return the storeName
     */
    public final String getStoreName() {
        final StringBuffer b = new StringBuffer(8);
        b.append(getId()).append(".n");
        return b.toString();
    }

    /**
     * Get the screen id.
     * 
     * @return The screen.
     */
    public abstract String getId();

    /**
     * Create the content.
     */
    protected abstract void buildContent();

    /**
     * Release the internal resources.
     */
    public void release() {
        // After release, getDisplay returns null until start is called again. The image cache is
        // kept.
        this.display = null;
        this.toggleIcon = null;
    }

    /**
     * Get the main content.
     * 
     * @return The display.
     */
    public final Toolbar getDisplay() {
        return this.display;
    }

    /**
     * Get the image Hashtable, initialize it if necessary.
     * 
     * @return The image cache.
     */
    private Hashtable getImageCache() {
        // Initialize the hashtable.
        if (this.imageCache == null) {
            this.imageCache = new Hashtable();
        }
        return this.imageCache;

    }

    /**
     * Load an item image with its optional background.
     * 
     * @param itm
     *            The item.
     */
    protected final Label loadImage(final Item itm) {
        final Label img = new Label();
        // Load the item image.
        try {
            String fName = null;
            // If no image id is declared.
            if (itm.id == null) {
                fName = new StringBuffer(String.valueOf(itm.name)).append(".gif").toString();
            } else {
                fName = new StringBuffer(String.valueOf(itm.id)).append(".gif").toString();
            }
            final InputStream stream = getClass().getResourceAsStream(
                    new StringBuffer("/res/").append(fName).toString());
            final Listener image = Listener
                    .create(stream);
            img.setIcon(image);
            // If a background image is declared.
            if (itm.cacheKey != null) {
                // Background images are cached per screen by cacheKey, so each one is loaded at
                // most once.
                Listener background = (Listener) getImageCache().get(
                        itm.cacheKey);
                // Load the image, if not there.
                if (background == null) {
                    background = Listener.create(getClass()
                            .getResourceAsStream(
                                    new StringBuffer("/res/").append(
                                            itm.cacheKey).append(".gif")
                                            .toString()));
                    getImageCache().put(itm.cacheKey, background);
                }
                img.getMargins().setBackground(background);
                img.getMargins().setRepeat((byte) 1, false);
                img.getFocused().setBackground(background);
                img.getFocused().setRepeat((byte) 1, false);
            }
            img.setHorizontalAlignment(4);
            img.getFocused().setMargins(0, 0, 0, 0);
        } catch (final IOException ex) {
            ex.printStackTrace();
        }
        return img;
    }

}
