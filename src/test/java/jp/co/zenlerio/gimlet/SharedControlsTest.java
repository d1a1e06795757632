/*
 * Checks two shared controls: a font chosen in one font selecter reaches every font selecter, the
 * larger grids and the saved profile, and pointing at a control puts its help text in the help
 * bar. Each test starts the program through Ui in a new user folder, and afterwards every window
 * is disposed.
 */
package jp.co.zenlerio.gimlet;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.co.zenlerio.awt.CodeSelecter;

/** Jobs 10 and 11: the shared font and the help line. */
public class SharedControlsTest {

    private Ui ui;

    @Before
    public void start() throws Exception {
        ui = new Ui();
    }

    @After
    public void close() throws Exception {
        ui.close();
    }

    @Test
    public void fontChangedOnOneTabChangesAll() throws Exception {
        // The 部首選択 dialog is opened and cancelled before the font changes so that the last check
        // can look at its grid, which is expected to keep size 12.
        Dialog closed = Ui.opens("部首選択", Ui.pressing(ui.tab("複合部首入力"), "部首設定..."));
        Ui.press(closed, "キャンセル");
        Ui.closed(closed);
        // The main window must hold exactly three font selecters, and the change is made on the
        // third one.
        List<FontSelecter> selecters = Ui.all(ui.main, FontSelecter.class);
        assertEquals(3, selecters.size());
        // Ui.run waits for the step on the event thread, so the combo listeners have fired before
        // the checks below.
        Ui.run(() -> {
            List<JComboBox> combos = Ui.all(selecters.get(2), JComboBox.class);
            combos.get(0).setSelectedItem("ゴシック");
            combos.get(1).setSelectedItem("20");
        });
        for (FontSelecter f : selecters) {
            assertEquals("20", Ui.all(f, JComboBox.class).get(1).getSelectedItem());
            assertEquals("ゴシック", Ui.all(f, JComboBox.class).get(0).getSelectedItem());
        }
        List<CodeSelecter> grids = Ui.all(ui.main, CodeSelecter.class);
        // The first grid keeps size 28. Grids from index 3 on take the new font, and grids 1 and 2
        // are not checked.
        assertEquals(28, grids.get(0).getFont().getSize());
        for (CodeSelecter grid : grids.subList(3, grids.size())) {
            assertEquals(20, grid.getFont().getSize());
            assertEquals(selecters.get(0).getSelectedFont(), grid.getFont());
        }
        // The profile value is the face name, style 0 and size joined by commas, for example the
        // name followed by ",0,20".
        assertEquals(selecters.get(0).getSelectedFont().getName() + ",0,20", Main.profile().getProperty("font"));
        assertEquals(12, Ui.all(closed, CodeSelecter.class).get(0).getFont().getSize());
    }

    /**
     * Enters and leaves c in one event-thread task, then returns the help text after entering
     * followed by the text after leaving. The expected values below therefore also require an
     * empty help bar once the mouse has left.
     */
    private String helpFor(Component c) throws Exception {
        HelpBar help = Ui.all(ui.main, HelpBar.class).get(0);
        return Ui.edt(() -> {
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            String text = help.getText();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
            return text + help.getText();
        });
    }

    @Test
    public void pointingShowsHelp() throws Exception {
        Container tab = ui.tab("複合部首入力");
        List<CodeSelecter> grids = Ui.all(tab, CodeSelecter.class);
        assertEquals("部首を指定します。", helpFor(grids.get(1)));
        assertEquals("読みを指定します", helpFor(Ui.field(tab, "読み２")));
        // The 画数 control is a container, so the events go to the first text field inside it.
        assertEquals("画数を指定します", helpFor(Ui.all((Container) Ui.field(tab, "画数"), javax.swing.JTextField.class).get(0)));
        assertEquals("部首の検索結果です", helpFor(grids.get(3)));
    }
}
