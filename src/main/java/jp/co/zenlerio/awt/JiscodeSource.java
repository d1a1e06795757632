/*
 * Maps indexes 0 to length - 1 onto a run of packed two-byte JIS codes, high byte the row and low
 * byte the cell, each byte starting at 33 and rolling over to the next row after 94 cells; getChar
 * goes from index to code and indexOf goes back.
 */
package jp.co.zenlerio.awt;

/**
 * Code source covering a contiguous range of JIS codes on the 94x94 grid.
 */
public class JiscodeSource extends CodeSource {

    /** Zero-based row of the first code. */
    private int row;

    /** Zero-based cell of the first code. */
    private int cell;

    /** Number of codes in the range. */
    private int length;

    private static byte[] buf = new byte[2];

    public JiscodeSource(String name, int first, int last) {
	super(name);
	if (last < first) {
	    throw new IllegalArgumentException();
	}

	row = ((first >> 8) & 0xff) - 33;
	cell = (first & 0xff) - 33;

	int lastRow = ((last >> 8) & 0xff) - 33;
	int lastCell = (last & 0xff) - 33;

	// A negative cell difference borrows one row; for example first 0x2170 and last 0x2222 give i
	// = 1, j = -77, then i = 0, j = 17, so length is 17.
	int i = lastRow - row;
	int j = lastCell + 1 - cell;
	if (j < 0) {
	    j += 94;
	    --i;
	}
	length = i * 94 + j;
    }

    public int getChar(int index) {
	return CodeConverter.jis2ucs(getChar(index, "JIS"));
    }

    public int getChar(int index, String code) {
	if (!code.equals("JIS")) {
	    return 0;
	}
	if (!(index >= 0 && index < getLength())) {
	    throw new IllegalArgumentException();
	}
	int charRow = row + index / 94;
	int charCell = cell + index % 94;
	if (charCell >= 94) {
	    charCell -= 94;
	    ++charRow;
	}
	// + binds tighter than <<, so this is (charRow + 33) << 8.
	return (charRow + 33 << 8) | (charCell + 33);
    }

    public int indexOf(int c) {
	return indexOf(CodeConverter.ucs2jis(c), "JIS");
    }

    public int indexOf(int c, String code) {
	if (!code.equals("JIS")) {
	    return -1;
	}
	int j = (c >> 8 & 0xff) - 33;
	int k = (c & 0xff) - 33;
	int i = j - row;
	int l = k - cell;
	if (l < 0) {
	    l += 94;
	    --i;
	}
	// Codes before the first one come out negative here and return -1.
	if (i < 0) {
	    return -1;
	}
	l += i * 94;
	if (l >= length) {
	    return -1;
	}
	return l;
    }

    private static synchronized char toUnicode(int row, int cell) {
	return ((char) CodeConverter.jis2ucs(row + 33 << 8 | cell + 33));
    }

    public int getLength() {
	return length;
    }
}
