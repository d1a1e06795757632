package jp.co.zenlerio.gimlet;

/**
 * リストボックスのタイトルから個々のリストのデータまでのすべてにアクセス可能にするクラス<BR>
 * ＜機能＞<BR>
 * １）　リストボックス内のすべてのデータに対してアクセスを可能にする<BR>
 * 　クラスがすべてアクセサリの内部構造に合わせて設計されている<BR>
 */
public class VjeSymListBox {

    /** リストのタイトル */
    private byte[] lpchLBTitle;
    /** LEVEL */
    private byte[] lpchLBLevel;
    /** リスト文字列長 */
    private int cchLBListLen;
    /** リスト文字列配列 */
    private byte[] lpchLBList;
    /** リスト情報 */
    private byte[] lpchLBListInfo;
    /** 先頭ページ */
    private int cchLBItemPageFirst;
    /** アイテム総数 */
    private int cchLBItemTotal;
    /** アイテム総数 */
    private int cchLBItemNum;
    /** アイテム最大個数 */
    private int cchLBItemNumMax;
    /** アイテム文字列最大長 */
    private int cchLBItemLenMax;
    /** 選択アイテム位置 */
    private int cchLBItemHead;
    /** リストボックスアイテム情報配列のサイズ */
    private int cchLBItemInfoSize;
    /** リストボックスアイテム情報配列ポインタ */
    private byte[] lpchLBItemInfo;

    /**
     * Called from every constructor, so each instance, including each subclass instance, triggers
     * one native call.
     */
    private static native void initFIDs();


    /**
     * Package-private, so only classes in this package can create list boxes.
     */
    VjeSymListBox() {
        // Default sizes: title 80, level 256, list and list info 40960 each, item info 1024,
        // giving 83280 bytes per instance.
        setLpchLBTitle(new byte[80]);
        setLpchLBLevel(new byte[256]);
        setLpchLBList(new byte[40960]);
        setLpchLBListInfo(new byte[40960]);
        setLpchLBItemInfo(new byte[1024]);
        
        // Runs after all five buffers exist, so native code reached from here already sees them
        // allocated.
        initFIDs();
    }

    /**
     * リストボックスのタイトルを格納する<BR>
     * @param lpchLBTitle リストボックスのタイトル
     */
    public void setLpchLBTitle(byte[] lpchLBTitle) {
        this.lpchLBTitle = lpchLBTitle;
    }

	/**
	 * リストボックスのタイトルを格納する<BR>
	 * @param index インデックス
	 * @param bVal 要素値
	 */
	public void setLpchLBTitleIndexed(int index, byte bVal) {
		// Writes in place without bounds handling. An index of 80 or more on the default title
		// throws ArrayIndexOutOfBoundsException.
		this.lpchLBTitle[index] = bVal;
	}

    /**
     * リストボックスのタイトルを取得する<BR>
     * @return lpchLBTitle buffer
     */
	public byte[] getLpchLBTitle() {
		// Returns the stored array itself, so writes made through it change this list box.
		return this.lpchLBTitle;
    }

    /**
     * リストボックスのタイトルを取得する<BR>
     * @param index インデックス
     * @return 要素値
     */
	public  byte getLpchLBTitleIndexed(int index) {
        return this.lpchLBTitle[index];
    }

    /**
     * LEVELを格納する<BR>
     * @param lpchLBLevel リストボックスのLEVEL
     */
    public void setLpchLBLevel(byte[] lpchLBLevel) {
        this.lpchLBLevel = lpchLBLevel;
    }

	/**
	 * LEVELを格納する<BR>
	 * @param index インデックス
	 * @param bVal 要素値
	 */
	public void setLpchLBLevelIndexed(int index, byte bVal) {
		this.lpchLBLevel[index] = bVal;
	}

    /**
     * LEVELを取得する<BR>
     * @return lpchLBLevel buffer
     */
	public byte[] getLpchLBLevel() {
		return this.lpchLBLevel;
    }

    /**
     * LEVELを取得する<BR>
     * @param index インデックス
     * @return 要素値
     */
	public byte getLpchLBLevelIndexed(int index) {
        return this.lpchLBLevel[index];
    }

    /**
     * リスト文字列長を格納する<BR>
     * @param cchLBListLen リスト文字列長
     */
    public void setCchLBListLen(int cchLBListLen) {
        this.cchLBListLen = cchLBListLen;
    }

    /**
     * リスト文字列長を取得する<BR>
     * @return cchLBListLen リスト文字列長
     */
	public int getCchLBListLen() {
		return this.cchLBListLen;
    }

    /**
     * リスト文字列配列を格納する<BR>
     * @param lpchLBList リスト文字列配列
     */
    public void setLpchLBList(byte[] lpchLBList) {
        this.lpchLBList = lpchLBList;
    }

	/**
	 * リスト文字列配列を格納する<BR>
	 * @param index インデックス
	 * @param bVal 要素値
	 */
	public void setLpchLBListIndexed(int index, byte bVal) {
		// Valid indexes are 0 to 40959 on the default list buffer.
		this.lpchLBList[index] = bVal;
	}

    /**
     * リスト文字列配列を取得する<BR>
     * @return lpchLBList buffer
     */
	public byte[] getLpchLBList() {
		return this.lpchLBList;
    }

    /**
     * リスト文字列配列を取得する<BR>
     * @param index インデックス
     * @return 要素値
     */
	public byte getLpchLBListIndexed(int index) {
        return this.lpchLBList[index];
    }

    /**
     * リスト情報を格納する<BR>
     * @param lpchLBListInfo リスト情報
     */
    public void setLpchLBListInfo(byte[] lpchLBListInfo) {
        this.lpchLBListInfo = lpchLBListInfo;
    }

