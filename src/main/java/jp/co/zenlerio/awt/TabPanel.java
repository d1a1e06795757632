/*
 * Puts a single JTabbedPane inside a panel and forwards every add overload to it, so each child
 * added to the panel becomes a tab rather than a direct child. SwingBuilder uses this class for a
 * panel requested with a CardLayout.
 */
package jp.co.zenlerio.awt;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * タブパネルを作成するためのパネルです。
 */
public class TabPanel extends JPanel {

	private JTabbedPane pane;

	/**
	 * テストケース
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();

		TabPanel panel = new TabPanel();

		panel.addTab("area 1", new JTextArea());
		panel.addTab("area 2", new JTextArea());
		panel.addTab("area 3", new JTextArea());

		frame.getContentPane().add(panel);
		frame.setBounds(100, 100, 200, 200);
		frame.show();
	}

	// Tabの場所
	public static final int TOP = JTabbedPane.TOP;
	public static final int LEFT = JTabbedPane.LEFT;
	public static final int BOTTOM = JTabbedPane.BOTTOM;
	public static final int RIGHT = JTabbedPane.RIGHT;

	public TabPanel() {
		this(JTabbedPane.TOP);
	}

	public TabPanel(int placement) {
		// The 1x1 grid makes the tabbed pane, the only real child, fill the whole panel.
		super(new GridLayout(1, 1));
		pane = new JTabbedPane(placement);
		// super.add is needed here because this class's add(Component) forwards to the tabbed
		// pane, so a plain add would not put the pane into the panel.
		super.add(pane);
	}

	public void addTab(String tab, Component component) {
		pane.add(tab, component);
	}

	public Component add(Component c) {
		return pane.add(c);
	}

	public Component add(String name, Component c) {
		return pane.add(name, c);
	}

	public Component add(Component c, int index) {
		return pane.add(c, index);
	}

	/**
	 * JTabbedPane takes a String constraint as the tab title and an Icon constraint as the tab
	 * icon.
	 */
	public void add(Component comp, Object constraints) {
		pane.add(comp, constraints);
	}

	public void add(Component comp, Object constraints, int index) {
		pane.add(comp, constraints, index);
	}

}
