package jp.co.zenlerio.gimlet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jp.co.zenlerio.awt.CodeSelecter;
import jp.co.zenlerio.awt.ListBox;

/** Test helper: starts the program as a user does and works its controls on the event thread. */
class Ui {

    /** The user folder the build gives the tests; each start gets a new one inside it. */
    static final File base = new File(System.getProperty("user.home")).getAbsoluteFile();

    final Main main;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Starts the program with a new user folder, or the given one. */
    Ui(File home) throws Exception {
        // Each start without a folder gets a new temporary folder under base, so no settings carry
        // over from an earlier test.
        if (home == null) {
            base.mkdirs();
            home = Files.createTempDirectory(base.toPath(), "user").toFile();
        }
        // Set before Main is built so that the program reads and writes its settings there. Tests
        // also read this property to find the folder.
        System.setProperty("user.home", home.getPath());
        // The captured bytes are decoded as UTF-8 by output(). Text printed as strings goes
        // through this EUC-JP stream, whereas bytes written directly keep their own encoding.
        System.setOut(new PrintStream(out, true, "EUC-JP"));
        // Main is built on the event thread like every other use of its controls.
        main = edt(() -> new Main(new String[0]));
    }

    Ui() throws Exception {
        this(null);
    }

    /** What the input method has received, one line a commit. */
    String output() throws Exception {
        return out.toString("UTF-8");
    }