	/**
	 * リスト情報を格納する<BR>
	 * @param index インデックス
	 * @param bVal 要素値
	 */
	public void setLpchLBListInfoIndexed(int index, byte bVal) {
		// Writes lpchLBListInfo, a different array from lpchLBItemInfo, even though both hold item
		// or list information.
		this.lpchLBListInfo[index] = bVal;
	}

    /**
     * リスト情報を取得する<BR>
     * @return lpchLBListInfo buffer
     */
	public byte[] getLpchLBListInfo() {
		return this.lpchLBListInfo;
    }

    /**
     * リスト情報を取得する<BR>
     * @param index インデックス
     * @return 要素値
     */
	public byte getLpchLBListInfoIndexed(int index) {
		return this.lpchLBListInfo[index];
	}

    /**
     * 先頭ページを格納する<BR>
     * @param cchLBItemPageFirst 先頭ページ
     */
    public void setCchLBItemPageFirst(int cchLBItemPageFirst) {
        this.cchLBItemPageFirst = cchLBItemPageFirst;
    }

    /**
     * 先頭ページを取得する<BR>
     * @return cchLBItemPageFirst 先頭ページ
     */
	public int getCchLBItemPageFirst() {
		return this.cchLBItemPageFirst;
    }

    /**
     * 全文字列数を格納する<BR>
     * @param cchLBItemTotal 全文字列数
     */
    public void setCchLBItemTotal(int cchLBItemTotal) {
        // Stored independently of cchLBItemNum and cchLBItemNumMax. Nothing here keeps the three
        // consistent with each other.
        this.cchLBItemTotal = cchLBItemTotal;
    }

    /**
     * 全文字列数を取得する<BR>
     * @return cchLBItemTotal 全文字列数
     */
	public int getCchLBItemTotal() {
		return this.cchLBItemTotal;
    }

    /**
     * アイテム総数を格納する<BR>
     * @param cchLBItemNum アイテム総数
     */
    public void setCchLBItemNum(int cchLBItemNum) {
        this.cchLBItemNum = cchLBItemNum;
    }

    /**
     * アイテム総数を取得する<BR>
     * @return cchLBItemNum アイテム総数
     */
	public int getCchLBItemNum() {
		return this.cchLBItemNum;
    }

    /**
     * アイテム最大個数を格納する<BR>
     * @param cchLBItemNumMax アイテム最大個数
     */
    public void setCchLBItemNumMax(int cchLBItemNumMax) {
        this.cchLBItemNumMax = cchLBItemNumMax;
    }

    /**
     * アイテム最大個数を取得する<BR>
     * @return cchLBItemNumMax アイテム最大個数
     */
	public int getCchLBItemNumMax() {
		return this.cchLBItemNumMax;
    }

    /**
     * アイテム文字列最大長を格納する<BR>
     * @param cchLBItemLenMax アイテム文字列最大長
     */
    public void setCchLBItemLenMax(int cchLBItemLenMax) {
        this.cchLBItemLenMax = cchLBItemLenMax;
    }

    /**
     * アイテム文字列最大長を取得する<BR>
     * @return cchLBItemLenMax アイテム文字列最大長
     */
	public int getCchLBItemLenMax() {
		return this.cchLBItemLenMax;
    }

    /**
     * 選択アイテム位置を格納する<BR>
     * @param cchLBItemHead アイテム位置
     */
    public void setCchLBItemHead(int cchLBItemHead) {
        this.cchLBItemHead = cchLBItemHead;
    }

    /**
     * 選択アイテム位置を取得する<BR>
     * @return cchLBItemHead アイテム文字列位置
     */
	public int getCchLBItemHead() {
		return this.cchLBItemHead;
    }

    /**
     * リストボックスアイテム情報配列のサイズを格納する<BR>
     * @param cchLBItemInfoSize リストボックスアイテム情報配列のサイズ
     */
    public void setCchLBItemInfoSize(int cchLBItemInfoSize) {
        // Only records a number. It does not resize lpchLBItemInfo, which stays 1024 bytes unless
        // replaced.
        this.cchLBItemInfoSize = cchLBItemInfoSize;
    }

    /**
     * リストボックスアイテム情報配列のサイズを取得する<BR>
     * @return cchLBItemInfoSize リストボックスアイテム情報配列のサイズ
     */
	public int getCchLBItemInfoSize() {
		return this.cchLBItemInfoSize;
    }

    /**
     * リストボックスアイテム情報配列を格納する<BR>
     * @param lpchLBItemInfo リストボックスアイテム情報配列
     */
    public void setLpchLBItemInfo(byte[] lpchLBItemInfo) {
        this.lpchLBItemInfo = lpchLBItemInfo;
    }

	/**
	 * リストボックスアイテム情報配列を格納する<BR>
	 * @param index インデックス
	 * @param bVal 要素値
	 */
	public void setLpchLBItemInfoIndexed(int index, byte bVal) {
		// Valid indexes are 0 to 1023 on the default item info buffer.
		this.lpchLBItemInfo[index] = bVal;
	}

    /**
     * リストボックスアイテム情報配列を取得する<BR>
     * @return lpchLBItemInfo buffer
     */
	public byte[] getLpchLBItemInfo() {
		return this.lpchLBItemInfo;
    }

    /**
     * リストボックスアイテム情報配列を取得する<BR>
     * @param index インデックス
     * @return 要素値
     */
	public byte getLpchLBItemInfoIndexed(int index) {
        return this.lpchLBItemInfo[index];
    }
}
