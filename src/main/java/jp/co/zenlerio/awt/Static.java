/*
 * Turns a JTextArea into a read-only label: every constructor calls setup, which blocks editing
 * and input but keeps the text in the normal foreground color.
 */
package jp.co.zenlerio.awt;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 *  Static text control.
 */
public class Static extends JTextArea {
	public Static() {
		setup();
	}
	public Static(String text) {
		super(text);
		setup();
	}
	public Static(int rows, int columns) {
		super(rows, columns);
		setup();
	}
	public Static(String text, int rows, int columns) {
		super(text, rows, columns);
		setup();
	}
	public Static(Document doc) {
		super(doc);
		setup();
	}
	public Static(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
		setup();
	}
	private void setup() {
		setEditable(false);
		setEnabled(false);
		// Disabled text would otherwise use the disabled color. The foreground is copied once, at
		// construction.
		setDisabledTextColor(getForeground());
		// A null background and font make AWT take these values from the parent container.
		setBackground(null);
		setFont(null);
	}
}
