/*
 * Lays out the characters of its sources in one grid of square cells whose side is the font size
 * plus 4. Each source is wrapped to as many columns as the available width holds (the viewport's
 * width inside a scroller) and starts on a new row under its optional title. A flat index runs
 * over all characters, and firsts maps it back to a source and an offset. getTops, getCellBounds
 * and indexAt recompute the geometry from the current font and width on every call. Mouse presses,
 * arrow keys and selectChar all end in select, which repaints, scrolls the cell into view later
 * and may fire an ItemEvent; Enter or a double-click fires an ActionEvent carrying the selected
 * character.
 */
package jp.co.zenlerio.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Grid of square cells showing the characters of one or more code sources. Each source starts a
 * new row, under its title when the title is not empty.
 */
public class CodeSelecter extends JComponent implements ItemSelectable, Scrollable {

    /**
     * Shared empty array, so a new or cleared grid holds no sources without needing a null check.
     */
    private static final CodeSource[] noSources = new CodeSource[0];

    private CodeSource[] sources = noSources;

    /** Index of each source's first character among all characters. */
    private int[] firsts = new int[0];

    private GlyphSet glyphSet;

    /**
     * Flat index of the selected cell over all sources, or -1 for none; loadSource and a failed
     * selectChar reset it without an event.
     */
    private int selected = -1;

    /** The cell pressed while the focus was elsewhere: selected again once the focus has come. */
    private int pressed = -1;

    /**
     * One of the TitledBorder justification constants: CENTER centres the title, RIGHT and
     * TRAILING right-align it, and any other value puts it 2 pixels from the left.
     */
    private int titleJustification = TitledBorder.LEADING;

    /**
     * AWTEventMulticaster chain, which is null while no listener is registered.
     */
    private ItemListener itemListener;

    private ActionListener actionListener;

    public CodeSelecter() {
        this(null, null);
    }

    public CodeSelecter(GlyphSet glyphSet) {
        this(null, glyphSet);
    }

    /**
     * Focus events are enabled so processFocusEvent runs even with no focus listener registered;
     * it repaints the selection's look and applies a pending press.
     */
    public CodeSelecter(CodeSource source, GlyphSet glyphSet) {
        this.glyphSet = glyphSet;
        setOpaque(true);
        setFocusable(true);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
        if (source != null) {
            loadSource(source);
        }
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                int index = indexAt(event.getX(), event.getY());
                // The cell is remembered only when the grid lacked focus, so the focus handler can
                // select it again once requestFocus takes effect; a press on the already focused
                // grid clears it.
                pressed = isFocusOwner() ? -1 : index;
                requestFocus();
                // A press outside every cell (past the last column, in a title, or after a short
                // last row) leaves the selection as it was.
                if (index != -1) {
                    select(index, true);
                }
            }

