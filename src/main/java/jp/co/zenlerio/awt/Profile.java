/*
 * Persists settings in a Properties file: the constructor loads the file if it exists, and flush
 * rewrites the whole file from memory. Typed getters parse comma-separated text
 * ("x,y,width,height" for a Rectangle, "name,style,size" for a Font). On a missing or malformed
 * value they return null, -1 or the supplied default. The put methods write the same formats, and
 * nothing reaches disk until flush.
 */
package jp.co.zenlerio.awt;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  Substitution of profile file.
 */
public class Profile extends Properties {
	private static final String sep = ",";
	private File file;
	
	/**
	 * A missing file is not an error: the profile starts empty, and flush later creates the file.
	 * Read errors are thrown as IOException.
	 */
	public Profile(String filename) throws IOException {
		file = new File(filename);
		if (file.exists())
			try (FileInputStream in = new FileInputStream(file)) {
				super.load(in);
			}
	}

	public void flush() throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			super.store(out, null);
		}
	}

	public Rectangle getRectangle(String key, Rectangle defaultValue) {
		Rectangle value = getRectangle(key);
		return (value == null) ? defaultValue : value;
	}

	public Rectangle getRectangle(String key) {
		String str = super.getProperty(key);
		if (str == null)	return null;
		// StringTokenizer skips empty tokens and extra tokens are never read, so "1,,2,3,4,5"
		// parses as 1,2,3,4.
		StringTokenizer tokens = new StringTokenizer(str, sep);
		int x, y, width, height;
		try {
			x = Integer.parseInt(tokens.nextToken());
			y = Integer.parseInt(tokens.nextToken());
			width  = Integer.parseInt(tokens.nextToken());
			height = Integer.parseInt(tokens.nextToken());
		} catch (NumberFormatException e) {
			return null;
		} catch (NoSuchElementException e) {
			return null;
		}
		return new Rectangle(x, y, width, height);
	}

	public Font getFont(String key, Font defaultValue) {
		Font value = getFont(key);
		return (value == null) ? defaultValue : value;
	}

	public Font getFont(String key) {
		String str = super.getProperty(key);
		if (str == null)	return null;
		StringTokenizer tokens = new StringTokenizer(str, sep);
		String name;
		int style, size;
		try {
			// A font name containing a comma would be split here and then fail to parse.
			name  = tokens.nextToken();
			style = Integer.parseInt(tokens.nextToken());
			size  = Integer.parseInt(tokens.nextToken());
		} catch (NumberFormatException e) {
			return null;
		} catch (NoSuchElementException e) {
			return null;
		}
		return new Font(name, style, size);
	}

	public int getInteger(String key, int defaultValue) {
		String str = super.getProperty(key);
		if (str == null)	return defaultValue;
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public int getInteger(String key) {
		// A stored -1 cannot be told apart from a missing or malformed value.
		return getInteger(key, -1);
	}

	public void putRectangle(String key, Rectangle r) {
		int x = r.x;
		int y = r.y;
		int width  = r.width;
		int height = r.height;
		// Example: Rectangle(10,20,300,200) is stored as "10,20,300,200", which getRectangle reads
		// back.
		super.put(key,
			String.valueOf(x) + sep + y + sep + width + sep + height);
	}

	public void putFont(String key, Font f) {
		String name = f.getName();
		int style = f.getStyle();
		int size  = f.getSize();
		super.put(key,
			name + sep + style + sep + size);
	}

	public void putInteger(String key, int value) {
		super.put(key, String.valueOf(value));
	}
	
}
