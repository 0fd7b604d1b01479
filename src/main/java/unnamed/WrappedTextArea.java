package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Canvas;

import java.util.Vector;

/**
 * Wrapping text field without scrolling.
 */
public class WrappedTextArea extends Widget {

    // Members ----------------------------------------------------------------

    /**
     * The default width in columns.
     */
    private static int defaultCols = 124;
    /**
     * Unused flag.
     */
    private static boolean busy = false;
    /**
     * Unused flag.
     */
    private static boolean dirty = false;

    /**
     * Number of rows to scroll per key press.
     */
    private int rowGap = 1;

    /**
     * Characters replaced with spaces when wrapping.
     */
    private String separators;

    /**
     * The text offset passed to the editor.
     */
    private int offset;

    /**
     * The text.
     */
    private String text;

    /**
     * Whether the text can be edited.
     */
    private boolean editable;

    /**
     * The <code>maxSize</code> property indicates the maximum length of
     * this text component.
     */
    private int maxLength;

    /**
     * The minimum value of the number of rows this text area displays
     */
    private int minRows;

    /**
     * The number of columns.
     */
    private int columns;

    /**
     * The wrapped lines of text
     */
    private Vector lineCache;

    /**
     * The width the cache is built for in pixels
     */
    private int lineWidth;

    /**
     * Gap between rows in pixels.
     */
    private int padding;

    /**
     * Whether the fire key is held down.
     */
    private boolean keyHeld;

    /**
     * Unused line cache.
     */
    private Vector spare;

    /**
     * Whether the row count grows with the line count.
     */
    private boolean autoSize;

    // Helpful Fields ---------------------------------------------------------

    /**
     * Character used to measure the column width.
     */
    private static char measureChar;

    static {
        // This repeats the field initializer. char 87 is 'W', whose width wrapLines uses as the
        // per-column estimate.
        defaultCols = 124;
        measureChar = 87;
    }

    /**
     * Constructs an textarea with the specified number of rows and columns.
     * 
     * @param rows
     *            the number of rows
     * @param columns
     *            the number of columns
     */
    public WrappedTextArea(final int rows, final int columns) {
        // defaultCols is passed as the size, so maxLength starts at 124 unless the text is longer.
        this("", defaultCols, rows, columns, 0);
    }

    /**
     * Constructs an textarea with the specified string of text, rows, and
     * columns.
     * 
     * @param text
     *            the text to be displayed, or null
     * @param rows
     *            the number of rows
     * @param columns
     *            the number of columns
     */
    public WrappedTextArea(final String text, final int rows, final int columns) {
        this(text, defaultCols, rows, columns, 0);
    }

    /**
     * Constructs a new TextArea with the specified string of text.
     * 
     * @param text
     *            the text to be displayed
     */
    private WrappedTextArea(final String text) {
        // Using Math.max keeps maxLength at least the text length, e.g. a 200-character text gives
        // a maxLength of 200. text must not be null here, because length() is called on it.
        this(text, Math.max(defaultCols, text.length()), 1, 3, 0);
    }

    /**
     * Constructs a new empty TextArea.
     */
    public WrappedTextArea() {
        this("");
    }

    /**
     * Create a new instance.
     * 
     * @param text
     *            The text.
     * @param size
     *            The minimal size.
     * @param rows
     *            The renwdered rows.
     * @param cols
     *            The rendered columns count.
     * @param unused
     *            Not used.
     */
    private WrappedTextArea(final String text, final int size, final int rows,
            final int cols, final int unused) {
        // Defaults are assigned before setTextValue runs, because setTextValue reads maxLength and
        // clears the line cache.
        this.separators = "\t\r";
        this.offset = 0;
        this.text = "";
        this.editable = true;
        this.maxLength = defaultCols;
        this.minRows = 1;
        this.columns = 3;
        this.lineWidth = -1;
        this.padding = 2;
        this.spare = null;
        this.autoSize = true;
        setStyleName("TextArea");
        setFocusable(true);
        setLabel(ResourceManager.getInstance().getString("edit", "Edit"));
        // The requested size is applied before setTextValue, so the growth check compares against
        // it.
        this.maxLength = size;
        setTextValue(text);
        this.offset = 0;
        // Validation runs after the text is applied. Rows must be at least 1 and columns at least
        // 2.
        if (rows <= 0) {
            throw new IllegalArgumentException("rows must be positive");
        }
        if (cols <= 1) {
            throw new IllegalArgumentException(
                    "columns must be larger then 1");
        }
        this.minRows = rows;
        this.columns = cols;
        getMargins().setBorder(ResourceManager.getInstance().getLookAndFeel()
                .getDefault());
    }

