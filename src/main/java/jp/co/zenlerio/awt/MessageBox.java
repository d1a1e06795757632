/*
 * Shows a modal Swing dialog with a message and a row of buttons chosen by a type code, and
 * returns the ID of the button that closed it. open searches up from the given window for an
 * enclosing Frame, builds the dialog, and waits in show until the dialog is disposed. Each button
 * gets an ActionDispatcher whose command name matches the suffix of one actionPerformed_ method.
 * Each of those methods stores its ID in result and then disposes the dialog. Closing the window
 * without pressing a button leaves result at IDEXIT.
 */
package jp.co.zenlerio.awt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jp.co.zenlerio.awt.event.ActionDispatcher;

/**
 *  Windows' MessageBox compatible class.
 */
public class MessageBox extends JDialog {
	
	/**
	 * The low four bits (MB_TYPEMASK) choose the button set, and bits 8 to 11 (MB_DEFMASK) choose
	 * the default button.
	 */
	public static final int MB_OK = 0x00;
	public static final int MB_OKCANCEL = 0x01;
	public static final int MB_ABORTRETRYIGNORE = 0x02;
	public static final int MB_YESNOCANCEL = 0x03;
	public static final int MB_YESNO = 0x04;
	public static final int MB_RETRYCANCEL = 0x05;
	public static final int MB_DEFBUTTON1 = 0x0000;
	public static final int MB_DEFBUTTON2 = 0x0100;
	public static final int MB_DEFBUTTON3 = 0x0200;
	public static final int MB_DEFBUTTON4 = 0x0300;
	public static final int MB_TYPEMASK = 0x000f;
	public static final int MB_ICONMASK = 0x00f0;
	public static final int MB_DEFMASK = 0x0f00;
	public static final int MB_MODEMASK = 0x3000;
	public static final int MB_MISCMASK = 0xc000;

	public static final int IDEXIT = -1;
	public static final int IDOK = 1;
	public static final int IDCANCEL = 2;
	public static final int IDABORT = 3;
	public static final int IDRETRY = 4;
	public static final int IDIGNORE = 5;
	public static final int IDYES = 6;
	public static final int IDNO = 7;
	
	static final String NORTH = "North";
	static final String SOUTH = "South";
	static final String EAST = "East";
	static final String WEST = "West";
	static final String CENTER = "Center";
	static final int X_AXIS = ListLayout.X_AXIS;
	static final int Y_AXIS = ListLayout.Y_AXIS;
	static final String MODEST = ListLayout.MODEST;
	static final String STRONG = ListLayout.STRONG;
	static final String TOUGH = ListLayout.TOUGH;
	static final String MIGHTY = ListLayout.MIGHTY;

	/**
	 * Each button ID maps to bit ID-1. For example, IDYES 6 becomes 1<<5 = 32. MF_CLOSE is 1<<7
	 * and MF_HELP is 1<<8.
	 */
	static final int MF_OK = 1<<(IDOK-1);
	static final int MF_CANCEL = 1<<(IDCANCEL-1);
	static final int MF_ABORT = 1<<(IDABORT-1);
	static final int MF_RETRY = 1<<(IDRETRY-1);
	static final int MF_IGNORE = 1<<(IDIGNORE-1);
	static final int MF_YES = 1<<(IDYES-1);
	static final int MF_NO = 1<<(IDNO-1);
	static final int MF_CLOSE = 1<<(IDEXIT+8);
	static final int MF_HELP = 1<<(IDEXIT+9);

	private JButton[] buttons;
	/**
	 * Index into buttons of the button that gets focus when the dialog appears.
	 */
	private int firstFocus;
	private int result = IDEXIT;

	public static int open(Window parent, String message, String title, int type) {
		Component c = parent;
		// Climbs the parent chain to the first Frame. If parent is null or has no Frame above it,
		// parentFrame is null.
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		Frame parentFrame = (Frame)c;
		MessageBox mb =
			new MessageBox(parentFrame, parent, message, title, type);
		// show blocks on the modal dialog until it is disposed, so result is read only after a
		// button press or a window close.
		mb.show();
		return mb.result;
	}
	
