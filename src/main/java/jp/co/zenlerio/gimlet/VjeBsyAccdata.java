/*
 * Holds the data block passed between Java and native code: a function code, a bit mask of updated
 * data kinds, five input buffers, a virtual key, result, display, message and status buffers each
 * paired with a length, and ten list-box records. The constructor allocates every buffer and list
 * box once. init() then empties the buffers, zeroes the counts and the current-list value, and
 * calls the native initFIDs. The constants name the values these fields take, and the indexed
 * accessors reach each list box through the tListBox array.
 */
package jp.co.zenlerio.gimlet;

/**
 * Because it extends VjeBsyListBox, each instance also carries the inherited fields of one list
 * box, apart from the ten boxes it owns. The ...Index accessors below act only on the owned boxes,
 * never on that inherited state.
 */
public class VjeBsyAccdata extends VjeBsyListBox {

    /** VJE関数識別 */
    /** VJE初期化 */
    public static final int     F_INIT                      = 0x0001;
    /** 画面表示 */
    public static final int     F_SCRN                      = 0x0002;
    /**
     * Function codes are plain values, not bits, so compare them with ==. OR-ing two of them
     * yields another code: F_CNV 0x0003 | F_HIRA_CNV 0x0004 gives 0x0007, which is F_HAN_CNV.
     */
    public static final int     F_CNV                       = 0x0003;
    /** ひらがなに変換 */
    public static final int     F_HIRA_CNV                  = 0x0004;
    /** カタカナに変換 */
    public static final int     F_KATA_CNV                  = 0x0005;
    /** 全角に変換 */
    public static final int     F_ZEN_CNV                   = 0x0006;
    /** 半角に変換 */
    public static final int     F_HAN_CNV                   = 0x0007;
    /** 変換無し */
    public static final int     F_NO_CNV                    = 0x0008;
    /** 漢字コード変換 */
    public static final int     F_CODE                      = 0x0009;
    /** 空入力 */
    public static final int     F_SPACE                     = 0x000a;
    /** カナロック */
    public static final int     F_KANA_LOCK                 = 0x000b;
    public static final int     F_CNV_NBLK                   = 0x000c;
    /** カーソル右 */
    public static final int     F_RIGHT                     = 0x000d;
    /** カーソル左 */
    public static final int     F_LEFT                      = 0x000e;
    /** 文字削除(BS)  */
    public static final int     F_BS                        = 0x000f;
    /** 文字削除(DEL)  */
    public static final int     F_DEL                       = 0x0010;
    /** ローマ字かな漢字変換 */
    public static final int     F_ROM                       = 0x0011;
    /** ひらがな漢字変換 */
    public static final int     F_HIRA                      = 0x0012;
    /** カタカナ英数記号変換 */
    public static final int     F_KATA                      = 0x0013;
    /** 全角確定 */
    public static final int     F_ZEN                       = 0x0014;
    /** 半角確定 */
    public static final int     F_HAN                       = 0x0015;
    public static final int     F_OPEN                      = 0x0016;
    public static final int     F_UOPEN                     = 0x0017;
    public static final int     F_CODE_CNT                  = 0x0018;
    /** 左限定変換 */
    public static final int     F_LLIM                      = 0x0019;
    public static final int     F_RLIM                      = 0x001A;
    /** 文字入力取り消し */
    public static final int     F_CANCEL                    = 0x001B;
    public static final int     F_NO_CNV2                   = 0x001C;
    public static final int     F_CTRL                      = 0x001D;
    /** 任意文字無変換入力 */
    public static final int     F_CHR                       = 0x001E;
    public static final int     F_CLOSE                     = 0x001F;
    /** 漢字固定変換 */
    public static final int     F_KNJ                       = 0x0020;
    public static final int     F_UCLOSE                    = 0x0021;
    public static final int     F_CANALL                    = 0x0022;
    public static final int     F_EISUU                     = 0x0023;
    /** アンドゥ */
    public static final int     F_UNDO                      = 0x0024;
    public static final int     F_DMODE                     = 0x0025;
    public static final int     F_UNDO2                     = 0x0026;
    public static final int     F_GET_MODE                  = 0x0027;
    public static final int     F_CAPS_ON                   = 0x0028;
    public static final int     F_CAPS_OFF                  = 0x0029;
    public static final int     F_TOUROKU                   = 0x002A;
    /** 削除 */
    public static final int     F_SAKUJYO                   = 0x002B;
    public static final int     F_MODE                      = 0x002C;
    public static final int     F_REV_SPACE                 = 0x002D;
    public static final int     F_MB_SEL                    = 0x002E;
    public static final int     F_LB_SEL                    = 0x002F;
    public static final int     F_ROM_OPEN                  = 0x0030;
    public static final int     F_ROM_CLOSE                 = 0x0031;
    public static final int     F_CNV_BBLK                  = 0x0032;
    /** 前候補 */
    public static final int     F_CNV_BKOHO                  = 0x0033;
    public static final int     F_CNV_NKOHO                 = 0x0034;
    public static final int     F_CNV_BUNL                  = 0x0035;
    public static final int     F_CNV_BUNS                  = 0x0036;
    public static final int     F_CNV_BCNV                  = 0x0037;
    public static final int     F_ATOK_KAKU                 = 0x0038;
    public static final int     F_ATOK_1KAKU                = 0x0039;
    public static final int     F_ATOK_TOPKAKU              = 0x003A;
    public static final int     F_ATOK_ENDKAKU              = 0x003B;
    public static final int     F_ATOK_MODE                 = 0x003C;
    public static final int     F_ATOK_EISUU                = 0x003D;
    public static final int     F_ATOK_KANA                 = 0x003E;
    public static final int     F_ATOK_ZEN_FIX              = 0x003F;
    public static final int     F_ATOK_HAN_FIX              = 0x0040;
    public static final int     F_WX_KANA                   = 0x0041;
    public static final int     F_FUKUGOU                   = 0x0042;
    public static final int     F_CNV1                      = 0x0043;
    public static final int     F_CNV_ATK                   = 0x0044;
    public static final int     F_CNV_NCNV                  = 0x0045;
    public static final int     F_CNV_NCNV1                 = 0x0046;
    public static final int     F_CNV_NCNV_ATK              = 0x0047;
    public static final int     F_CNV_BCNV1                 = 0x0048;
    public static final int     F_CNV_BCNV_ATK              = 0x0049;
    public static final int     F_CNV_NBLK1                 = 0x004A;
    public static final int     F_CNV_NBLK_ATK              = 0x004B;
    public static final int     F_CNV_BBLK1                 = 0x004C;
    public static final int     F_CNV_BBLK_ATK              = 0x004D;
    public static final int     F_CNV_OPT1                  = 0x004E;
    public static final int     F_CNV_OPT2                  = 0x004F;
    public static final int     F_CNV_OPT3                  = 0x0050;
    public static final int     F_CNV_OPT4                  = 0x0051;
    public static final int     F_CNV_OPT5                  = 0x0052;
    public static final int     F_CNV_OPT6                  = 0x0053;
    public static final int     F_CNV_OPT7                  = 0x0054;
    public static final int     F_CNV_OPT8                  = 0x0055;
    public static final int     F_CNV_OPT9                  = 0x0056;
    public static final int     F_CNV_OPT10                 = 0x0057;
    public static final int     F_DIC_OPEN                  = 0x0058;
    public static final int     F_DIC_CLOSE                 = 0x0059;
    public static final int     F_HIRA_KATA                  = 0x005A;
    public static final int     F_ATOK_BS                   = 0x005B;
    public static final int     F_FKEY                      = 0x005C;
    public static final int     F_KLK_ON                    = 0x005D;
    public static final int     F_KLK_OFF                   = 0x005E;
    public static final int     F_ATOK_CNV                  = 0x005F;
    public static final int     F_KOHOMAX                   = 0x0060;
    public static final int     F_HAN_EISU_CNV              = 0x0061;
    public static final int     F_KATA_HAN                  = 0x0062;
    public static final int     F_KATA_ZEN                  = 0x0063;
    public static final int     F_KATA_AUTO                 = 0x0064;
    public static final int     F_EISU_HAN                  = 0x0065;
    public static final int     F_EISU_ZEN                  = 0x0066;
    public static final int     F_EISU_AUTO                 = 0x0067;
    public static final int     F_KIGO_HAN                  = 0x0068;
    public static final int     F_KIGO_ZEN                  = 0x0069;
    public static final int     F_KIGO_AUTO                 = 0x006A;
    public static final int     F_KOHO_DEL                  = 0x006B;
    public static final int     F_WX_EISU                   = 0x006C;
    public static final int     F_ESC2                      = 0x006D;
    public static final int     F_RLIM2                     = 0x006E;
    public static final int     F_CHR_BS                    = 0x006F;
    public static final int     F_LIM_OPEN                  = 0x0070;
    public static final int     F_LIM_CLOSE                 = 0x0071;
    public static final int     F_TIKU                      = 0x0072;
    /**
     * The codes run in sequence from 0x0001 to 0x0072, then jump to F_EXTEND at 0x007F. No value
     * from 0x0073 to 0x007E is defined here. A second sequence starts at F_CNV2 0x0080 and ends at
     * F_GET_UNICODE 0x0094.
     */
    public static final int     F_EXTEND                    = 0x007F;
    public static final int     F_CNV2                      = 0x0080;
    public static final int     F_CNV3                      = 0x0081;
    public static final int     F_CNV4                      = 0x0082;
    public static final int     F_CNV5                      = 0x0083;
    public static final int     F_CHAR_INFO                 = 0x0084;
    public static final int     F_FILE_NEW                  = 0x0085;
    public static final int     F_FILE_SAVE                 = 0x0086;
    public static final int     F_FILE_DEL                  = 0x0087;
    public static final int     F_TITLE_ADD                 = 0x0088;
    public static final int     F_TITLE_CHG                 = 0x0089;
    public static final int     F_TITLE_DEL                 = 0x008A;
    public static final int     F_FILE_CHK                  = 0x008B;
    public static final int     F_GET_TREETITLE             = 0x008C;
    public static final int     F_GET_EDIT                  = 0x008D;
    public static final int     F_ATTRIBUTE                 = 0x008E;
    public static final int     F_SET_POS                   = 0x008F;
    public static final int     F_GET_FILETITLE             = 0x0090;
    public static final int     F_FILE_CONV                 = 0x0091;
    /** 部首ソート */
    public static final int     F_SORT_BUSYU                = 0x0092;
    /** 候補ソート */
    public static final int     F_SORT_KOUHO                = 0x0093;
    /** ユニコードの取得 */
    public static final int     F_GET_UNICODE               = 0x0094;
    /** VJE処理結果情報 */
    public static final int     VJE_RESULT              = 0x80;
    /** VJEモードデータ情報 */
    public static final int     VJE_MODEDATA            = 0x40;
    /** VJE未確定データ情報 */
    public static final int     VJE_MBDATA              = 0x20;
    /** VJE確定データ情報 */
    public static final int     VJE_DISPLAYDATA         = 0x10;
    /** VJEリストボックス情報 */
    public static final int     VJE_LBDATA              = 0x8;
    /**
     * ACC_* return codes are enumerated values 0 to 4, so a zero result reads as ACC_ERROR. The
     * VJE_* data kinds above are single bits 0x80, 0x40, 0x20, 0x10 and 0x08, so they can share
     * one mask. Result plus list-box data is 0x80 | 0x08 = 0x88, and (mask & VJE_LBDATA) != 0
     * tests for the second kind.
     */
    public static final int     ACC_ERROR               = 0x0;
    /** 入力VKey使用済み */
    public static final int     ACC_EATEN               = 0x1;
    /** 入力VKey未使用 */
    public static final int     ACC_IGNORED             = 0x2;
    /** Acc終了要求 */
    public static final int     ACC_EXIT                = 0x3;
    /** リストボックスのメモリ確保未 */
    public static final int     ACC_NONLISTBOXMEMORY    = 0x4;
    /**
     * ELEMENT_LEVEL, ELEMENT_TITLE and ELEMENT_DATA are separate bits 1, 2 and 4, with
     * ELEMENT_NON_LEVEL as the empty mask 0. If they are combined, as in ELEMENT_TITLE |
     * ELEMENT_DATA = 0x6, test each one with & rather than ==.
     */
    public static final int     ELEMENT_NON_LEVEL       = 0x0;
    public static final int     ELEMENT_LEVEL           = 0x1;
    public static final int     ELEMENT_TITLE           = 0x2;
    public static final int     ELEMENT_DATA            = 0x4;
    /** 部首位置設定 */
    public static final int     F_SET_POS_BUSYU         = 0x1;
    /** リスト候補位置設定 */
    public static final int     F_SET_POS_KOUHO         = 0x2;
    /** 確定順ソート */
    public static final int     F_SET_SORT_BUSYU_KAKU   = 0x1;
    /** 読み順ソート */
    public static final int     F_SET_SORT_BUSYU_YOMI   = 0x2;
    /** 確定順ソート */
    public static final int     F_SET_SORT_KOUHO_KAKU   = 0x1;
    /** 読み順ソート */
    public static final int     F_SET_SORT_KOUHO_YOMI   = 0x2;
    /** コード順ソート */
    public static final int     F_SET_SORT_KOUHO_CODE   = 0x3;
    /** リストボックスの個数 */
    public static final int     MAX_LISTBOX = 10;
    

