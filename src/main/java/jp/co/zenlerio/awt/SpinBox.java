package jp.co.zenlerio.awt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Number field with an up and a down arrow button. The text may also be typed; callers parse it.
 */
public class SpinBox extends JPanel implements ActionListener {

    private int min;

    private int max;

    private JTextField field = new JTextField();

    private ArrowButton up = new ArrowButton(12);

    private ArrowButton down = new ArrowButton(6);

    public SpinBox(int min, int max) {
	super(new BorderLayout());
	this.min = min;
	this.max = max;
	JPanel arrows = new JPanel(new GridLayout(2, 1));
	arrows.add(up);
	arrows.add(down);
	up.setFocusTarget(field);
	down.setFocusTarget(field);
	up.addActionListener(this);
	down.addActionListener(this);
	add(field, BorderLayout.CENTER);
	add(arrows, BorderLayout.EAST);
    }

    /** The field's text, "" when nothing is chosen. */
    public String getSelectedItem() {
	return field.getText();
    }

    public void deselect() {
	field.setText("");
    }

    /** Registers the listener on the field, which covers most of the box. */
    public void addMouseListener(MouseListener listener) {
	field.addMouseListener(listener);
    }

    /** A step from an empty or unreadable field starts at min; steps stay within min..max. */
    public void actionPerformed(ActionEvent event) {
	int value;
	try {
	    // The step is added inside the try, so an empty or unreadable field goes straight to min
	    // without stepping.
	    value = Integer.parseInt(field.getText().trim());
	    value += event.getSource() == up ? 1 : -1;
	}
	catch (NumberFormatException e) {
	    value = min;
	}
	// Clamped after the step. A typed 10 with max 3 becomes 3 on either arrow. A typed
	// Integer.MAX_VALUE overflows on up and clamps to min.
	field.setText(String.valueOf(Math.max(min, Math.min(max, value))));
    }
}
