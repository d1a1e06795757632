/*
 * Builds the content of a character detail dialog: a large sample glyph, a remark line, then
 * label, colon and value rows for readings, stroke count, JIS, SJIS, EUC, kuten and Unicode codes.
 * The constructor first settles which codes to show, converting whichever of the UCS and JIS codes
 * was not supplied. Rows are added only for values that are present. The OK button reaches
 * actionPerformed_OK through an ActionDispatcher and closes the enclosing window. The static
 * helpers format codes as fixed-width strings.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import jp.co.zenlerio.awt.CodeConverter;
import jp.co.zenlerio.awt.GridFitLayout;
import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.Static;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.event.ActionDispatcher;

public class DetailPanel extends JPanel
		implements GimletConstants {

	private JButton okButton;

	/**
	 * Passing zero for both codes takes the character from info.
	 */
	public DetailPanel(Font font, CharInfo info, int ucs, int jis) {
		String s;
		if (ucs == 0 && jis == 0) {
			ucs = info.getCharacter();
			s = info.getCharacterAsString();
			jis = CodeConverter.ucs2jis(ucs);
			// A converted code is kept only when converting it back gives the starting code;
			// otherwise it is zeroed and its rows are left out.
			if (CodeConverter.jis2ucs(jis) != ucs) {
				jis = 0;
			}
		}
		else if (ucs != 0 && jis == 0) {
			s = String.valueOf((char) ucs);
			jis = CodeConverter.ucs2jis(ucs);
			if (CodeConverter.jis2ucs(jis) != ucs) {
				jis = 0;
			}
		}
		else if (ucs == 0 && jis != 0) {
			ucs = CodeConverter.jis2ucs(jis);
			s = String.valueOf((char) ucs);
			if (CodeConverter.ucs2jis(ucs) != jis) {
				ucs = 0;
			}
		}
		else {
			s = String.valueOf((char) ucs);
		}
		String remark = null;
		StringBuffer remarkBuffer = new StringBuffer();
		// Each present part is prefixed with eight spaces, and substring(8) then drops the first
		// prefix. Example: type and year set give "type        year" without leading blanks.
		if (info.getType() != 0) {
			remarkBuffer.append("        ");
			remarkBuffer.append(info.getTypeAsString());
		}
		if (info.getLevel() != 0) {
			remarkBuffer.append("        ");
			remarkBuffer.append(info.getLevelAsString());
		}
		if (info.getEducationYear() != 0) {
			remarkBuffer.append("        ");
			remarkBuffer.append(info.getEducationYearAsString());
		}
		if (remarkBuffer.length() > 0) {
			remark = remarkBuffer.toString().substring(8);
		}

		okButton = new JButton("了解");
		// The suffix makes the dispatcher call the public actionPerformed_OK below; renaming that
		// method breaks construction.
		okButton.addActionListener(new ActionDispatcher(this, "_OK"));

		SwingBuilder builder = new SwingBuilder();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		builder.begin(this);
		builder.addPanel(new ListLayout(Y_AXIS), BorderLayout.CENTER);
		builder.addPanel(new ListLayout(X_AXIS));
		builder.add(new Leading(), STRONG);
		Static label;
		builder.add(label = new Static(s));
		// Only the size changes; name and style follow the given font.
		label.setFont(new Font(font.getName(), font.getStyle(), 48));
		label.setSize(64, 64);
		label.setBackground(Color.white);
		builder.add(new Leading(), STRONG);
		builder.end();
		builder.add(new Leading(8, 8));
		if (remark != null) {
			builder.add(new Static(remark));
		}
		builder.add(new Leading(8, 8));
		// Every row below must add exactly three components, label, colon and value, to keep the
		// grid aligned.
		builder.addPanel(new GridFitLayout(0, 3, 1, 1, -1, 2));
		if (info.getPhoneticOn() != null) {
			builder.add(new Static("音読み"));
			builder.add(new Static("："));
			builder.add(new Static(fold(info.getPhoneticOnAsString(), 40, '\uff65')));
		}
		if (info.getPhoneticKun() != null) {
			builder.add(new Static("訓読み"));
			builder.add(new Static("："));
			builder.add(new Static(fold(info.getPhoneticKunAsString(), 40, '\uff65')));
		}
		if (info.getStroke() != 0) {
			builder.add(new Static("画数"));
			builder.add(new Static("："));
			builder.add(new Static(String.valueOf(info.getStroke())));
		}
		if (jis != 0) {
			builder.add(new Static("JIS"));
			builder.add(new Static("："));
			builder.add(new Static(toHex4(jis)));
			builder.add(new Static("SJIS"));
			builder.add(new Static("："));
			builder.add(new Static(toHex4(CodeConverter.jis2sjis(jis))));
			builder.add(new Static("EUC"));
			builder.add(new Static("："));
			builder.add(new Static(toHex4(CodeConverter.jis2euc(jis))));
			builder.add(new Static("区点"));
			builder.add(new Static("："));
			builder.add(new Static(kutenDecString(jis)));
		}
		// Unicode row appears only when ucs survived the round-trip check.
		if (ucs != 0) {
			builder.add(new Static("Unicode"));
			builder.add(new Static("："));
			builder.add(new Static(toHex4(ucs)));
		}
		builder.end();
		builder.add(new Leading(8, 8), STRONG);
		builder.end();
		builder.addPanel(new ListLayout(X_AXIS), BorderLayout.SOUTH);
		builder.add(new Leading(), STRONG);
		builder.add(okButton);
		builder.add(new Leading(), STRONG);
		builder.end();
		builder.end();
	}

	/**
	 * Focus is requested after super.addNotify, since a component must be displayable before it
	 * can take focus.
	 */
	public void addNotify() {
		super.addNotify();
		okButton.requestFocus();
	}

	/**
	 * Replaces delimiters with newlines so each line ends at the last delimiter before lastPos +
	 * n. Example: n 40, delimiters at 10, 30 and 45: the break goes at 30, and the tail after 31
	 * is left whole because no delimiter lies beyond 71. When no delimiter falls inside the
	 * window, the first one after it is used.
	 */
	private String fold(String s, int n, char delim) {
		StringBuffer buf = new StringBuffer(s);
		int lastPos = 0;
		int point = s.indexOf(delim, 0);
		while (point != -1) {
			int lastPoint = -1;
			while (point != -1 && point < lastPos + n) {
				lastPoint = point;
				point = s.indexOf(delim, point + 1);
			}
			if (point != -1) {
				if (lastPoint == -1) {
					lastPoint = point;
				}
				buf.setCharAt(lastPoint, '\n');
				lastPos = lastPoint + 1;
			}
		}
		return buf.toString();
	}

	public void actionPerformed_OK(ActionEvent e) {
		Tools.getRootWindow(this).dispose();
	}

	public static String ucsHexString(int code) {
		return toHex4(code);
	}

	public static String jisHexString(int code) {
		return toHex4(code);
	}

	public static String sjisHexString(int code) {
		return toHex4(CodeConverter.jis2sjis(code));
	}

	public static String eucHexString(int code) {
		return toHex4(CodeConverter.jis2euc(code));
	}

	/**
	 * Pads with zeros and keeps the last four hex digits in upper case. Example: 0x41 gives
	 * "0041"; digits above 0xFFFF are dropped.
	 */
	private static String toHex4(int code) {
		String s = "0000" + Integer.toHexString(code);
		return s.substring(s.length() - 4).toUpperCase();
	}

	/**
	 * Values below 10000 are padded to four decimal digits, larger ones to five. Example: 105
	 * gives "0105".
	 */
	public static String kutenDecString(int code) {
		int kuten = CodeConverter.jis2kuten(code);
		String s;
		if (kuten < 10000) {
			s = "0000" + kuten;
			s = s.substring(s.length() - 4);
		}
		else {
			s = "00000" + kuten;
			s = s.substring(s.length() - 5);
		}
		return s;
	}
}