    /** リスト情報 **/
    /** 音読み */
    public static final int     KANJI_INFO_ONYOMI       = 1;
    /** 訓読み */
    public static final int     KANJI_INFO_KUNYOMI      = 2;
    /** 種別 */
    public static final int     KANJI_INFO_SYUBETSU     = 3;
    /** 年数 */
    public static final int     KANJI_INFO_NENSU        = 4;
    /** 画数 */
    public static final int     KANJI_INFO_KAKU         = 5;
    /** 水準 */
    public static final int     KANJI_INFO_SUIJYUN      = 6;
    /** 種別1 */
    public static final int     KANJI_INFO1_JYOUYOU         = 0x1;
    /**
     * Kind codes 1 to 4 pair by name with the KANJI_INFO1_*_STR labels below. This class holds no
     * mapping between them, so a caller turning a code into a label must keep the two lists in
     * step.
     */
    public static final int     KANJI_INFO1_JINMEI          = 0x2;
    public static final int     KANJI_INFO1_HYOUGAI         = 0x3;
    public static final int     KANJI_INFO1_GAIJI           = 0x4;
    public static final String   KANJI_INFO1_JYOUYOU_STR   = "常用漢字";
    public static final String   KANJI_INFO1_JINMEI_STR    = "人名漢字";
    public static final String   KANJI_INFO1_HYOUGAI_STR   = "表外漢字";
    public static final String   KANJI_INFO1_GAIJI_STR     = "外字";
    /** 水準 */
    public static final int     KANJI_INFO2_1SUIJYUN        = 0x1;
    /**
     * Level codes 1 to 3 overlap in value with the kind codes above. Whether a value is read
     * against the KANJI_INFO1 or the KANJI_INFO2 table depends on the item it came from:
     * KANJI_INFO_SYUBETSU for the kind, KANJI_INFO_SUIJYUN for the level.
     */
    public static final int     KANJI_INFO2_2SUIJYUN        = 0x2;
    public static final int     KANJI_INFO2_SONOTA          = 0x3;
    /**
     * These labels use full-width digits, so an equality test against the same text written with
     * ASCII digits does not match.
     */
    public static final String   KANJI_INFO2_1SUIJYUN_STR   = "第１水準";   // 第1水準
    public static final String   KANJI_INFO2_2SUIJYUN_STR   = "第２水準";   // 第2水準
    public static final String   KANJI_INFO2_SONOTA_STR     = "";           // 空文字
    
    
    
