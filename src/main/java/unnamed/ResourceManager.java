package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * The theme: the styles by name, the default border and the width of the scroll mark. It is also
 * the look and feel that sizes and styles the text areas.
 * <p>
 * A theme is "key=value" lines. A style line is "Name=background,text colour,opacity,padding,
 * margin,border colour,font face,font style,font size", colours in hex, the border colour "-" for
 * none. The focused style of Name is NameFocus. Styles that the theme lacks come from Widget and
 * WidgetFocus, and without those from the defaults of Margins.
 */
public final class ResourceManager {
    /**
     * The instance.
     */
    private static ResourceManager instance;
    /**
     * The loaded theme.
     */
    private Hashtable theme = new Hashtable();

    /**
     * @return the instance, with the theme of the bundle until another is loaded
     */
    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
            final Strings s = Strings.getInstance();
            if (s != null) {
                instance.load(s.getResource(s.getResourceNames()[0]));
            }
        }
        return instance;
    }

    /**
     * Load a theme.
     * 
     * @param in
     *            The theme data.
     */
    public final void load(final InputStream in) {
        try {
            this.theme = Strings.read(in);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the string of the bundle, or the default
     */
    public final String getString(final String key, final String defaultValue) {
        final Hashtable strings = getStrings();
        final Object value = strings == null ? null : strings.get(key);
        return value == null ? defaultValue : (String) value;
    }

    /**
     * @return the strings of the bundle by key, or null without a bundle
     */
    public final Hashtable getStrings() {
        final Strings s = Strings.getInstance();
        return s == null ? null : s.table;
    }

    /**
     * @return the look and feel
     */
    public final ResourceManager getLookAndFeel() {
        return this;
    }

    /**
     * @return the default border of the text areas
     */
    public final Border getDefault() {
        return new Border(Integer.parseInt(getValue("border", "808080"), 16));
    }

    /**
     * @return the width of the scroll mark in pixels
     */
    public final int getWidth() {
        return Integer.parseInt(getValue("scroll", "3"));
    }

    /**
     * Get a new copy of a style.
     * 
     * @param id
     *            The style name.
     * @return The style.
     */
    public final Margins getMargins(final String id) {
        String entry = (String) this.theme.get(id);
        if (entry == null) {
            entry = (String) this.theme.get(id.endsWith("Focus") ? "WidgetFocus" : "Widget");
        }
        if (entry == null) {
            return new Margins();
        }
        final int[] v = new int[9];
        int start = 0;
        for (int i = 0; i < v.length; i++) {
            final int end = entry.indexOf(',', start);
            final String s = entry.substring(start, end < 0 ? entry.length() : end).trim();
            v[i] = "-".equals(s) ? -1 : Integer.parseInt(s, i < 2 || i == 5 ? 16 : 10);
            start = end + 1;
        }
        return new Margins(v);
    }

    /**
     * @return the font of a style
     */
    public final Style getTextStyle(final String id) {
        return getMargins(id).getStyle();
    }

    /**
     * Set the colour and the font of the widget's current style.
     */
    public final void applyStyle(final Graphics g, final Widget w) {
        final Margins m = w.getCurrentStyle();
        g.setColor(m.getColor());
        g.setFont(m.getStyle().font);
    }

    /**
     * Size a text area: its columns wide and its visible rows high, with the padding.
     * 
     * @param w
     *            The text area.
     * @param scroll
     *            true to add the width of the scroll mark.
     * @return The preferred size.
     */
    public final ClickEvent createPeer(final Widget w, final boolean scroll) {
        final WrappedTextArea area = (WrappedTextArea) w;
        final Margins m = w.getMargins();
        final Style font = m.getStyle();
        final int width = area.getColumns() * font.getCharWidth(WrappedTextArea.getMeasureChar())
                + m.getPadding(1) + m.getPadding(3) + (scroll ? getWidth() : 0);
        final int height = area.getVisibleRows() * (font.getHeight() + area.getRowSpacing())
                + m.getPadding(0) + m.getPadding(2);
        return new ClickEvent(width, height);
    }

    /**
     * @return a value of the theme, or the default
     */
    private String getValue(final String key, final String defaultValue) {
        final Object value = this.theme.get(key);
        return value == null ? defaultValue : (String) value;
    }
}
