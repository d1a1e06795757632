/*
 * Dialog content asking for a list name, plus a file name with a browse button when the mode is
 * import or export. Results are stored only when OK is pressed and the name passes the engine's
 * check, so getSetName and getFileName return null until then and after Cancel. OK, Cancel and
 * browse reach their handlers through ActionDispatcher suffixes. Each button handler that finishes
 * closes the enclosing window.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.zenlerio.awt.GridFitLayout;
import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.event.ActionDispatcher;

public class FilePanel extends JPanel
		implements GimletConstants {

	/**
	 * Mode values; IMPORT and EXPORT are also used to derive the file dialog type and title.
	 */
	public static final int CREATE = 1;
	public static final int DELETE = 2;
	public static final int RENAME = 3;
	public static final int IMPORT = 4;
	public static final int EXPORT = 5;

	private static final String[] chooserTitles = {
		"読み込みファイルの選択",
		"書き込みファイルの選択"
	};

	private String setName;
	private String fileName;
	private int mode;
	private JTextField setText;
	private JTextField fileText;

	/**
	 * The setName and fileName arguments only prefill the text fields.
	 */
	public FilePanel(String setName, String fileName, int mode) {
		super();
		this.mode = mode;
		setText = new JTextField(setName);
		setText.setFont(null);
		fileText = new JTextField(fileName);
		fileText.setFont(null);

		SwingBuilder builder = new SwingBuilder();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		builder.begin(this);
		builder.addPanel(new ListLayout(Y_AXIS), BorderLayout.CENTER);
		builder.addPanel(new GridFitLayout(0, 3, 4, 4, -1, 2));
		builder.add(new JLabel("リスト名："));
		builder.add(new JLabel("："));
		builder.add(setText);
		// The file row and its browse button exist only in these two modes, so
		// actionPerformed_Refer is reachable only with IMPORT or EXPORT.
		if (mode == IMPORT || mode == EXPORT) {
			builder.add(new JLabel("ファイル名"));
			builder.add(new JLabel("："));
			builder.addPanel(new ListLayout(X_AXIS));
			builder.add(fileText, MIGHTY);
			builder.addButton("参照", new ActionDispatcher(this, "_Refer"));
			builder.end();
		}
		builder.end();
		builder.add(new Leading(256, 16), STRONG);
		builder.end();
		builder.addPanel(new ListLayout(X_AXIS), BorderLayout.SOUTH);
		builder.add(new Leading(), STRONG);
		builder.addButton("了解", new ActionDispatcher(this, "_OK"));
		builder.add(new Leading(), STRONG);
		builder.addButton("取消", new ActionDispatcher(this, "_Cancel"));
		builder.add(new Leading(), STRONG);
		builder.end();
		builder.end();
		// The prefilled name starts selected so typing replaces it.
		setText.selectAll();
	}

	public void addNotify() {
		super.addNotify();
		setText.requestFocus();
	}

	public String getSetName() {
		return setName;
	}

	public String getFileName() {
		return fileName;
	}

	public void actionPerformed_Refer(ActionEvent e) {
		// IMPORT gives 0 and EXPORT gives 1, which match FileDialog.LOAD and SAVE and index the
		// title table.
		int type = mode - IMPORT;
		FileDialog dialog
			= new FileDialog(Tools.getRootFrame(this), chooserTitles[type], type);
		dialog.show();
		String d = dialog.getDirectory();
		String f = dialog.getFile();
		// A cancelled file dialog returns null, leaving the previous file name untouched.
		if (d != null && f != null) {
			this.fileName = d + f;
			fileText.setText(this.fileName);
		}
	}

	public void actionPerformed_OK(ActionEvent e) {
		String s = setText.getText();
		// An invalid name only beeps; the dialog stays open and no result is stored.
		if (!VjeSym.engine().isCorrectSetName(s)) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		this.setName = s;
		this.fileName = fileText.getText();
		Tools.getRootWindow(this).dispose();
	}

	public void actionPerformed_Cancel(ActionEvent e) {
		Tools.getRootWindow(this).dispose();
	}
}