    /**
     * This is static and not final, and its value at construction time sizes the tListBox array of
     * every later instance. The constructor always fills slots 0 to 9, so the value must be at
     * least 10 before any instance is built. Otherwise construction throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int m_iListMax = 10;   /** リストボックス個数 **/
    
    /** 関数ID */
    private int wDataStatus;
    /** データIDの組合せ */
    private int  wDataUpdate;
    /**
     * The five input buffers are 256 bytes each, allocated by the constructor. init() empties each
     * one by writing 0 into its first byte only. That marks an empty zero-terminated string and
     * leaves the other 255 bytes as they were.
     */
    private byte[]  lpchString1;
    private byte[]  lpchString2;
    private byte[]  lpchString3;
    private byte[]  lpchString4;
    private byte[]  lpchString5;
    /** 入力するVKEY */
    private int wVkey;
    /**
     * Result, display, message and status each pair a cch length with an lpch buffer. init()
     * zeroes the length and the first byte together, so both sides agree that the text is empty.
     */
    private int cchResult;
    private byte[] lpchResult;
    private int cchDisplay;
    private byte[]  lpchDisplay;
    private int        cchMessage;    /** メッセージ(エラー表示など) */
    private byte[]    lpchMessage;
    
    private int        cchStatus;
    private byte[]   lpchStatus;
    
