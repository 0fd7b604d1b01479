package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The resource bundle: the strings of /res/strings.txt, and the images and files beside it.
 */
public final class Strings {
    /**
     * The bundle, once opened.
     */
    private static Strings instance;
    /**
     * Whether opening has been tried.
     */
    private static boolean opened;
    /**
     * The strings by key.
     */
    final Hashtable table;

    /**
     * Create a new instance.
     * 
     * @param table
     *            The strings.
     */
    private Strings(final Hashtable table) {
        this.table = table;
    }

    /**
     * @return the bundle, or null when it can't be opened
     */
    public static synchronized Strings getInstance() {
        if (!opened) {
            opened = true;
            try {
                instance = new Strings(read(Strings.class.getResourceAsStream("/res/strings.txt")));
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Get a string.
     * 
     * @return The string, or the key when the bundle has none.
     */
    public static String get(final String key) {
        final Strings s = getInstance();
        final Object value = s == null ? null : s.table.get(key);
        return value == null ? key : (String) value;
    }

    /**
     * Load an image of the bundle.
     * 
     * @return The image, or null when it can't be read.
     */
    public final Listener getImage(final String name) {
        try {
            return Listener.create(getResource(name));
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the names listed under the key "res", the theme first
     */
    public final String[] getResourceNames() {
        final String list = get("res");
        int count = 1;
        for (int i = 0; i < list.length(); i++) {
            if (list.charAt(i) == ',') {
                count++;
            }
        }
        final String[] names = new String[count];
        int start = 0;
        for (int i = 0; i < names.length; i++) {
            final int end = list.indexOf(',', start);
            names[i] = list.substring(start, end < 0 ? list.length() : end).trim();
            start = end + 1;
        }
        return names;
    }

    /**
     * @return the data of a file of the bundle, or null when there is none
     */
    public final InputStream getResource(final String name) {
        return Strings.class.getResourceAsStream("/res/" + name);
    }

    /**
     * Read "key=value" lines in UTF-8; the value keeps its spaces. Empty lines and lines starting
     * with # are skipped.
     * 
     * @return The values by key.
     * @throws IOException
     *             if the data is missing or can't be read.
     */
    static Hashtable read(final InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no data");
        }
        final Hashtable table = new Hashtable();
        final InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        final StringBuffer line = new StringBuffer();
        int c;
        do {
            c = reader.read();
            if (c == '\n' || c == -1) {
                final String s = line.toString().trim();
                final int eq = s.indexOf('=');
                if (eq > 0 && !s.startsWith("#")) {
                    table.put(s.substring(0, eq).trim(), line.toString().substring(
                            line.toString().indexOf('=') + 1));
                }
                line.setLength(0);
            } else if (c != '\r') {
                line.append((char) c);
            }
        } while (c != -1);
        reader.close();
        return table;
    }
}
