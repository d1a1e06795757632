/*
 * Exercises the 複合部首入力 tab. Its first two grids are part keys filled through the 部首選択 dialog, its
 * fourth lists candidates, and its first two Static texts show the candidate's readings and the
 * search message. The tests cover searching by parts, readings and strokes in both orders, the
 * variant list and what 確定 commits, the dialog's own search and ordering, and the 文字情報 dialog from
 * three tabs. Order choices are checked against properties in Main.profile().
 */
package jp.co.zenlerio.gimlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.co.zenlerio.awt.CodeSelecter;
import jp.co.zenlerio.awt.ListBox;
import jp.co.zenlerio.awt.Static;

/** Jobs 2 to 5: the tab 複合部首入力, the dialog 部首選択 and 詳細. */
public class PartsInputTest {

    private Ui ui;
    private Container tab;
    private List<CodeSelecter> grids;
    private List<Static> descs;

    @Before
    public void start() throws Exception {
        ui = new Ui();
        tab = ui.tab("複合部首入力");
        grids = Ui.all(tab, CodeSelecter.class);
        descs = Ui.all(tab, Static.class);
    }

    @After
    public void close() throws Exception {
        ui.close();
    }

    private CodeSelecter key(int i) {
        return grids.get(i);
    }

    private CodeSelecter candidates() {
        return grids.get(3);
    }

    private String desc(int i) throws Exception {
        return Ui.edt(() -> descs.get(i).getText());
    }

    /** Chooses the part read as reading for the key, through 部首選択 opened by double-click. */
    private void choosePart(CodeSelecter key, String reading) throws Exception {
        // A double-click near the key's top-left corner opens the dialog, and entering a reading
        // then pressing 選択 must close it.
        Dialog d = Ui.opens("部首選択", Ui.clicking(key, 4, 4, 2));
        Ui.enter(Ui.field(d, "読み"), reading);
        Ui.press(d, "選択");
        Ui.closed(d);
    }

    private void search() throws Exception {
        Ui.press(tab, "検索");
    }

    @Test
    public void findsKanjiByPartsReadingsAndStrokes() throws Exception {
        choosePart(key(0), "やま");
        choosePart(key(1), "とり");
        Ui.type(Ui.field(tab, "読み１"), "ト");
        search();
        assertEquals("候補数：3", desc(1));
        assertEquals("島嶋嶌", Ui.chars(candidates()));

        JComboBox<?> order = Ui.edt(() -> (JComboBox<?>) Ui.all(tab, JComboBox.class).get(0));
        Ui.edt(() -> {
            order.setSelectedIndex(2); // 画数順
            return null;
        });
        // Stroke order keeps the same three characters but splits them into sources titled by
        // stroke count.
        assertEquals("島嶋嶌", Ui.chars(candidates()));
        assertEquals("10画", candidates().getSources()[0].getTitle());
        assertEquals("14画", candidates().getSources()[1].getTitle());
        // The chosen order index is saved under partsOrder.
        assertEquals("2", Main.profile().getProperty("partsOrder"));

        Ui.type(Ui.field(tab, "画数"), "10");
        search();
        assertEquals("候補数：1", desc(1));

        Ui.type(Ui.field(tab, "読み２"), "ぬ");
        search();
        assertEquals("該当する候補はありません", desc(1));
        // A second reading with no match empties the candidate grid.
        assertEquals(0, candidates().getLength());

        Ui.press(tab, "リセット");
        // Reset returns both keys to the ideographic space and clears the message, after which a
        // search with no condition is refused.
        assertEquals('\u3000', key(0).getSelectedChar());
        assertEquals('\u3000', key(1).getSelectedChar());
        assertEquals("||", Ui.texts((Container) Ui.field(tab, "画数")));
        assertEquals("", desc(1));
        search();
        assertEquals("少なくとも１つの条件を設定して下さい", desc(1));
    }

    @Test
    public void candidateShowsReadingsAndVariants() throws Exception {
        ListBox variants = Ui.all(tab, ListBox.class).get(0);
        JList<?> list = (JList<?>) variants.getViewport().getView();
        // The variant list is double-clicked while it is still empty, before any search.
        Ui.click(list, 4, 4, 2);
        Ui.type(Ui.field(tab, "読み１"), "くに");
        search();
        Ui.clickChar(candidates(), '国', 1);
        assertEquals("音読み：コク\n訓読み：くに", desc(0));
        assertEquals(1, variants.getElementCount());
        Ui.edt(() -> {
            variants.select(0);
            return null;
        });
        Ui.press(tab, "確定");
        // 確定 commits the chosen variant 國 rather than the candidate 国; the attach line is removed
        // before comparing.
        assertEquals("國\n", ui.output().replace("attach\n", ""));
        Ui.run(list::requestFocusInWindow);
        Ui.focused(list);
        // The click comes while the list has focus, so the grid must take the focus and keep 国
        // selected, the case CodeSelecter handles through pressed.
        Ui.clickChar(candidates(), '国', 1);
        Ui.focused(candidates());
        assertEquals('国', candidates().getSelectedChar());

        Ui.type(Ui.field(tab, "読み１"), "ぬ");
        search();
        assertEquals(0, variants.getElementCount());
        Ui.press(tab, "確定");
        Ui.type(Ui.field(tab, "読み１"), "はやし");
        search();
        assertEquals("音読み：リン\n訓読み：はやし", desc(0));
        assertEquals(0, variants.getElementCount());
        Ui.press(tab, "リセット");
        Ui.press(tab, "確定");
        // Neither the 確定 after the empty search nor the one after reset adds to the output.
        assertEquals("國\n", ui.output().replace("attach\n", ""));
    }

