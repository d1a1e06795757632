/*
 * Models one contiguous char range, lo to hi inclusive, as indices 0 to length-1. The mapping is
 * plain offset arithmetic in both directions.
 */
package jp.co.zenlerio.awt;

/**
 * Unicodeの範囲を指定してユニコード文字ソースクラス。GUIでの
 * 文字選択に利用出来ます。
 * 
 */
public class UnicodeSource extends CodeSource {

	// 範囲指定
	private char lo;

	private char hi;

	/**
	 * 指定した文字の単一コード範囲のクラスを構築します。
	 */
	public UnicodeSource(char ch) {
		super("");
		lo = ch;
		hi = ch;
	}

	/**
	 * Unicodeの範囲を指定してソースを構築します。名前は表現したい範囲の
	 * 英語表現などを与えておきます。
	 */
	public UnicodeSource(String name, char start, char end) {
		super(name);

		// 範囲チェック
		if (!(start <= end))
			throw new IllegalArgumentException();

		// The check above guarantees lo <= hi, so every instance holds at least one character.
		lo = start;
		hi = end;
	}

	/**
	 * 指定したインデックスに対応するUnicodeを返します。
	 */
	public int getChar(int index) {
		// 範囲チェック
		if (!(0 <= index && index < getLength()))
			throw new IllegalArgumentException();

		// 指定したインデックスのUnicodeを返す
		return (char) (lo + index);
	}

	/**
	 * 文字に対応するインデックスを求めます。
	 */
	public int indexOf(int ch) {
		// 逆算して求めてしまう
		if (lo <= ch && ch <= hi)
			return ch - lo;

		// 求まりません
		return -1;
	}

	/**
	 * 文字コードソースが含んでいる文字コードの数を返します。インデックス
	 * がint値であることを考えればcharが大きくてもintより小さいため、問題
	 * ありません。
	 */
	public int getLength() {
		// Counts both ends of the range, so 'A' to 'C' gives 3. The whole char range gives 65536,
		// which still fits in an int.
		return hi - lo + 1;
	}

}