    /** リストデータ */
    private int        wCurrentList;            /* カレントアクティブリスト */
    /**
     * The array holds the same ten objects as tListBox1 to tListBox10, so a change made through
     * getTListBoxIndexed(0) also shows through getTListBox1(). The constructor sets up this link
     * only once. Replacing a box later with setTListBox3 alone updates just the field, and slot 2
     * keeps the old object until setTListBoxIndexed(2, ...) is also called.
     */
    private VjeBsyListBox[] tListBox;                /* リストボックスの情報 */
    private VjeBsyListBox tListBox1;
    private VjeBsyListBox tListBox2;
    private VjeBsyListBox tListBox3;
    private VjeBsyListBox tListBox4;
    private VjeBsyListBox tListBox5;
    private VjeBsyListBox tListBox6;
    private VjeBsyListBox tListBox7;
    private VjeBsyListBox tListBox8;
    private VjeBsyListBox tListBox9;
    private VjeBsyListBox tListBox10;
    
    private int cchLBItemInfoSize;
    
    /** NDK処理に必要なFieldID等の取得 */
    public static native void initFIDs();
    
    /** コンストラクタ */
    VjeBsyAccdata()
    {
        // Every buffer is allocated here and kept across calls; init() never reallocates. Text
        // inside a buffer therefore ends at its cch length or its first 0 byte, not at the array
        // length.
        setLpchString1     (new byte[256]);
        setLpchString2     (new byte[256]);
        setLpchString3     (new byte[256]);
        setLpchString4     (new byte[256]);
        setLpchString5     (new byte[256]);
        
        setLpchResult      (new byte[256]);
        // The display buffer is 20480 bytes, eighty times the 256 bytes used for each other
        // buffer.
        setLpchDisplay     (new byte[20480]);
        setLpchMessage     (new byte[256]);
        setLpchStatus      (new byte[256]);
        
        /** リストボックス配列を生成する */
        setTListBox     (new VjeBsyListBox[m_iListMax]);
        
        // The ten boxes must exist before the array is filled below, because setTListBoxIndexed
        // stores whatever the field holds at that moment. Swapping the two blocks would put null
        // into every slot.
        setTListBox1    (new VjeBsyListBox());
        setTListBox2    (new VjeBsyListBox());
        setTListBox3    (new VjeBsyListBox());
        setTListBox4    (new VjeBsyListBox());
        setTListBox5    (new VjeBsyListBox());
        setTListBox6    (new VjeBsyListBox());
        setTListBox7    (new VjeBsyListBox());
        setTListBox8    (new VjeBsyListBox());
        setTListBox9    (new VjeBsyListBox());
        setTListBox10   (new VjeBsyListBox());
        
        /** 各リストボックスの参照を配列にセットする */
        setTListBoxIndexed(0, tListBox1);
        setTListBoxIndexed(1, tListBox2);
        setTListBoxIndexed(2, tListBox3);
        setTListBoxIndexed(3, tListBox4);
        setTListBoxIndexed(4, tListBox5);
        setTListBoxIndexed(5, tListBox6);
        setTListBoxIndexed(6, tListBox7);
        setTListBoxIndexed(7, tListBox8);
        setTListBoxIndexed(8, tListBox9);
        // Slot n receives tListBox(n+1), ending with index 9 holding tListBox10. If m_iListMax is
        // above 10, the extra slots stay null, and any indexed accessor on them throws
        // NullPointerException.
        setTListBoxIndexed(9, tListBox10);
    }
    
    
    /**
     * Resets the per-call state without reallocating. The function code, update mask, virtual key,
     * every length and wCurrentList go to 0, each buffer is emptied by its first byte, and then
     * initFIDs runs. The list boxes and their contents are left untouched. A buffer that a setter
     * has replaced with null or a zero-length array makes this throw before initFIDs is reached,
     * because the steps run in order.
     */
    public void init()
    {
        wDataStatus = 0;
        wDataUpdate = 0;
        lpchString1[0] = 0;
        lpchString2[0] = 0;
        lpchString3[0] = 0;
        lpchString4[0] = 0;
        lpchString5[0] = 0;
        
        wVkey = 0;
        cchResult = 0;
        lpchResult[0] = 0;
        cchDisplay = 0;
        lpchDisplay[0] = 0;
        cchMessage = 0;
        lpchMessage[0] = 0;
        cchStatus = 0;
        lpchStatus[0] = 0;
        
        // Reset to 0 with the other counters. Nothing in this class checks this value against the
        // number of list boxes.
        wCurrentList = 0;
        
        /** NDK処理に必要なFieldID等の取得 */
        initFIDs();
    }
	