    @Test
    public void partsDialogSearchesAndFillsTheKey() throws Exception {
        // The expected count is the number of lines starting with "P " in the parts dictionary
        // under ENGINE_HOME; before any search, the dialog lists that many.
        File dictionary = new File(System.getenv("ENGINE_HOME"), "acc/parts.txt");
        long every = Files.readAllLines(dictionary.toPath(), StandardCharsets.UTF_8).stream()
                .filter(l -> l.startsWith("P ")).count();
        Dialog d = Ui.opens("部首選択", Ui.pressing(tab, "部首設定..."));
        CodeSelecter found = Ui.all(d, CodeSelecter.class).get(0);
        assertEquals(every, found.getLength());

        Ui.enter(Ui.field(d, "読み"), "ヤマ");
        // A katakana reading matches as well.
        assertEquals("山", Ui.chars(found));
        Ui.press(d, "リセット");
        Ui.type(Ui.field(d, "画数"), "11");
        Ui.press(d, "検索");
        assertEquals("鳥", Ui.chars(found));
        Ui.press(d, "リセット");
        Ui.enter(Ui.field(d, "漢字分解"), "林語");
        assertEquals("木口言五", Ui.chars(found));

        JComboBox<?> order = Ui.edt(() -> (JComboBox<?>) Ui.all(d, JComboBox.class).get(0));
        Ui.edt(() -> {
            order.setSelectedIndex(1); // 画数順
            return null;
        });
        // Stroke order reorders the parts, and the choice is saved under selectionOrder.
        assertEquals("口五木言", Ui.chars(found));
        assertEquals("1", Main.profile().getProperty("selectionOrder"));
        Ui.clickChar(found, '木', 1);
        Ui.press(d, "選択");
        Ui.closed(d);
        assertEquals('木', key(0).getSelectedChar());

        Dialog again = Ui.opens("部首選択", Ui.keying(key(0), KeyEvent.VK_ENTER));
        Ui.enter(Ui.field(again, "読み"), "やま");
        Ui.press(again, "キャンセル");
        Ui.closed(again);
        // Enter on a key also opens the dialog, and キャンセル leaves the key unchanged.
        assertEquals('木', key(0).getSelectedChar());

        Ui.key(key(0), KeyEvent.VK_DELETE);
        // Delete on a key clears it back to the ideographic space.
        assertEquals('\u3000', key(0).getSelectedChar());
    }

    /** The texts of the dialog 文字情報 that 詳細 on the tab opens. */
    private static String details(Container on) throws Exception {
        Dialog d = Ui.opens("文字情報", Ui.pressing(on, "詳細"));
        String texts = Ui.texts(d);
        Ui.press(d, "了解");
        Ui.closed(d);
        return texts;
    }

    private static void shows(String texts, String... parts) {
        for (String s : parts) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
    }

    @Test
    public void detailsShowTheSelectedCharacterOnEachTab() throws Exception {
        Ui.type(Ui.field(tab, "読み１"), "はやし");
        search();
        String[] rin = { "|林|", "常用漢字        第一水準        1年生", "|リン|", "|はやし|", "|8|", "|4E53|", "|97D1|",
                "|CED3|", "|4651|", "|6797|" };
        // rin holds 林's readings, its stroke count and its codes in the five encodings that
        // CodeInputTest shows.
        shows(details(tab), rin);

        Container code = ui.tab("コード入力");
        Ui.enter(Ui.all(code, javax.swing.JTextField.class).get(0), "4E53");
        shows(details(code), rin);

        Container symbols = ui.tab("記号入力");
        Ui.pick(Ui.all(symbols, ListBox.class).get(0), 5);
        Ui.clickChar(Ui.all(symbols, CodeSelecter.class).get(0), '→', 1);
        // The same dialog also works from 記号入力, after picking entry 5 of its list and clicking →.
        shows(details(symbols), "|→|", "|222A|", "|81A8|", "|A2AA|", "|0210|", "|2192|");
    }
}
