/*
 * Checks CodeSelecter's flat indexes across two sources, its keyboard moves and the events they
 * fire, and SpinBox's stepping. Each grid is shown in a real JFrame, which close disposes after
 * every test. events records SELECTED items, the string "deselected" and action commands, in
 * arrival order.
 */
package jp.co.zenlerio.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/** The rules of the character grid and the number box that the jobs rest on. */
public class CodeSelecterTest {

    private final List<Object> events = new ArrayList<>();
    private final JFrame frame = new JFrame();

    @After
    public void close() {
        frame.dispose();
    }

    /** A grid 3 cells wide over あいう and the JIS codes 3021 to 3025 (亜唖娃阿哀). */
    private CodeSelecter grid() {
        CodeSelecter grid = new CodeSelecter();
        grid.loadSource(new CodeSource[] { new FreeSource("a", "あいう"), new JiscodeSource("j", 0x3021, 0x3025) });
        grid.setFont(new Font("Dialog", Font.PLAIN, 12));
        frame.getContentPane().setLayout(null);
        frame.getContentPane().add(grid);
        // The 12-point font gives 16-pixel cells, so 48 pixels hold 3 columns: あいう fill one row,
        // and the five JIS characters take two rows under their title.
        grid.setBounds(0, 0, 16 * 3, 100);
        frame.setSize(100, 150);
        frame.setVisible(true);
        grid.addItemListener(e -> events.add(e.getStateChange() == ItemEvent.SELECTED ? e.getItem() : "deselected"));
        grid.addActionListener(e -> events.add(e.getActionCommand()));
        // Consuming Delete here checks that processComponentKeyEvent skips events that a key
        // listener consumed.
        grid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    e.consume();
                }
            }
        });
        return grid;
    }

    private void press(CodeSelecter grid, int key) {
        grid.dispatchEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void findsCharactersAcrossSources() {
        CodeSelecter grid = grid();
        assertEquals(8, grid.getLength());
        // 唖 is not in the first source, so it is found at offset 1 of the second: 3 + 1 = 4.
        grid.selectChar('唖', false);
        assertEquals(4, grid.getSelectedIndex());
        assertEquals(0x3022, grid.getSelectedChar("JIS"));
        grid.selectChar(0x3025, true, "JIS");
        assertEquals('哀', grid.getSelectedChar());
        assertEquals(List.of('哀'), events);
        grid.selectChar('x', false);
        assertEquals(-1, grid.getSelectedIndex());
        assertEquals(0, grid.getSelectedChar());
        // 8 is one past the last index, so the selection stays cleared.
        grid.select(8, false);
        assertEquals(-1, grid.getSelectedIndex());
    }

    @Test
    public void keysMoveTheSelectionAndNotify() {
        CodeSelecter grid = grid();
        grid.select(0, false);
        press(grid, KeyEvent.VK_RIGHT);
        press(grid, KeyEvent.VK_DOWN);
        press(grid, KeyEvent.VK_DELETE);
        press(grid, KeyEvent.VK_END);
        press(grid, KeyEvent.VK_DOWN);
        press(grid, KeyEvent.VK_ENTER);
        press(grid, KeyEvent.VK_HOME);
        press(grid, KeyEvent.VK_LEFT);
        grid.deselect(true);
        // Right and Down give 1 and 4, and the consumed Delete adds nothing. End gives 7, and Down
        // clamps to 7 and fires again. Enter adds the command string. Home gives 0, Left clamps to
        // 0 and fires again, and deselect reports last.
        assertEquals(List.of('い', '唖', '哀', '哀', "哀", 'あ', 'あ', "deselected"), events);
    }

    @Test
    public void spinBoxStepsWithinItsRange() {
        SpinBox box = new SpinBox(1, 3);
        List<ArrowButton> found = new ArrayList<>();
        // The arrows panel is the box's second child, and its children are up and then down.
        for (java.awt.Component c : ((java.awt.Container) box.getComponent(1)).getComponents()) {
            found.add((ArrowButton) c);
        }
        // Down on the empty field falls back to min 1. Three ups go to 2, then 3, then stay
        // clamped at 3. After deselect, up starts again at min, not at min + 1.
        found.get(1).doClick();
        assertEquals("1", box.getSelectedItem());
        found.get(0).doClick();
        found.get(0).doClick();
        found.get(0).doClick();
        assertEquals("3", box.getSelectedItem());
        found.get(1).doClick();
        assertEquals("2", box.getSelectedItem());
        box.deselect();
        found.get(0).doClick();
        assertEquals("1", box.getSelectedItem());
    }
}