	/** セッター関数 */
    public void setWDataStatus(int wDataStatus)
    {
		// Meant to hold one of the F_* function codes, which are compared by value. The setter
		// stores any int as given, with no range check.
		this.wDataStatus = wDataStatus;
    }
    
    /** ゲッター */
    public int getWDataStatus()
    {
		return wDataStatus;
    }
    
    /** セッター */
    public void setWDataUpdate(int wDataUpdate)
    {
		// Holds an OR of VJE_* bits, for example VJE_MBDATA | VJE_DISPLAYDATA = 0x30. This setter
		// replaces the whole mask, so adding one kind takes setWDataUpdate(getWDataUpdate() |
		// flag).
		this.wDataUpdate = wDataUpdate;
    }
    
    /** ゲッター */
    public int getWDataUpdate()
    {
		return wDataUpdate;
    }
    
    /** セッター */
    public void setLpchString1(byte[] lpchString1)
    {
		// Stores the reference itself, so the caller's array becomes this object's buffer, and
		// later writes by either side are shared. init() needs the array to have at least one
		// element.
		this.lpchString1 = lpchString1;
    }
    
    /** ゲッター */
    public byte[] getLpchString1()
    {
		// Returns the live buffer, not a copy, so writing into it changes this object's data
		// directly.
		return lpchString1;
    }
    