    void close() throws Exception {
        edt(() -> {
            // Disposes every window of the JVM, including dialogs left open, so that the next test
            // starts with none.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /**
     * Runs the task on the event thread and waits for it. A checked or runtime exception is
     * rethrown here, whereas an Error such as a failed assertion comes back wrapped by
     * invokeAndWait.
     */
    static <T> T edt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs a step that opens a modal dialog, then waits for the dialog with that title. */
    static Dialog opens(String title, Runnable step) throws Exception {
        // invokeLater is used because a step that shows a modal dialog does not return until the
        // dialog closes. Meanwhile the dialog keeps handling events, so the edt() calls below
        // still run.
        SwingUtilities.invokeLater(step);
        // At most 200 checks 50 ms apart, which is 10 seconds.
        for (int i = 0; i < 200; ++i) {
            Dialog d = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                        return (Dialog) w;
                    }
                }
                return null;
            });
            if (d != null) {
                // One empty round trip, so that events queued while the dialog was being shown are
                // handled before the caller works it.
                edt(() -> null);
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** Waits until the dialog is gone. */
    static void closed(Window w) throws Exception {
        until(() -> !w.isShowing());
    }

    /** Waits until the component has the focus. */
    static void focused(Component c) throws Exception {
        until(c::isFocusOwner);
    }

    /** Waits, checking on the event thread, until the condition holds or ten seconds have passed. */
    private static void until(Callable<Boolean> done) throws Exception {
        // Nothing is thrown when time runs out; the caller's next check fails instead.
        for (int i = 0; i < 200 && !edt(done); ++i) {
            Thread.sleep(50);
        }
        // Lets events queued by the change be handled before returning.
        edt(() -> null);
    }

    /** Shows the tab with that title and returns its panel. */
    Container tab(String title) throws Exception {
        return edt(() -> {
            JTabbedPane tabs = all(main, JTabbedPane.class).get(0);
            tabs.setSelectedIndex(tabs.indexOfTab(title));
            // Lays out the newly shown tab so that sizes and cell bounds are ready for the caller.
            main.validate();
            return (Container) tabs.getSelectedComponent();
        });
    }

    /**
     * Depth first, root included, in component order; the indexes used by the tests rely on this
     * order. Owned dialogs and menu popups are not children, so their controls are not found from
     * here.
     */
    static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                found.addAll(all(c, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        // Returns the first button in all() order whose text matches.
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Runs a step on the event thread and waits for it. */
    static void run(Runnable step) throws Exception {
        edt(() -> {
            step.run();
            return null;
        });
    }

    static void press(Container root, String text) throws Exception {
        run(pressing(root, text));
    }

    static Runnable pressing(Container root, String text) {
        return () -> button(root, text).doClick();
    }

    /** Chooses the item of a menu, as a click does. */
    static Runnable choosing(Container root, String menu, String item) {
        return () -> {
            for (JMenu m : all(root, JMenu.class)) {
                for (Component c : m.getMenuComponents()) {
                    // Every item with that text in every menu with that title is clicked, not only
                    // the first one.
                    if (m.getText().equals(menu) && c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                        ((JMenuItem) c).doClick();
                    }
                }
            }
        };
    }

    /** Picks a list item as the mouse does, so the item left is told first. */
    static void pick(ListBox box, int index) throws Exception {
        edt(() -> {
            JList<?> list = (JList<?>) box.getViewport().getView();
            // Listeners get an adjusting event and then the final one, as with a mouse selection.
            list.setValueIsAdjusting(true);
            list.setSelectedIndex(index);
            list.setValueIsAdjusting(false);
            return null;
        });
    }

    static List<Object> items(ListBox box) throws Exception {
        return edt(() -> {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < box.getElementCount(); ++i) {
                items.add(box.getElementAt(i));
            }
            return items;
        });
    }

    /** The texts of a dialog's labels and static texts. */
    static String texts(Container root) throws Exception {
        return edt(() -> {
            // The result starts with a bar and ends each text with one, for example "|a|b|". Text
            // components come before labels.
            StringBuilder b = new StringBuilder("|");
            for (JTextComponent t : all(root, JTextComponent.class)) {
                b.append(t.getText()).append('|');
            }
            for (JLabel l : all(root, JLabel.class)) {
                b.append(l.getText()).append('|');
            }
            return b.toString();
        });
    }

    /** Types the text into the field and presses Enter there. */
    static void enter(Component field, String text) throws Exception {
        edt(() -> {
            ((JTextField) field).setText(text);
            ((JTextField) field).postActionEvent();
            return null;
        });
    }

    /** Types the text into the field, or into the text field of a box such as 画数. */
    static void type(Component field, String text) throws Exception {
        edt(() -> {
            // Takes the first text component, which is the field itself or the first one inside
            // the box.
            all(field, JTextComponent.class).get(0).setText(text);
            return null;
        });
    }

    /** The control two places after the label (label, colon, control). */
    static Component field(Container root, String label) {
        for (JLabel l : all(root, JLabel.class)) {
            if (label.equals(l.getText())) {
                Container parent = l.getParent();
                for (int i = 0; i < parent.getComponentCount(); ++i) {
                    if (parent.getComponent(i) == l) {
                        // The control is assumed to be two places after the label in the same
                        // parent.
                        return parent.getComponent(i + 2);
                    }
                }
            }
        }
        throw new AssertionError("no field " + label);
    }

    static void click(Component c, int x, int y, int count) throws Exception {
        run(clicking(c, x, y, count));
    }

    static Runnable clicking(Component c, int x, int y, int count) {
        return () -> {
            long now = System.currentTimeMillis();
            // All events share one timestamp, and the nth press carries click count n, so count 2
            // reads as a double click.
            for (int n = 1; n <= count; ++n) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, 0, x, y, n, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, n, false, MouseEvent.BUTTON1));
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, n, false, MouseEvent.BUTTON1));
            }
        };
    }

    /** Clicks the cell of the selecter that holds c, count times in a row. */
    static void clickChar(CodeSelecter s, char c, int count) throws Exception {
        // This is the index in the text of all sources joined, as chars() builds it.
        int index = chars(s).indexOf(c);
        Rectangle r = edt(() -> s.getCellBounds(index));
        // Clicks 2 pixels inside the cell's top left corner.
        click(s, r.x + 2, r.y + 2, count);
    }

    static void key(Component c, int code) throws Exception {
        run(keying(c, code));
    }

    static Runnable keying(Component c, int code) {
        // Only the key press is sent, with no typed or released event.
        return () -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED));
    }

    static String chars(CodeSelecter s) throws Exception {
        return edt(() -> {
            StringBuilder b = new StringBuilder();
            for (jp.co.zenlerio.awt.CodeSource source : s.getSources()) {
                for (int i = 0; i < source.getLength(); ++i) {
                    // Each code is cut to 16 bits by the cast to char.
                    b.append((char) source.getChar(i));
                }
            }
            return b.toString();
        });
    }
}
