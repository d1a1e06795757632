/*
 * Drives the 記号入力 tab and its 記号編集 editor. The first test checks that a first run creates a single
 * set 標準 with nine groups, and that clicking a symbol and pressing 確定 sends it. The second test
 * creates a set, adds, renames and deletes groups, and checks that the result survives a restart
 * with the same home. It then deletes the set and reinitialises 標準. start caches the tab's first
 * combo, list box and code selecter, so these fields point at the controls of the most recent
 * start.
 */
package jp.co.zenlerio.gimlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import jp.co.zenlerio.awt.CodeSelecter;
import jp.co.zenlerio.awt.ListBox;
import jp.co.zenlerio.awt.Static;

/** Jobs 6 and 7: the tab 記号入力 and the dialog 記号編集. */
public class SymbolInputTest {

    private Ui ui;
    private Container tab;
    private JComboBox<?> sets;
    private ListBox groups;
    private CodeSelecter symbols;

    /**
     * start(null) makes a new user folder, while start(home) reuses one to check what was saved.
     * The caller must close the previous Ui first.
     */
    private void start(File home) throws Exception {
        ui = new Ui(home);
        tab = ui.tab("記号入力");
        sets = Ui.all(tab, JComboBox.class).get(0);
        groups = Ui.all(tab, ListBox.class).get(0);
        symbols = Ui.all(tab, CodeSelecter.class).get(0);
    }

    @After
    public void close() throws Exception {
        ui.close();
    }

    private static String text(Container editor) throws Exception {
        return Ui.edt(() -> editorText(editor).getText());
    }

    /**
     * Static components are skipped because they are JTextAreas too. The first remaining one is
     * the editable symbol text, and an AssertionError is thrown when there is none.
     */
    private static JTextArea editorText(Container editor) {
        for (JTextArea t : Ui.all(editor, JTextArea.class)) {
            if (!(t instanceof Static)) {
                return t;
            }
        }
        throw new AssertionError();
    }

    /** Answers a dialog that asks for a name: a name with single-byte characters is refused first. */
    private static void name(String title, Runnable step, String label, String name) throws Exception {
        // Ui.opens runs the step later on the event thread because a modal dialog blocks its
        // caller, then waits for the titled dialog to show.
        Dialog d = Ui.opens(title, step);
        Ui.type(Ui.field(d, label), "ab" + name);
        Ui.press(d, "了解");
        // The dialog still showing after 了解 is how the refusal of the name with "ab" is detected.
        assertTrue(Ui.edt(d::isShowing));
        Ui.type(Ui.field(d, label), name);
        Ui.press(d, "了解");
        Ui.closed(d);
    }

    private static void yes(String title, Runnable step) throws Exception {
        Dialog d = Ui.opens(title, step);
        Ui.press(d, "はい");
        Ui.closed(d);
    }

    private static void quit(Dialog editor) throws Exception {
        // Quits through the menu ファイル→終了 and waits for the editor to close.
        Ui.run(Ui.choosing(editor, "ファイル", "終了"));
        Ui.closed(editor);
    }

    @Test
    public void firstRunCreatesTheStandardSet() throws Exception {
        start(null);
        assertEquals("標準", sets.getItemAt(0));
        assertEquals(1, sets.getItemCount());
        // start(null) has pointed user.home at the new folder, so this checks that the program
        // created .vje there.
        assertTrue(new File(System.getProperty("user.home"), ".vje").isDirectory());
        assertEquals(Arrays.asList("句読点", "括弧", "数学記号", "単位", "図形", "矢印", "ギリシャ文字", "ロシア文字", "罫線"),
                Ui.items(groups));
        // Index 5 in the list above is 矢印, whose symbols are expected to be →←↑↓.
        Ui.pick(groups, 5);
        assertEquals("→←↑↓", Ui.chars(symbols));
        // One click selects ↑, and 確定 commits it, so the output holds the attach line and then ↑.
        Ui.clickChar(symbols, '↑', 1);
        Ui.press(tab, "確定");
        assertEquals("attach\n↑\n", ui.output());
    }

