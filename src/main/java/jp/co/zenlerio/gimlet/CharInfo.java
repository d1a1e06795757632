/*
 * Holds the readings, type, education year, stroke count and level of one character, parsed from a
 * byte record by the constructor. Zero or null marks a field the record did not supply. Each
 * AsString getter maps that to an empty string and otherwise formats the number or looks it up in
 * a label table. getEmptyInfo shares one instance with every field unset.
 */
package jp.co.zenlerio.gimlet;

import jp.co.zenlerio.awt.CodeConverter;

public class CharInfo {
	private static final String[] typeConstants = {
		"", "常用漢字", "人名漢字", "表外漢字", "外字"
	};

	private static final String[] levelConstants = {
		"", "第一水準", "第二水準", ""
	};

	private static final CharInfo empty = new CharInfo();

	private char character;
	private String phoneticC;
	private String phoneticJ;
	private int type;
	private int year;
	private int stroke;
	private int level;

	private CharInfo() {
		super();
	}

	/**
	 * Reads two strings, as big-endian two-byte chars when wide and as SJIS otherwise, then four
	 * numeric fields; ptr carries the read position from helper to helper. A value outside its
	 * accepted range leaves the field at zero.
	 */
	public CharInfo(char ch, byte[] info, boolean wide) {
		try {
			int[] ptr = { 0 };
			character = ch;
			if (wide) {
				phoneticC = readStringW(info, ptr);
				phoneticJ = readStringW(info, ptr);
			}
			else {
				phoneticC = readStringA(info, ptr);
				phoneticJ = readStringA(info, ptr);
			}
			int x;
			x = readByte(info, ptr);
			if (x >= 1 && x < typeConstants.length) {
				type = x;
			}
			x = readByte(info, ptr);
			if (x >= 1 && x <= 6) {
				year = x;
			}
			x = readByte(info, ptr);
			if (x >= 1) {
				stroke = x;
			}
			x = readByte(info, ptr);
			if (x >= 1 && x < levelConstants.length) {
				level = x;
			}
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// A record cut short stops parsing here, so every field not yet read keeps its zero or
			// null default.
			return;
		}
	}

	public static CharInfo getEmptyInfo() {
		return empty;
	}

	public char getCharacter() {
		return character;
	}

	public String getPhoneticOn() {
		return phoneticC;
	}

	public String getPhoneticKun() {
		return phoneticJ;
	}

	public int getType() {
		return type;
	}

	public int getEducationYear() {
		return year;
	}

	public int getStroke() {
		return stroke;
	}

	public int getLevel() {
		return level;
	}

	public String getCharacterAsString() {
		if (character == '\0') {
			return "";
		}
		return String.valueOf(character);
	}

	public String getPhoneticOnAsString() {
		if (phoneticC == null) {
			return "";
		}
		return phoneticC;
	}

	public String getPhoneticKunAsString() {
		if (phoneticJ == null) {
			return "";
		}
		return phoneticJ;
	}

	public String getTypeAsString() {
		if (type == 0) {
			return "";
		}
		return typeConstants[type];
	}

	public String getEducationYearAsString() {
		if (year == 0) {
			return "";
		}
		return year + "年生";
	}

	public String getStrokeAsString() {
		if (stroke == 0) {
			return "";
		}
		return stroke + "画";
	}

	public String getLevelAsString() {
		if (level == 0) {
			return "";
		}
		return levelConstants[level];
	}

	public String toString() {
		return character + "," + phoneticC + "," + phoneticJ + "," +
			type + "," + year + "," + stroke + "," + level;
	}

	/**
	 * Reads big-endian pairs until a pair whose first byte is zero, then steps one byte past that
	 * zero. Example: bytes 30 42 00 give one char U+3042 and move ptr by 3. A leading zero byte
	 * yields null and advances one byte.
	 */
	private String readStringW(byte[] info, int[] ptr) {
		StringBuffer result = new StringBuffer();
		int start = ptr[0];
		if (info[start] == 0) {
			++start;
		}
		else {
			int i;
			for (i = start; info[i] != 0; i += 2) {
				char ch = (char) (((info[i] & 0xff) << 8) | (info[i + 1] & 0xff));
				result.append(ch);
			}
			start = i;
		}
		ptr[0] = start + 1;
		if (result.length() > 0) {
			return result.toString();
		}
		return null;
	}

	/**
	 * An empty string consumes two bytes; otherwise the length CodeConverter.strlen reports is
	 * decoded as SJIS and ptr moves past it plus one terminator byte.
	 */
	private String readStringA(byte[] info, int[] ptr) {
		String result = null;
		int start = ptr[0];
		if (info[start] == 0) {
			ptr[0] = start + 2;
		}
		else {
			int len = CodeConverter.strlen(info, start);
			result = CodeConverter.getString(info, start, len, "SJIS");
			ptr[0] = start + len + 1;
		}
		return result;
	}

	/**
	 * Returns one byte as 0 to 255 and skips the byte after it, so each numeric field takes two
	 * bytes.
	 */
	private int readByte(byte[] info, int[] ptr) {
		int start = ptr[0];
		int result = info[start] & 0xff;
		ptr[0] = start + 2;
		return result;
	}
}