    /**
     * Returns the offset of the textfield
     * 
     * @return the offset of the textfield
     */
    public final int getOffset() {
        return this.offset;
    }

    // Text Component Specific Methods
    // ---------------------------------------//

    /**
     * Invoked when the size of the widget has changed; rewraps the lines.
     * 
     * @param wid
     *            the width
     */
    public final void setSizeChanged(final int wid) {
        // The line cache is keyed by the inner width, so a size change can require a full rewrap.
        super.setSizeChanged(wid);
        wrapLines();
    }

    /**
     * Sets the text to display.
     * 
     * @param t
     *            the string to be displayed
     */
    public void setTextValue(final String t) {
        // null is stored as "". Text longer than maxLength raises the limit to length + 1, e.g. a
        // limit of 124 with 130 characters becomes 131. Clearing lineCache forces the next
        // wrapLines call to rebuild.
        this.text = t != null ? t : "";
        setShouldCalcSize(true);
        if (this.maxLength < this.text.length()) {
            this.maxLength = this.text.length() + 1;
        }
        setScrollX(0);
        setScrollY(0);
        this.lineCache = null;
        onFocus();
    }

    /**
     * Returns the value of the text component.
     * 
     * @return the value of the text component
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Indicates whether the text of this component can be modified by the user
     * 
     * @return true if the field can be modified, false otherwise
     */
    public final boolean isEditableFlag() {
        return this.editable;
    }

    /**
     * Sets whether the text can be edited.
     * 
     * @param b
     *            true if the component is editable, false otherwise
     */
    public void setEditable(final boolean b) {
        this.editable = b;
    }

    /**
     * Handles the key press for scrolling.
     * {@inheritDoc}
     */
    public void handleKey(final int keyCode) {
        super.handleKey(keyCode);
        // Remember whether the fire key went down.
        final int gameAction = SoundManager.getInstance().getGameAction(
                keyCode);
        // keyHeld records whether this press was the fire action. handleKeyRelease opens the
        // editor only if the press was fire too.
        this.keyHeld = gameAction == Canvas.FIRE;
        final Bounds rect = new Bounds(getX(), getY(), getWidth(),
                getHeight());
        final Style st = getMargins().getStyle();
        // If it is down.
        if (gameAction == Canvas.DOWN) {
            // Scrolling continues while the bottom edge lies above the content height, which is
            // rows × (font height + padding). One step is (height + padding) × rowGap, e.g. (12 +
            // 2) × 1 = 14 px.
            if (getY() + getHeight() < (this.padding + getMargins()
                    .getStyle().getHeight())
                    * getLineCount()) {
                rect.setY(rect.getY()
                        + (st.getHeight() + this.padding)
                        * this.rowGap);
                scrollRectToVisible(rect, this);
            } else {
                // Allow to go out of the component.
                setScrollable(false);
            }
            // If it is up.
        } else if (gameAction == Canvas.UP) {
            if (getY() > 0) {
                // The upward step is clamped so the y value never goes below 0.
                rect.setY(Math.max(0, rect.getY()
                        - (st.getHeight() + this.padding) * this.rowGap));
                scrollRectToVisible(rect, this);
            } else {
                // Allow to go out of the component.
                setScrollable(false);
            }
        }
    }

    /**
     * Opens the editor when the content changes.
     */
    protected void onContentChanged() {
        commitEdit();
    }

    /**
     * Invoke editing if this is editable
     * 
     * @return true if this is editable
     */
    protected boolean isEditable() {
        return this.editable;
    }

    /**
     * Invoke editing if this is editable
     * 
     * @param keyCode
     *            the key that triggered the release
     */
    public void handleKeyRelease(final int keyCode) {
        final int gameAction = SoundManager.getInstance().getGameAction(
                keyCode);
        // keyHeld is cleared here so a later release without a new fire press does not reopen the
        // editor.
        if (this.editable && this.keyHeld && gameAction == Canvas.FIRE) {
            this.keyHeld = false;
            commitEdit();
        }
    }