            public void mouseClicked(MouseEvent event) {
                // The second click counts anywhere, so it acts on whatever the press before it
                // selected, or on the older selection when that press missed every cell.
                if (event.getClickCount() == 2 && selected != -1) {
                    fireActionEvent();
                }
            }
        });
    }

    // Sources

    public void loadSource(CodeSource source) {
        loadSource(new CodeSource[] { source });
    }

    /**
     * The array is cloned, but its CodeSource objects are shared. firsts holds running totals: for
     * sources of 3 and 5 characters it becomes [0, 3], so flat index 4 is the second character of
     * the second source. The selection is dropped without an ItemEvent, and revalidate is needed
     * because the preferred height depends on the sources.
     */
    public void loadSource(CodeSource[] sources) {
        this.sources = sources.clone();
        firsts = new int[sources.length];
        for (int i = 0, n = 0; i < sources.length; ++i) {
            firsts[i] = n;
            n += sources[i].getLength();
        }
        selected = -1;
        revalidate();
        repaint();
    }

    public void clearSource() {
        loadSource(noSources);
    }

    public CodeSource[] getSources() {
        return sources.clone();
    }

    public int getLength() {
        int n = sources.length;
        // The last first plus the last length gives the total: 3 + 5 = 8 for the example above.
        return n == 0 ? 0 : firsts[n - 1] + sources[n - 1].getLength();
    }

    public void setTitleJustification(int justification) {
        titleJustification = justification;
        repaint();
    }

    // Selection

    public int getSelectedIndex() {
        return selected;
    }

    /** An index outside the characters leaves the selection as it is. */
    public void select(int index, boolean notify) {
        // Selecting the current index again still repaints, scrolls and fires SELECTED.
        if (index < 0 || index >= getLength()) {
            return;
        }
        selected = index;
        repaint();
        showSelection();
        if (notify) {
            fireItemEvent(ItemEvent.SELECTED);
        }
    }

    public void deselect(boolean notify) {
        if (selected == -1) {
            return;
        }
        // The event fires before selected is cleared, so fireItemEvent still reports the outgoing
        // character.
        if (notify) {
            fireItemEvent(ItemEvent.DESELECTED);
        }
        selected = -1;
        repaint();
    }

    /** The selected character in Unicode, 0 when nothing is selected. */
    public int getSelectedChar() {
        if (selected == -1) {
            return 0;
        }
        int s = sourceOf(selected);
        return sources[s].getChar(selected - firsts[s]);
    }

    public int getSelectedChar(String codeset) {
        if (selected == -1) {
            return 0;
        }
        int s = sourceOf(selected);
        return sources[s].getChar(selected - firsts[s], codeset);
    }

    public void selectChar(int c, boolean notify) {
        selectChar(c, notify, null);
    }

    /** Selects the first cell holding c; with no such cell nothing stays selected. */
    public void selectChar(int c, boolean notify, String codeset) {
        // Sources are searched in order and the first match wins; a null codeset uses the plain
        // Unicode lookup.
        for (int i = 0; i < sources.length; ++i) {
            int index = codeset == null ? sources[i].indexOf(c) : sources[i].indexOf(c, codeset);
            if (index != -1) {
                select(firsts[i] + index, notify);
                return;
            }
        }
        // No DESELECTED event is fired here, even when notify is true.
        selected = -1;
        repaint();
    }

    private int sourceOf(int index) {
        // Walks back from the last source to the one whose first is not past index: with firsts
        // [0, 3], index 4 stops at 1 and index 2 at 0. An empty source shares its first with the
        // next source, and the backward scan lands on that later one.
        int s = sources.length - 1;
        while (s > 0 && firsts[s] > index) {
            --s;
        }
        return s;
    }

    // Geometry

    private int getCellSize() {
        return getFont().getSize() + 4;
    }

    private Font getTitleFont() {
        return new Font(getFont().getName(), Font.PLAIN, 12);
    }

    private int getTitleHeight(int s) {
        String title = sources[s].getTitle();
        // Zero for a null or empty title, so that source's cells start right at its top; otherwise
        // it is the title font's line height plus 2 pixels.
        return title == null || title.length() == 0 ? 0 : getFontMetrics(getTitleFont()).getHeight() + 2;
    }

    /** The width the grid wraps to: the viewport's inside a scroller. */
    private int getGridWidth() {
        Container parent = getParent();
        int width = parent instanceof JViewport ? parent.getWidth() : getWidth();
        // Before the first layout the width is 0, so the grid falls back to 16 columns' worth of
        // width.
        return width > 0 ? width : getCellSize() * 16;
    }

    private int getColumns() {
        // At least one column, so a narrow width never makes the row arithmetic divide by zero.
        return Math.max(1, getGridWidth() / getCellSize());
    }

    /** The top of each source's title, with one more entry for the bottom of the grid. */
    private int[] getTops() {
        int side = getCellSize();
        int columns = getColumns();
        int[] tops = new int[sources.length + 1];
        for (int s = 0; s < sources.length; ++s) {
            // Rows are the length divided by the column count, rounded up: 5 characters in 3
            // columns take 2 rows, and 0 characters take none.
            int rows = (sources[s].getLength() + columns - 1) / columns;
            tops[s + 1] = tops[s] + getTitleHeight(s) + rows * side;
        }
        return tops;
    }

    public Rectangle getCellBounds(int index) {
        int s = sourceOf(index);
        int side = getCellSize();
        int columns = getColumns();
        int local = index - firsts[s];
        // With 3 columns, index 4 (source 1, local 1) lands in row 0, column 1: x = 16, and y =
        // the top of source 1 plus its title height.
        int y = getTops()[s] + getTitleHeight(s) + local / columns * side;
        return new Rectangle(local % columns * side, y, side, side);
    }

    private int indexAt(int x, int y) {
        int side = getCellSize();
        int columns = getColumns();
        // An x past the last full column falls in the leftover strip right of the grid and matches
        // no cell.
        int column = x / side;
        if (x < 0 || column >= columns) {
            return -1;
        }
        int[] tops = getTops();
        for (int s = 0; s < sources.length; ++s) {
            int top = tops[s] + getTitleHeight(s);
            if (y >= top && y < tops[s + 1]) {
                int local = (y - top) / side * columns + column;
                // With 3 columns, column 2 of the second row of a 5-character source gives local
                // 5, which is past the length, so the result is -1.
                return local < sources[s].getLength() ? firsts[s] + local : -1;
            }
        }
        return -1;
    }

    /** Scrolls the selection into view once the pending layout is done. */
    private void showSelection() {
        // Deferred so the scroll uses the layout from any pending revalidate; the runnable checks
        // selected again because it may have been cleared in between.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (selected != -1 && isShowing()) {
                    scrollRectToVisible(getCellBounds(selected));
                }
            }
        });
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        int[] tops = getTops();
        // The width claims whole columns only; the height is the last entry of getTops.
        return new Dimension(getColumns() * getCellSize(), tops[tops.length - 1]);
    }

    // Painting: only the rows inside the clip are drawn.

    protected void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = new Rectangle(0, 0, getWidth(), getHeight());
        }
        g.setColor(getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        int side = getCellSize();
        int columns = getColumns();
        int[] tops = getTops();
        FontMetrics fm = g.getFontMetrics(getFont());
        // Centres the font's line height vertically in the cell and gives the baseline's offset
        // from the cell top.
        int baseline = (side - fm.getHeight()) / 2 + fm.getAscent();
        for (int s = 0; s < sources.length; ++s) {
            // Skips sources whose band, title included, lies entirely above or below the clip.
            if (tops[s + 1] <= clip.y || tops[s] >= clip.y + clip.height) {
                continue;
            }
            CodeSource source = sources[s];
            int top = tops[s] + getTitleHeight(s);
            if (top > tops[s]) {
                paintTitle(g, source.getTitle(), tops[s], columns * side);
            }
            int length = source.getLength();
            // Row bounds of the clip, turned into local indexes. For example, with side 16, 3
            // columns, top 20 and a clip from 50 to 70, first is 1 * 3 = 3 and last is (50 / 16 +
            // 1) * 3 = 12, capped at the length.
            int first = Math.max(0, (clip.y - top) / side) * columns;
            int last = Math.min(length, ((clip.y + clip.height - top) / side + 1) * columns);
            for (int i = first; i < last; ++i) {
                int x = i % columns * side;
                int y = top + i / columns * side;
                // The selected cell is drawn inverted while the grid has focus, framed otherwise.
                boolean inverted = firsts[s] + i == selected && isFocusOwner();
                Color back = inverted ? getForeground() : getBackground();
                g.setColor(getForeground());
                if (inverted) {
                    g.fillRect(x, y, side, side);
                } else if (firsts[s] + i == selected) {
                    g.drawRect(x, y, side - 1, side - 1);
                }
                g.setColor(inverted ? getBackground() : getForeground());
                // back tells paintChar the colour behind the character, which is the foreground
                // when the cell is inverted.
                paintChar(g, source, source.getChar(i), x, y, baseline, back);
            }
        }
    }

    private void paintTitle(Graphics g, String title, int y, int width) {
        Font font = getTitleFont();
        FontMetrics fm = g.getFontMetrics(font);
        int x;
        switch (titleJustification) {
            case TitledBorder.CENTER: x = (width - fm.stringWidth(title)) / 2; break;
            case TitledBorder.RIGHT:
            case TitledBorder.TRAILING: x = width - fm.stringWidth(title) - 2; break;
            default: x = 2; break;
        }
        g.setColor(getForeground());
        g.setFont(font);
        // The baseline is 1 pixel below the band's top plus the ascent, inside the height plus 2
        // that getTitleHeight reserves.
        g.drawString(title, x, y + 1 + fm.getAscent());
    }

    /** A 外字 of a source that uses glyphs is drawn from the glyph set when it holds that glyph. */
    private void paintChar(Graphics g, CodeSource source, int c, int x, int y, int baseline, Color back) {
        // glyph is the offset from the Unicode private use area start at 0xe000; the test keeps c
        // between 0xe000 and 0xe757 and the offset below the glyph set's length.
        int glyph = c - 0xe000;
        if (source.useGlyph() && glyphSet != null && c <= 0xe757 && glyph >= 0 && glyph < glyphSet.getLength()) {
            // The glyph draws into its own Graphics, translated 2 pixels in from the cell's left;
            // it is disposed at once, so g keeps its state.
            Graphics cell = g.create(x + 2, y, getCellSize(), getCellSize());
            glyphSet.getGlyph(glyph).draw(cell, back, baseline, getFont().getSize(), glyphSet.getEM());
            cell.dispose();
            return;
        }
        String s = String.valueOf((char) c);
        g.setFont(getFont());
        g.drawString(s, x + (getCellSize() - g.getFontMetrics().stringWidth(s)) / 2, y + baseline);
    }

    protected void processFocusEvent(FocusEvent event) {
        super.processFocusEvent(event);
        // A press made while the grid was unfocused is reselected without notification, because
        // that press already notified. Every focus event then clears pressed and repaints, because
        // the selected cell's look depends on focus.
        if (event.getID() == FocusEvent.FOCUS_GAINED && pressed != -1) {
            select(pressed, false);
        }
        pressed = -1;
        repaint();
    }

    // Keys: this runs after the registered key listeners, only for events they did not consume,
    // and before the key bindings of the enclosing scroll pane.

    protected void processComponentKeyEvent(KeyEvent event) {
        if (event.getID() != KeyEvent.KEY_PRESSED || getLength() == 0) {
            return;
        }
        int columns = getColumns();
        // A page is the whole visible rows times the columns, at least one row: a 64-pixel view of
        // 16-pixel cells in 3 columns moves 12 cells.
        int page = Math.max(1, getVisibleRect().height / getCellSize()) * columns;
        // With no selection, index starts at -1, so Right selects 0, and Left or Up clamps to 0.
        int index = selected;
        switch (event.getKeyCode()) {
            case KeyEvent.VK_LEFT: index--; break;
            case KeyEvent.VK_RIGHT: index++; break;
            case KeyEvent.VK_UP: index -= columns; break;
            case KeyEvent.VK_DOWN: index += columns; break;
            case KeyEvent.VK_PAGE_UP: index -= page; break;
            case KeyEvent.VK_PAGE_DOWN: index += page; break;
            case KeyEvent.VK_HOME: index = 0; break;
            case KeyEvent.VK_END: index = getLength() - 1; break;
            case KeyEvent.VK_ENTER:
                if (selected != -1) {
                    fireActionEvent();
                }
                // Enter is returned unconsumed.
                return;
            default: return;
        }
        // Moves are clamped to the ends, so Down on the last row selects the last cell and
        // notifies even when the index does not change. Consuming the event keeps the scroll
        // pane's bindings from scrolling as well.
        select(Math.max(0, Math.min(getLength() - 1, index)), true);
        event.consume();
    }

    // Listeners

    public synchronized void addItemListener(ItemListener listener) {
        itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    public synchronized void removeItemListener(ItemListener listener) {
        itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }

    public synchronized void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public Object[] getSelectedObjects() {
        return selected == -1 ? null : new Object[] { new Character((char) getSelectedChar()) };
    }

    private void fireItemEvent(int state) {
        if (itemListener != null) {
            itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                    new Character((char) getSelectedChar()), state));
        }
    }

    private void fireActionEvent() {
        if (actionListener != null) {
            // The action command is the selected character as a one-character string.
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    String.valueOf((char) getSelectedChar())));
        }
    }

    // Scrollable methods

    public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(getCellSize() * 8, getCellSize() * 4);
    }

    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
        return getCellSize();
    }

    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
        // A block scroll keeps one row of the old view in sight but moves at least one cell.
        return Math.max(getCellSize(), visible.height - getCellSize());
    }

    public boolean getScrollableTracksViewportWidth() {
        // The grid always follows the viewport width, so columns rewrap on resize and no
        // horizontal scrolling arises.
        return true;
    }

    public boolean getScrollableTracksViewportHeight() {
        Container parent = getParent();
        // The grid stretches to the viewport only when the viewport is taller than the grid, so
        // the opaque background fills the rest; otherwise the grid keeps its height and scrolls.
        return parent instanceof JViewport && parent.getHeight() > getPreferredSize().height;
    }
}