    /** セッター */
    public void setLpchString2(byte[] lpchString2)
    {
		// Shares the caller's array the same way as setLpchString1; init() writes its first byte.
		this.lpchString2 = lpchString2;
    }
    
    /** ゲッター */
    public byte[] getLpchString2()
    {
		return lpchString2;
    }
    
    /** セッター */
    public void setLpchString3(byte[] lpchString3)
    {
		this.lpchString3 = lpchString3;
    }
    
    /** ゲッター */
    public byte[] getLpchString3()
    {
		return lpchString3;
    }
    
    /** セッター */
    public void setLpchString4(byte[] lpchString4)
    {
		// The constructor installs a 256-byte array here, but a replacement may be any non-empty
		// size.
		this.lpchString4 = lpchString4;
    }
    
    /** ゲッター */
    public byte[] getLpchString4()
    {
		return lpchString4;
    }
    
    /** セッター */
    public void setLpchString5(byte[] lpchString5)
    {
		this.lpchString5 = lpchString5;
    }
    
    /** ゲッター */
    public byte[] getLpchString5()
    {
		return lpchString5;
    }
    
    /** セッター */
    public void setWVkey(int wVkey)
    {
		// The ACC_EATEN and ACC_IGNORED return codes report whether this key was consumed. init()
		// resets it to 0.
		this.wVkey = wVkey;
    }
    
    /** ゲッター */
    public int getWVkey()
    {
		return wVkey;
    }
    
    /** セッター */
    public void setCchResult(int cchResult)
    {
		// The length is kept apart from lpchResult and is never checked against the buffer size.
		// Keep it no larger than the buffer currently installed.
		this.cchResult = cchResult;
    }
    
    /** ゲッター */
    public int getCchResult()
    {
		return cchResult;
    }
    
    /** セッター */
    public void setLpchResult(byte[] lpchResult)
    {
		// Replacing the buffer leaves cchResult as it was, so set the length again when the new
		// text differs.
		this.lpchResult = lpchResult;
    }
    
    /** ゲッター */
    public byte[] getLpchResult()
    {
		return lpchResult;
    }
    
    /** セッター */
    public void setCchDisplay(int cchDisplay)
    {
		// cchDisplay must not exceed the length of the installed display buffer, which the
		// constructor makes 20480 bytes.
		this.cchDisplay = cchDisplay;
    }
    
    /** ゲッター */
    public int getCchDisplay()
    {
		return cchDisplay;
    }
    
    /** セッター */
    public void setLpchDisplay(byte[] lpchDisplay)
    {
		// A replacement array swaps out the 20480-byte buffer the constructor made, and later
		// writes to it then reach the caller's array.
		this.lpchDisplay = lpchDisplay;
    }
    
    /** ゲッター */
    public byte[] getLpchDisplay()
    {
		return lpchDisplay;
    }
    
    /** セッター */
    public void setCchMessage(int cchMessage)
    {
		// This length and lpchMessage are set separately, so update both when the message changes.
		this.cchMessage = cchMessage;
    }
    
    /** ゲッター */
    public int getCchMessage()
    {
		return cchMessage;
    }
    
    /** セッター */
    public void setLpchMessage(byte[] lpchMessage)
    {
		this.lpchMessage = lpchMessage;
    }
    
    /** ゲッター */
    public byte[] getLpchMessage()
    {
		return lpchMessage;
    }
    
    
    /** セッター */
    public void setCchStatus(int cchStatus)
    {
		// As with the other lengths, nothing ties this value to the size of lpchStatus.
		this.cchStatus = cchStatus;
    }
    
    /** ゲッター */
    public int getCchStatus()
    {
		return cchStatus;
    }
    
    /** セッター */
    public void setLpchStatus(byte[] lpchStatus)
    {
		this.lpchStatus = lpchStatus;
    }
    
