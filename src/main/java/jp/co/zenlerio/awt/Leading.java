package jp.co.zenlerio.awt;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Empty label used as fixed-size spacing.
 */
public class Leading extends JLabel {

    public Leading() {
    }

    /**
     * Creates a spacer whose minimum, preferred and maximum size are all
     * the given size.
     */
    public Leading(int width, int height) {
	// The same object is passed to all three setters, so the layout sees one fixed size.
	Dimension dimension = new Dimension(width, height);
	this.setMinimumSize(dimension);
	this.setPreferredSize(dimension);
	this.setMaximumSize(dimension);
    }
}
