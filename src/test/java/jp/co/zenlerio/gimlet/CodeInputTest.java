/*
 * Drives the コード入力 tab of a new Ui per test, finding its encoding and region combo boxes, code
 * field and grid by their order in the tab. One test checks that a code entered in any encoding
 * selects the character, and that switching encoding or region rewrites the code. The other checks
 * which characters reach the output through 確定, Enter and a double-click.
 */
package jp.co.zenlerio.gimlet;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.co.zenlerio.awt.CodeSelecter;

/** Jobs 8 and 9: the tab コード入力 and committing its character. */
public class CodeInputTest {

    private Ui ui;
    private Container tab;
    private JComboBox<?> encoding;
    private JComboBox<?> region;
    private JTextField code;
    private CodeSelecter grid;

    @Before
    public void start() throws Exception {
        ui = new Ui();
        tab = ui.tab("コード入力");
        encoding = Ui.all(tab, JComboBox.class).get(0);
        region = Ui.all(tab, JComboBox.class).get(1);
        code = Ui.all(tab, JTextField.class).get(0);
        grid = Ui.all(tab, CodeSelecter.class).get(0);
    }

    @After
    public void close() throws Exception {
        ui.close();
    }

    private void shows(char c, String inRegion, String codeText) throws Exception {
        assertEquals(c, (char) grid.getSelectedChar());
        assertEquals(inRegion, Ui.edt(region::getSelectedItem));
        assertEquals(codeText, Ui.edt(code::getText));
    }

    private void encoding(String name) throws Exception {
        Ui.run(() -> encoding.setSelectedItem(name));
    }

    @Test
    public void codesSelectTheCharacterInEveryEncoding() throws Exception {
        // The tab starts on the ideographic space, JIS 2121 in 記号.
        shows('\u3000', "記号", "2121");
        Ui.enter(code, "4E53");
        shows('林', "第一水準", "4E53");
        encoding("Unicode");
        shows('林', "漢字", "6797");
        encoding("区点");
        shows('林', "第一水準", "4651");
        // The code field also accepts the character itself.
        Ui.enter(code, "林");
        assertEquals('林', (char) grid.getSelectedChar());
        Ui.enter(code, "0401");
        shows('ぁ', "ひらがな", "0401");
        // Choosing a region selects its first character and shows that character's code.
        Ui.run(() -> region.setSelectedItem("カタカナ"));
        shows('ァ', "カタカナ", "0501");
        encoding("EUC");
        Ui.clickChar(grid, '林', 1);
        shows('林', "第一水準", "CED3");
        encoding("SJIS");
        shows('林', "第一水準", "97D1");
        Ui.enter(code, "889F");
        shows('亜', "第一水準", "889F");
    }

    @Test
    public void commitSendsTheCharacterToTheInputMethod() throws Exception {
        Ui.enter(code, "4E53");
        Ui.press(tab, "確定");
        Ui.run(() -> region.setSelectedItem("カタカナ"));
        Ui.key(grid, KeyEvent.VK_RIGHT);
        Ui.key(grid, KeyEvent.VK_ENTER);
        Ui.clickChar(grid, 'ン', 2);
        // 確定 sends 林. The region change selects ァ, Right moves to ア and Enter commits it, and the
        // double-click commits ン.
        assertEquals("attach\n林\nア\nン\n", ui.output());
    }
}