	private MessageBox(Frame parent, Window owner, String message, String title, int type) {
		super(parent, title, true); // Must be modal.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		// title
		// message
		// button1
		// [button2]
		// [button3]
		
		int buttonCount;
		int buttonFlags;
		// MB_OK and any unlisted type value fall through to the default: a single OK button.
		switch (type&MB_TYPEMASK) {
		case MB_OKCANCEL:
			// buttonFlags = OK Cancel
			buttonCount = 2;
			buttonFlags = MF_OK | MF_CANCEL;
			break;

		case MB_ABORTRETRYIGNORE:
			// buttonFlags = Abort Retry Ignore
			buttonCount = 3;
			buttonFlags = MF_ABORT | MF_RETRY | MF_IGNORE;
			break;

		case MB_YESNOCANCEL:
			// buttonFlags = Yes No Cancel
			buttonCount = 3;
			buttonFlags = MF_YES | MF_NO | MF_CANCEL;
			break;

		case MB_YESNO:
			// buttonFlags = Yes No
			buttonCount = 2;
			buttonFlags = MF_YES | MF_NO;
			break;

		case MB_RETRYCANCEL:
			// buttonFlags = Retry Cancel
			buttonCount = 2;
			buttonFlags = MF_RETRY | MF_CANCEL;
			break;

		default:
			buttonCount = 1;
			buttonFlags = MF_OK;
			break;
		}
		// Example: MB_YESNO|MB_DEFBUTTON2 = 0x104 gives (0x100>>8)%2 = 1, which is No. The modulo
		// wraps a default beyond the button count, so MB_DEFBUTTON3 with two buttons gives 0.
		firstFocus = ((type&MB_DEFMASK)>>8) % buttonCount;
		
		buttons = new JButton[buttonCount];
		// buttonCount equals the number of flags set in each case, so the array fills exactly.
		// Buttons are always placed in the order OK, Abort, Retry, Ignore, Yes, No, Cancel.
		int buttonIndex = 0;
		// OK
		if ((buttonFlags & MF_OK) != 0)
			buttons[buttonIndex++] = makeButton("ＯＫ", "_OK");
		// Abort
		if ((buttonFlags & MF_ABORT) != 0)
			buttons[buttonIndex++] = makeButton("中止", "_ABORT");
		// Retry
		if ((buttonFlags & MF_RETRY) != 0)
			buttons[buttonIndex++] = makeButton("再試行", "_RETRY");
		// Ignore
		if ((buttonFlags & MF_IGNORE) != 0)
			buttons[buttonIndex++] = makeButton("無視", "_IGNORE");
		// Yes
		if ((buttonFlags & MF_YES) != 0)
			buttons[buttonIndex++] = makeButton("はい", "_YES");
		// No
		if ((buttonFlags & MF_NO) != 0)
			buttons[buttonIndex++] = makeButton("いいえ", "_NO");
		// Cancel
		if ((buttonFlags & MF_CANCEL) != 0)
			buttons[buttonIndex++] = makeButton("キャンセル", "_CANCEL");

		SwingBuilder builder = new SwingBuilder();
		// The vertical list holds the message, a Leading spacer, and then a horizontal row.
		// Because it is the last component, the row takes the remaining height.
		JComponent content = new JPanel(new ListLayout(Y_AXIS));
		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		builder.begin(content);
		builder.add(new Static(message));
		builder.add(new Leading(16, 16));
		builder.addPanel(new ListLayout(X_AXIS));
		// The fillers are tagged STRONG, so the horizontal ListLayout gives them the surplus width
		// around the buttons. The final filler, as the last component, takes the remainder.
		builder.add(new Leading(), STRONG);
		for (int i = 0; i < buttonCount; i++) {
			builder.add(buttons[i]);
			builder.add(new Leading(), STRONG);
		}
		builder.end();
		builder.end();
		getContentPane().add(content);
		
		// pack sizes the dialog from the layouts' preferred sizes before it is centred, so the
		// centring uses its final size.
		pack();
		Tools.setLocationCenter(this, owner);
		setResizable(false);
	}

	private JButton makeButton(String label, String command) {
		JButton button = new JButton(label);
		button.addActionListener(new ActionDispatcher(this, command));
		return button;
	}

	public void addNotify() {
		super.addNotify();
		// Focus is requested after the peer exists, because requesting it on a component that is
		// not yet displayable would not take effect.
		buttons[firstFocus].requestFocus();
	}

	
	public void actionPerformed_OK(ActionEvent e) {
		// The ID must be set before dispose, since dispose ends the wait in open and open then
		// reads result.
		result = IDOK;
		dispose();
	}

	public void actionPerformed_CANCEL(ActionEvent e) {
		result = IDCANCEL;
		dispose();
	}

	public void actionPerformed_YES(ActionEvent e) {
		result = IDYES;
		dispose();
	}

	public void actionPerformed_NO(ActionEvent e) {
		result = IDNO;
		dispose();
	}

	public void actionPerformed_ABORT(ActionEvent e) {
		result = IDABORT;
		dispose();
	}

	public void actionPerformed_RETRY(ActionEvent e) {
		result = IDRETRY;
		dispose();
	}

	public void actionPerformed_IGNORE(ActionEvent e) {
		result = IDIGNORE;
		dispose();
	}

}
