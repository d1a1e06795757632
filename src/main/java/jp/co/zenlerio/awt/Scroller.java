package jp.co.zenlerio.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;

/**
 * Scroll pane around one master component; font, colours and listeners act on the master.
 */
public class Scroller extends JScrollPane {

    private Component master;

    public Scroller(Component master) {
	super(master);
	this.master = master;
    }

    public Component getMaster() {
	return master;
    }

    public void setFont(Font font) {
	super.setFont(font);
	// The JScrollPane constructor can call setFont before master is assigned.
	if (master != null) {
	    master.setFont(font);
	}
    }

    public Font getFont() {
	// Reads back the master's font, so the pane and the master report the same one.
	return master != null ? master.getFont() : super.getFont();
    }

    public void setForeground(Color color) {
	super.setForeground(color);
	// Same guard as setFont: the superclass constructor can reach this before master is assigned.
	if (master != null) {
	    master.setForeground(color);
	}
    }

    public void setBackground(Color color) {
	super.setBackground(color);
	if (master != null) {
	    master.setBackground(color);
	}
    }

    public void addItemListener(ItemListener listener) {
	((ItemSelectable) master).addItemListener(listener);
    }

    public void addActionListener(ActionListener listener) {
	((CodeSelecter) master).addActionListener(listener);
    }

    /** Registers the listener on the master, which covers the pane. */
    public void addMouseListener(MouseListener listener) {
	master.addMouseListener(listener);
    }
}