    @Test
    public void editorChangesSetsGroupsAndSymbols() throws Exception {
        start(null);
        // The fresh folder is kept here so the restart below reads what this session saves.
        File home = new File(System.getProperty("user.home"));
        Dialog editor = Ui.opens("記号編集", Ui.pressing(tab, "編集..."));
        ListBox editorGroups = Ui.all(editor, ListBox.class).get(0);
        name("リストの新規作成", Ui.choosing(editor, "ファイル", "新規作成"), "リスト名：", "私用");
        name("グループの新規作成", Ui.choosing(editor, "グループ", "新規作成"), "グループ名", "よく使う");
        // The text goes into よく使う, the group just created.
        Ui.type(editorText(editor), "★☆");
        name("グループの新規作成", Ui.choosing(editor, "グループ", "新規作成"), "グループ名", "予備");
        assertEquals(Arrays.asList("よく使う", "予備"), Ui.items(editorGroups));
        Ui.type(editorText(editor), "○");
        // The rename applies to 予備, the group just created, and it keeps its text ○.
        name("グループの名称変更", Ui.choosing(editor, "グループ", "名称変更"), "グループ名", "控え");
        assertEquals(Arrays.asList("よく使う", "控え"), Ui.items(editorGroups));
        assertEquals("○", text(editor));

        Ui.pick(editorGroups, 0);
        assertEquals("★☆", text(editor));
        Ui.pick(editorGroups, 1);
        // The single-byte text abc is expected not to be stored. After moving away and back, the
        // group still holds ○.
        Ui.type(editorText(editor), "abc");
        Ui.pick(editorGroups, 0);
        Ui.pick(editorGroups, 1);
        assertEquals("○", text(editor));
        // Deleting the selected group 控え leaves only よく使う.
        yes("グループの削除", Ui.choosing(editor, "グループ", "削除"));
        assertEquals(Arrays.asList("よく使う"), Ui.items(editorGroups));
        quit(editor);
        // After quitting, the main tab shows the new set 私用 and its symbols.
        assertEquals("私用", sets.getSelectedItem());
        assertEquals("★☆", Ui.chars(symbols));

        ui.close();
        // The restart with the same home must load both sets, 標準 and 私用.
        start(home);
        assertEquals(2, sets.getItemCount());
        Ui.run(() -> sets.setSelectedItem("私用"));
        assertEquals(Arrays.asList("よく使う"), Ui.items(groups));
        assertEquals("★☆", Ui.chars(symbols));

        Dialog again = Ui.opens("記号編集", Ui.pressing(tab, "編集..."));
        // Deleting 私用 in a new editor is expected to switch the editor's combo to 標準.
        yes("リストの削除", Ui.choosing(again, "ファイル", "削除"));
        assertEquals("標準", Ui.edt(() -> Ui.all(again, JComboBox.class).get(0).getSelectedItem()));
        editor = again;
        editorGroups = Ui.all(editor, ListBox.class).get(0);
        // The shown group is cleared, and after moving to group 1 and back to group 0 it is still
        // empty. This assumes group 0 is the group shown after the delete.
        Ui.type(editorText(editor), "");
        Ui.pick(editorGroups, 1);
        Ui.pick(editorGroups, 0);
        assertEquals("", text(editor));
        // Reinitialising 標準 is expected to restore its first group, which again starts with 、。
        yes("「標準」の再初期化", Ui.choosing(editor, "ファイル", "「標準」の初期化"));
        Ui.pick(editorGroups, 0);
        assertTrue(text(editor).startsWith("、。"));
        quit(editor);
        // Only 標準 remains, and its symbols are no longer empty in the main tab.
        assertEquals(1, sets.getItemCount());
        assertFalse(Ui.chars(symbols).isEmpty());
    }
}