    /**
     * True if the text area is focused and its content is higher than the
     * component.
     * 
     * @return true if scrolling is enabled
     */
    public final boolean isScrollable() {
        // Scrolling is reported only when the area has focus and its scrollable content is taller
        // than the widget.
        if (!isFocused() || getScrollable().getHeight() <= getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * If the text area is editable this method opens the edit dialog for
     * editing the text in its entirety.
     */
    void commitEdit() {
        if (this.editable) {
            openEditor();
        }
    }

    /**
     * Opens the text area editor
     */
    final void openEditor() {
        // The editor receives the length limit, the offset and the full current text.
        SoundManager.getInstance().openEditor(
                this, this.maxLength, this.offset, this.text);
    }

    /**
     * {@inheritDoc}
     */
    public void onPointerPressed(final int x, final int y) {
        if (isOpen()) {
            super.onPointerPressed(x, y);
        } else {
            super.onPointerPressed(x, y);
            if (this.editable) {
                commitEdit();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    void onShow() {
        super.onShow();
        // Allow scrolling.
        setScrollable(isScrollable());
    }

    /**
     * {@inheritDoc}
     */
    void onHide() {
        super.onHide();
        // Disable scrolling.
        setScrollable(false);
    }

    /**
     * Returns the column count for this component
     * 
     * @return the number of columns to occupy horizontally
     * @see #getVisibleRows
     */
    public final int getColumns() {
        return this.columns;
    }

    /**
     * Returns the number of rows for this component
     * 
     * @return the number of row that are visible at once
     * @see #getColumns
     */
    public final int getVisibleRows() {
        if (this.autoSize) {
            // With autoSize on, the visible rows grow with the wrapped line count but never drop
            // below minRows.
            return Math.max(this.minRows, getLineCount());
        }
        return this.minRows;
    }

    /**
     * Returns the minimum number of rows.
     * 
     * @return the minimum number of rows
     * @see #getColumns
     */
    public int getRows() {
        return this.minRows;
    }

    /**
     * Marks the size for recalculation and sets the column count to 2.
     * 
     * @param columns
     *            not used
     */
    public final void resetColumns(final int columns) {
        setShouldCalcSize(true);
        // The argument is ignored. columns always becomes 2, which still meets the constructor's
        // cols > 1 rule.
        this.columns = 2;
    }

    /**
     * Sets the number of rows visible
     * 
     * @param rows
     *            the number of rows
     */
    public final void setMinRows(final int rows) {
        setShouldCalcSize(true);
        this.minRows = rows;
    }

    // Text Wrapping
    // ----------------------------------------------//

    /**
     * Invoke wrapping the lines
     * */
    final void onLayout() {
        // Lines are wrapped before the superclass layout runs, so size calculation sees the
        // current line cache.
        wrapLines();
        super.onLayout();
    }

    /**
     * Breaks the text into multiple lines based on the available width
     * triggered via layout of text area
     */
    private Vector wrapLines() {
        final Margins style = getMargins();
        // The cache is rebuilt only when setTextValue has cleared it or when the inner width has
        // changed. The inner width is the widget width minus paddings 3 and 1.
        if (this.lineCache == null
                || this.lineWidth != getWidth() - style.getPadding(3)
                        - style.getPadding(1)) {
            this.lineCache = new Vector();
            this.lineWidth = getWidth() - style.getPadding(3)
                    - style.getPadding(1);
            if (isPassword()) {
                // Don't format the password according to the screen size.
                this.lineCache.addElement(this.text);
            } else if (this.text != null && !this.text.equals("")) {
                final char[] value = this.text
                        .toCharArray();
                // This value counts rows, not pixels. lineCache and lineWidth are already set, so
                // the nested getLineCount call returns the new empty cache instead of recursing,
                // which leaves minRows.
                int rows = this.minRows;
                if (this.autoSize) {
                    rows = Math.max(rows, getLineCount());
                }
                final Style fnt = style.getStyle();
                // get the width of a normal column
                final int colWidth = fnt
                        .getCharWidth(measureChar);
                int availableWidth = getWidth()
                        - style.getPadding(3)
                        - style.getPadding(1);
                // Before layout gives a width, the code assumes min(10, columns) columns, e.g. 3 ×
                // 6 px = 18 px.
                if (availableWidth <= 0) {
                    availableWidth = Math.min(10, this.columns) * colWidth;
                }
                // hopefully we can fit something
                int maxCharCount = Math.max(1, availableWidth / colWidth);
                int currentLineStart = 0;
                int currentPos = maxCharCount + currentLineStart;
                int newlineAt = -1;
                final int size = value.length;
                // we need to prapare ourselves for the scroll/down arrow char
                if (size / maxCharCount > Math.max(2, rows)) {
                    availableWidth -= ResourceManager.getInstance()
                            .getLookAndFeel().getWidth();
                    // approximation of an arrow char
                    availableWidth -= colWidth / 2;
                }
                // Clamping to [0, size - 1] keeps the first scan inside the array.
                currentPos = Math.min(size - 1, currentPos);
                currentPos = Math.max(currentPos, 0);
                // go over the various lines
                final String seps = this.separators;
                char currentChar;
                String currentLine = "";
                while (currentPos < size) {
                    // Move to the safe zone, to avoid exceptions;
                    if (currentPos > size) {
                        currentPos = size;
                    }
                    currentLine = "";
                    newlineAt = -1;
                    int nextSpaceOrSep = currentPos;
                    int scanPos = currentPos;
                    // go until we reach the end of the string or determine that
                    // the next word won't fit into the current line
                    while (scanPos < size
                            && ((scanPos - currentLineStart)
                                    * colWidth < availableWidth || fnt
                                    .getTextWidth(value,
                                            currentLineStart, scanPos
                                                    - currentLineStart) < availableWidth)) {
                        // Tabs and carriage returns are rewritten as spaces in the local array
                        // copy, not in this.text.
                        currentChar = value[scanPos];
                        if (seps.indexOf(currentChar) > -1) {
                            // Treat separators as spaces.
                            value[scanPos] = ' ';
                            currentChar = ' ';
                        }
                        if (currentChar == ' ' || currentChar == '\n') {
                            newlineAt = scanPos;
                            if (currentChar == '\n') {
                                break;
                            }
                        }
                        nextSpaceOrSep++;
                        scanPos++;
                    }
                    // The end of the text, or a space or newline where the scan stopped, also
                    // counts as a break point.
                    if (scanPos == size || value[scanPos] == ' '
                            || value[scanPos] == '\n') {
                        newlineAt = scanPos;
                    }
                    // A break position was found.
                    if (newlineAt != -1) {
                        // if we have newline embedded in the string cut short
                        final int e = indexOfNewline(value,
                                '\n', currentLineStart, newlineAt
                                        - currentLineStart);
                        // An embedded newline that comes earlier in the line ends the line there.
                        if (e > -1 && e < newlineAt) {
                            newlineAt = e;
                        }
                        currentLine = new String(value, currentLineStart,
                                newlineAt - currentLineStart);
                        // The next line starts after the break character, so the space or newline
                        // is dropped.
                        currentLineStart = newlineAt + 1;
                    } else {
                        // We didn't encounter a space.
                        int ix = currentPos;
                        // Search backwards for a space char from this point.
                        while (newlineAt == -1 && ix >= currentLineStart) {
                            final char c = value[ix];
                            if (c == ' ' || c == '\n' || c == '\t') {
                                newlineAt = ix;
                                // if we have newline embedded in the string
                                // cut short
                                final int e = indexOfNewline(
                                        value, '\n', currentLineStart,
                                        ix - currentLineStart);
                                if (e > -1 && e < newlineAt) {
                                    newlineAt = e;
                                }
                                currentLine = new String(value,
                                        currentLineStart, newlineAt
                                                - currentLineStart);
                                currentLineStart = newlineAt + 1;
                            }
                            ix--;
                        }
                        // With no break character found, the line is cut at the scanned position,
                        // which is forced to at least one character past the line start.
                        if (newlineAt == -1) {
                            // No break position: cut at the scanned length.
                            if (nextSpaceOrSep <= currentLineStart) {
                                nextSpaceOrSep = currentLineStart + 1;
                            }
                            ix = nextSpaceOrSep;
                            currentLine = new String(value, currentLineStart,
                                    ix - currentLineStart);
                            currentLineStart = ix;
                        }
                    }
                    // Add the next line to the collection.
                    this.lineCache.addElement(currentLine);
                    // The next scan starts at the start of the new line.
                    currentPos = currentLineStart;
                }
            }
            // The line count may have changed, so the widget size is recalculated.
            setShouldCalcSize(true);
        }
        return this.lineCache;
    }

    /**
     * Returns the number of wrapped lines.
     * 
     * @return The line count.
     */
    public final int getLineCount() {
        final Vector cache = wrapLines();
        return cache.size();
    }

    /**
     * Returns the text line at the given index.
     * 
     * @param i
     *            The line index.
     * @return The line.
     */
    public final String getLine(final int i) {
        return (String) wrapLines().elementAt(i);
    }

    /**
     * Finds the first newline in the given range of the array.
     */
    private static int indexOfNewline(final char[] ascii,
            final char c, final int start, final int numChars) {
        // The search stops at whichever comes first, the array end or the requested range. It
        // returns -1 when no newline is found.
        for (int i = start; i < ascii.length && i < start + numChars; i++) {
            if (ascii[i] == '\n') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the gap between rows.
     * 
     * @return the gap between rows in pixels.
     */
    public final int getRowSpacing() {
        return this.padding;
    }

    /**
     * Applies the object style to the Graphics object
     * 
     * @param g
     *            sample graphics object that can have its style modified
     */
    public void applyStyle(final Graphics g) {
        ResourceManager.getInstance().getLookAndFeel().applyStyle(g, this);
    }

    /**
     * Paints the wrapped lines in the style of the look and feel.
     * 
     * @param g
     *            the graphics to paint on
     */
    protected void paintContent(final Graphics g) {
        applyStyle(g);
        final Margins style = getCurrentStyle();
        final int lineHeight = style.getStyle().getHeight() + this.padding;
        final int inner = getWidth() - style.getPadding(1) - style.getPadding(3);
        for (int i = 0; i < getLineCount(); i++) {
            final String line = getLine(i);
            g.drawString(line, getX() + style.getPadding(1)
                    + align(this.halign, inner - style.getStyle().font.stringWidth(line)), getY()
                    + style.getPadding(0) + i * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Creates the peer through the look and feel.
     * 
     * @return the peer
     */
    protected ClickEvent createPeer() {
        return ResourceManager.getInstance().getLookAndFeel()
                .createPeer(this, true);
    }

    /**
     * Creates the scroll peer through the look and feel.
     * 
     * @return an instance of the peer for the scroll view
     */
    protected final ClickEvent createScrollPeer() {
        return ResourceManager.getInstance().getLookAndFeel()
                .createPeer(this, false);
    }

    /**
     * Does nothing.
     */
    final void release() {
    }

    /**
     * Sets the text and refreshes the editor.
     * 
     * @param s
     *            the string value to set as text
     */
    void setTextAndRefresh(final String s) {
        setTextValue(s);
        getEditor().refresh();
    }

    /**
     * The autosize property increases the rows value as needed to fit all the
     * content. Default value is true
     * 
     * @return the autoSize
     */
    public final boolean isAutoSize() {
        return this.autoSize;
    }

    /**
     * Turns the autosize property off.
     * 
     * @param autoSize
     *            not used
     */
    public final void disableAutoSize(final boolean autoSize) {
        // The argument is ignored, and autoSize is always turned off.
        this.autoSize = false;
    }

    /**
     * @return the measureChar
     */
    public static char getMeasureChar() {
        return measureChar;
    }

    // Modifier Methods
    // --------------------------------------------//

    /**
     * Determine if the input should use the password style of masking the text
     * 
     * @return true if we should use the password style masking the text
     */
    public boolean isPassword() {
        // Returns false here. A subclass returning true makes wrapLines keep the whole text as a
        // single line.
        return false;
    }

    /**
     * Tells whether the TextArea shall support multiple lines.
     * 
     * @return true if multiple lines are supported, false otherwise.
     */
    public boolean isMultiline() {
        return false;
    }

    /**
     * Returns the maximum length for text TextField.
     * 
     * @return The max length, or -1 if not limits.
     */
    public int getMaxCharsLimit() {
        return -1;
    }

    /**
     * Whether the widget is directly selectable, e.g. as the target of actions.
     * 
     * @return true if the widget is directly selectable, e.g. as the target of
     *         actions.
     */
    public boolean isSelectable() {
        return false;
    }

    /**
     * Returns the hint text.
     * 
     * @return The hint text.
     */
    public String getHint() {
        return null;
    }

    /**
     * Get the suggestio lines.
     * 
     * @return The text, or null.
     */
    public String[] getSuggestions() {
        return null;
    }

    /**
     * Check if thepredictive input is activated.
     * 
     * @return true if the predictive input is activated, false otherwise.
     */
    public boolean isSuggestionEnabled() {
        return false;
    }

}