    /** ゲッター */
    public byte[] getLpchStatus()
    {
		return lpchStatus;
    }
    
    
    /** セッター */
    public void setWCurrentList(int wCurrentList)
    {
		// Stored without any check against the length of the tListBox array.
		this.wCurrentList = wCurrentList;
    }
    
    /** ゲッター */
    public int getWCurrentList()
    {
		return wCurrentList;
    }
    
    /** セッター */
    public void setTListBox(VjeBsyListBox[] tListBox)
    {
		// Replaces the whole array, while the tListBox1 to tListBox10 fields keep the old boxes.
		// The new array needs a non-null box in every slot that the ...Index accessors will later
		// use.
		this.tListBox = tListBox;
    }
    
    /** セッター */
    public void setTListBoxIndexed(int nIndex, VjeBsyListBox tListBox)
    {
		// nIndex must lie in 0 to length minus 1, or ArrayIndexOutOfBoundsException is thrown. The
		// matching tListBoxN field is not updated.
		this.tListBox[nIndex] = tListBox;
    }
    
    /** ゲッター */
    public VjeBsyListBox[] getTListBox()
    {
		return tListBox;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBoxIndexed(int nIndex)
    {
		// Returns the object in that slot, which is null if the slot was never filled.
		return tListBox[nIndex];
    }
    
    /** セッター */
    public void setTListBox1(VjeBsyListBox tListBox1)
    {
		// Updates only this field. Array slot 0 still refers to the box placed there by the
		// constructor or by setTListBoxIndexed(0, ...).
		this.tListBox1 = tListBox1;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox1()
    {
		// This returns the same object as getTListBoxIndexed(0) only while no setter has changed
		// one side alone.
		return tListBox1;
    }
    
    /** セッター */
    public void setTListBox2(VjeBsyListBox tListBox2)
    {
		this.tListBox2 = tListBox2;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox2()
    {
		return tListBox2;
    }
    
    /** セッター */
    public void setTListBox3(VjeBsyListBox tListBox3)
    {
		this.tListBox3 = tListBox3;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox3()
    {
		return tListBox3;
    }
    
    /** セッター */
    public void setTListBox4(VjeBsyListBox tListBox4)
    {
		this.tListBox4 = tListBox4;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox4()
    {
		return tListBox4;
    }
    
    /** セッター */
    public void setTListBox5(VjeBsyListBox tListBox5)
    {
		this.tListBox5 = tListBox5;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox5()
    {
		return tListBox5;
    }
    
    /** セッター */
    public void setTListBox6(VjeBsyListBox tListBox6)
    {
		this.tListBox6 = tListBox6;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox6()
    {
		return tListBox6;
    }
    
    /** セッター */
    public void setTListBox7(VjeBsyListBox tListBox7)
    {
		this.tListBox7 = tListBox7;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox7()
    {
		return tListBox7;
    }
    
    /** セッター */
    public void setTListBox8(VjeBsyListBox tListBox8)
    {
		this.tListBox8 = tListBox8;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox8()
    {
		return tListBox8;
    }
    
    /** セッター */
    public void setTListBox9(VjeBsyListBox tListBox9)
    {
		this.tListBox9 = tListBox9;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox9()
    {
		return tListBox9;
    }
    
    /** セッター */
    public void setTListBox10(VjeBsyListBox tListBox10)
    {
		// Slot 9 of the array is left alone, just as each setTListBoxN leaves its own slot.
		this.tListBox10 = tListBox10;
    }
    
    /** ゲッター */
    public VjeBsyListBox getTListBox10()
    {
		return tListBox10;
    }
    
    /** 指定番号のVjeBsyListBoxオブジェクトへの委譲 */
    /** セッター */
    public void setLpchLBTitleIndex(int nIndex, byte[] lpchLBTitle)
    {
		// Every ...Index accessor from here on reads tListBox[nIndex], not the tListBoxN fields,
		// and forwards to that box. nIndex must be a valid slot that holds a box.
		tListBox[nIndex].setLpchLBTitle(lpchLBTitle);
    }
    
    /** ゲッター */
    public byte[] getLpchLBTitleIndex(int nIndex)
    {
		return tListBox[nIndex].getLpchLBTitle();
    }
    
    /** セッター */
    public void setLpchLBLevelIndex(int nIndex, byte[] lpchLBLevel)
    {
		tListBox[nIndex].setLpchLBLevel(lpchLBLevel);
    }
    
    /** ゲッター */
    public byte[] getLpchLBLevelIndex(int nIndex)
    {
		return tListBox[nIndex].getLpchLBLevel();
    }
    
    /** セッター */
    public void setCchLBListLenIndex(int nIndex, int cchLBListLen)
    {
		// Sets only the per-box length. No buffer on this class is resized to match it.
		tListBox[nIndex].setCchLBListLen(cchLBListLen);
    }
    
    /** ゲッター */
    public int getCchLBListLenIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBListLen();
    }
    
    /** セッター */
    public void setLpchLBListIndex(int nIndex, byte[] lpchLBList)
    {
		tListBox[nIndex].setLpchLBList(lpchLBList);
    }
    
    /** ゲッター */
    public byte[] getLpchLBListIndex(int nIndex)
    {
		return tListBox[nIndex].getLpchLBList();
    }
    
    /** セッター */
    public void setLpchLBListInfoIndex(int nIndex, byte[] lpchLBListInfo)
    {
		// Forwards to setLpchLBItemInfo, the same target that setLpchLBItemInfoIndex uses, so both
		// setters write one field and the later call wins.
		tListBox[nIndex].setLpchLBItemInfo(lpchLBListInfo);
    }
    
    /** ゲッター */
    public byte[] getLpchLBListInfoIndex(int nIndex)
    {
		// Returns the same array as getLpchLBItemInfoIndex for the same index.
		return tListBox[nIndex].getLpchLBItemInfo();
    }
    
    /** セッター */
    public void setCchLBItemPageFirstIndex(int nIndex, int cchLBItemPageFirst)
    {
		// Each count setter below stores the value in the chosen box without checking it against
		// the other counts.
		tListBox[nIndex].setCchLBItemPageFirst(cchLBItemPageFirst);
    }
    
    /** ゲッター */
    public int getCchLBItemPageFirstIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemPageFirst();
    }
    
    /** セッター */
    public void setCchLBItemTotalIndex(int nIndex, int cchLBItemTotal)
    {
		tListBox[nIndex].setCchLBItemTotal(cchLBItemTotal);
    }
    
    /** ゲッター */
    public int getCchLBItemTotalIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemTotal();
    }
    
    /** セッター */
    public void setCchLBItemNumIndex(int nIndex, int cchLBItemNum)
    {
		tListBox[nIndex].setCchLBItemNum(cchLBItemNum);
    }
    
    /** ゲッター */
    public int getCchLBItemNumIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemNum();
    }
    
    /** セッター */
    public void setCchLBItemNumMaxIndex(int nIndex, int cchLBItemNumMax)
    {
		tListBox[nIndex].setCchLBItemNumMax(cchLBItemNumMax);
    }
    
    /** ゲッター */
    public int getCchLBItemNumMaxIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemNumMax();
    }
    
    /** セッター */
    public void setCchLBItemLenMaxIndex(int nIndex, int cchLBItemLenMax)
    {
		tListBox[nIndex].setCchLBItemLenMax(cchLBItemLenMax);
    }
    
    /** ゲッター */
    public int getCchLBItemLenMaxIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemLenMax();
    }
    
    /** セッター */
    public void setCchLBItemHeadIndex(int nIndex, int cchLBItemHead)
    {
		tListBox[nIndex].setCchLBItemHead(cchLBItemHead);
    }
    
    /** ゲッター */
    public int getCchLBItemHeadIndex(int nIndex)
    {
		return tListBox[nIndex].getCchLBItemHead();
    }
    
    /** セッター */
    public void setCchLBItemInfoSizeIndex(int nIndex, int cchLBItemInfoSize)
    {
		// Writes the size held by the list box at nIndex. The cchLBItemInfoSize field declared on
		// this class is not changed.
		tListBox[nIndex].setCchLBItemInfoSize(cchLBItemInfoSize);
    }
    
    /** ゲッター */
    public int getCchLBItemInfoSizeIndex(int nIndex)
    {
		// Reads the box's own size. Different slots may hold different values.
		return tListBox[nIndex].getCchLBItemInfoSize();
    }
    
    /** セッター */
    public void setLpchLBItemInfoIndex(int nIndex, byte[] lpchLBItemInfo)
    {
		// Writes the same field as setLpchLBListInfoIndex.
		tListBox[nIndex].setLpchLBItemInfo(lpchLBItemInfo);
    }
    
    /** ゲッター */
    public byte[] getLpchLBItemInfoIndex(int nIndex)
    {
		// Shares its source with getLpchLBListInfoIndex, so both return the same array for one
		// index.
		return tListBox[nIndex].getLpchLBItemInfo();
    }
    
}
