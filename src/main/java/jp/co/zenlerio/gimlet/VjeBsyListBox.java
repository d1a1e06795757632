/*
 * Holds a group of byte buffers and int counts, with whole-array and per-byte getters and setters
 * for each buffer and plain getters and setters for each count. The constructor gives every buffer
 * a fixed size (80, 256, 30720, 30720 and 1024 bytes) and then calls the native initFIDs. No
 * member checks one value against another: the counts are never compared with the buffer sizes.
 * The getters hand out the stored arrays themselves, so writes through a returned array or an
 * indexed setter change this object directly.
 */
package jp.co.zenlerio.gimlet;

public class VjeBsyListBox {

    /**
     * The five byte fields are sized by the constructor; the int fields between them stay 0 until
     * their setters run.
     */
    private byte[] lpchLBTitle;
    private byte[] lpchLBLevel;
    private int cchLBListLen;
    private byte[] lpchLBList;
    private byte[] lpchLBListInfo;
    private int cchLBItemPageFirst;
    private int cchLBItemTotal;
    private int cchLBItemNum;
    private int cchLBItemNumMax;
    private int cchLBItemLenMax;
    private int cchLBItemHead;
    private int cchLBItemInfoSize;
    private byte[] lpchLBItemInfo;

    /**
     * Static native method with no Java body; the constructor calls it once for each new instance.
     */
    private static native void initFIDs();

    /**
     * Every buffer is allocated before initFIDs runs, so no array field is null when the native
     * call is made. The constructor is package-private, so only code in this package can create an
     * instance.
     */
    VjeBsyListBox() {
        setLpchLBTitle(new byte[80]);
        setLpchLBLevel(new byte[256]);
        setLpchLBList(new byte[30720]);
        setLpchLBListInfo(new byte[30720]);
        setLpchLBItemInfo(new byte[1024]);
        initFIDs();
    }

    /**
     * Replaces the buffer outright instead of copying into it; the indexed accessors then work on
     * the new array, and a null argument makes them throw NullPointerException.
     */
    public void setLpchLBTitle(byte[] lpchLBTitle) {
        this.lpchLBTitle = lpchLBTitle;
    }

    /**
     * Writes one byte in place; on the default 80-byte buffer an index outside 0..79 throws
     * ArrayIndexOutOfBoundsException. The other indexed setters behave the same way against their
     * own buffers.
     */
    public void setLpchLBTitleIndexed(int index, byte lpchLBTitle) {
        this.lpchLBTitle[index] = lpchLBTitle;
    }

    /**
     * Returns the stored array, not a copy, so a caller's writes land in this object.
     */
    public byte[] getLpchLBTitle() {
        return lpchLBTitle;
    }

    public byte getLpchLBTitleIndexed(int index) {
        return lpchLBTitle[index];
    }

    public void setLpchLBLevel(byte[] lpchLBLevel) {
        this.lpchLBLevel = lpchLBLevel;
    }

    public void setLpchLBLevelIndexed(int index, byte lpchLBLevel) {
        this.lpchLBLevel[index] = lpchLBLevel;
    }

    public byte[] getLpchLBLevel() {
        return lpchLBLevel;
    }

    public byte getLpchLBLevelIndexed(int index) {
        return lpchLBLevel[index];
    }

    /**
     * Stored as given, with no check against the size of lpchLBList.
     */
    public void setCchLBListLen(int cchLBListLen) {
        this.cchLBListLen = cchLBListLen;
    }

    public int getCchLBListLen() {
        return cchLBListLen;
    }

    public void setLpchLBList(byte[] lpchLBList) {
        this.lpchLBList = lpchLBList;
    }

    public void setLpchLBListIndexed(int index, byte lpchLBList) {
        this.lpchLBList[index] = lpchLBList;
    }

    public byte[] getLpchLBList() {
        return lpchLBList;
    }

    public byte getLpchLBListIndexed(int index) {
        return lpchLBList[index];
    }

    public void setLpchLBListInfo(byte[] lpchLBListInfo) {
        this.lpchLBListInfo = lpchLBListInfo;
    }

    public void setLpchLBListInfoIndexed(int index, byte lpchLBListInfo) {
        this.lpchLBListInfo[index] = lpchLBListInfo;
    }

    public byte[] getLpchLBListInfo() {
        return lpchLBListInfo;
    }

    public byte getLpchLBListInfoIndexed(int index) {
        return lpchLBListInfo[index];
    }

    /**
     * Like every count here, this is a plain int with no range check.
     */
    public void setCchLBItemPageFirst(int cchLBItemPageFirst) {
        this.cchLBItemPageFirst = cchLBItemPageFirst;
    }

    public int getCchLBItemPageFirst() {
        return cchLBItemPageFirst;
    }

    public void setCchLBItemTotal(int cchLBItemTotal) {
        this.cchLBItemTotal = cchLBItemTotal;
    }

    public int getCchLBItemTotal() {
        return cchLBItemTotal;
    }

    public void setCchLBItemNum(int cchLBItemNum) {
        this.cchLBItemNum = cchLBItemNum;
    }

    public int getCchLBItemNum() {
        return cchLBItemNum;
    }

    public void setCchLBItemNumMax(int cchLBItemNumMax) {
        this.cchLBItemNumMax = cchLBItemNumMax;
    }

    public int getCchLBItemNumMax() {
        return cchLBItemNumMax;
    }

    public void setCchLBItemLenMax(int cchLBItemLenMax) {
        this.cchLBItemLenMax = cchLBItemLenMax;
    }

    public int getCchLBItemLenMax() {
        return cchLBItemLenMax;
    }

    public void setCchLBItemHead(int cchLBItemHead) {
        this.cchLBItemHead = cchLBItemHead;
    }

    public int getCchLBItemHead() {
        return cchLBItemHead;
    }

    public void setCchLBItemInfoSize(int cchLBItemInfoSize) {
        this.cchLBItemInfoSize = cchLBItemInfoSize;
    }

    public int getCchLBItemInfoSize() {
        return cchLBItemInfoSize;
    }

    public void setLpchLBItemInfo(byte[] lpchLBItemInfo) {
        this.lpchLBItemInfo = lpchLBItemInfo;
    }

    public void setLpchLBItemInfoIndexed(int index, byte lpchLBItemInfo) {
        this.lpchLBItemInfo[index] = lpchLBItemInfo;
    }

    public byte[] getLpchLBItemInfo() {
        return lpchLBItemInfo;
    }

    public byte getLpchLBItemInfoIndexed(int index) {
        return lpchLBItemInfo[index];
    }
}
