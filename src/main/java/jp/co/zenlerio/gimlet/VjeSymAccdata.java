package jp.co.zenlerio.gimlet;

/**
 * アクセサリからのすべてのデータと機能へアクセス可能にするクラス
 * ＜機能＞<BR>
 * １）　アクセサリからのすべてのデータと、機能へアクセスを可能にする<BR>
 * 
 */
public class VjeSymAccdata extends VjeSymListBox {
	/** 初期化　*/
	public static final int F_INIT		= 0x0001;
	/** 再表示　*/
	public static final int F_SCRN		= 0x0002;
	/** toggle　*/
	public static final int F_CNV		= 0x0003;
	/** 平仮名　*/
	public static final int F_HIRA_CNV	= 0x0004;
	/** 片仮名　*/
	public static final int F_KATA_CNV	= 0x0005;
	/** 全英　*/
	public static final int F_ZEN_CNV		= 0x0006;
	/** 半英　*/
	public static final int F_HAN_CNV		= 0x0007;
	/** 無変換　*/
	public static final int F_NO_CNV		= 0x0008;
	/** 文字コード　*/
	public static final int F_CODE			= 0x0009;
	/** 空白　*/
	public static final int F_SPACE		= 0x000a;
	/** 固定　*/
	public static final int F_KANA_LOCK	= 0x000b;
	/** 連文　*/
	public static final int F_CNV_NBLK	= 0x000c;
	/** カーソル右移動　*/
	public static final int F_RIGHT		= 0x000d;
	/** カーソル左移動　*/
	public static final int F_LEFT		= 0x000e;
	/** バックスペース　*/
	public static final int F_BS			= 0x000f;
	/** 削除　*/
	public static final int F_DEL			= 0x0010;
	/** ローマ字モード　*/
	public static final int F_ROM			= 0x0011;
	/** ひらがなモード　*/
	public static final int F_HIRA		= 0x0012;
	/** カタカナモード　*/
	public static final int F_KATA		= 0x0013;
	/** 全英モード　*/
	public static final int F_ZEN			= 0x0014;
	/** 半英モード　*/
	public static final int F_HAN			= 0x0015;
	/** 辞書オープン　*/
	public static final int F_OPEN		= 0x0016;
	/** ユーザー辞書オープン　*/
	public static final int F_UOPEN		= 0x0017;
	/** 文字コード入力桁数　*/
	public static final int F_CODE_CNT	= 0x0018;
	/** 前リストページ　*/
	public static final int F_LLIM		= 0x0019;
	/** 次リストページ　*/
	public static final int F_RLIM		= 0x001a;
	/** キャンセル　*/
	public static final int F_CANCEL		= 0x001b;
	/** 無変換２　*/
	public static final int F_NO_CNV2		= 0x001c;
	/** ＣＴＲＬ　*/
	public static final int F_CTRL		= 0x001d;
	/** 文字　*/
	public static final int F_CHR			= 0x001e;
	/** 辞書クローズ　*/
	public static final int F_CLOSE		= 0x001f;

	/** 漢字変換　*/
	public static final int F_KNJ			= 0x0020;
	/** ユーザー辞書クローズ　*/
	public static final int F_UCLOSE	= 0x0021;
	/** 無変換（全削除）　*/
	public static final int F_CANALL		= 0x0022;
	/** 変換英数　*/
	public static final int F_EISUU		= 0x0023;
	/** UNDO　*/
	public static final int F_UNDO		= 0x0024;
	/** 動作モード　*/
	public static final int F_DMODE		= 0x0025;
	/** UNDO２　*/
	public static final int F_UNDO2		= 0x0026;
	/** 動作モード取得　*/
	public static final int F_GET_MODE	= 0x0027;
	/** CAPS LOCK ON　*/
	public static final int F_CAPS_ON	= 0x0028;
	/** CAPS LOCK OFF　*/
	public static final int F_CAPS_OFF	= 0x0029;
	/** 登録　*/
	public static final int F_TOUROKU	= 0x002a;
	/** 削除　*/
	public static final int F_SAKUJYO	= 0x002b;
	/** モ－ド表示要求　*/
	public static final int F_MODE			= 0x002c;
	/** 変換付加　*/
	public static final int F_REV_SPACE	= 0x002d;
	/** マルチ選択　*/
	public static final int F_MB_SEL		= 0x002e;
	/** リストボックス選択　*/
	public static final int F_LB_SEL		= 0x002f;

	/** 辞書単語登録オープン　*/
	public static final int F_ROM_OPEN	= 0x0030;
	/** 辞書単語登録クローズ　*/
	public static final int F_ROM_CLOSE	= 0x0031;
	/** 文節連文連動　*/
	public static final int F_CNV_BBLK	= 0x0032;
	/** 文節候補選択連動　*/
	public static final int F_CNV_BKOHO	= 0x0033;
	/** 全文候補選択　*/
	public static final int F_CNV_NKOHO	= 0x0034;
	/** 文節数取得要求　*/
	public static final int F_CNV_BUNL	= 0x0035;
	/** 文節情報取得要求　*/
	public static final int F_CNV_BUNS	= 0x0036;
	/** 文節変換開始　*/
	public static final int F_CNV_BCNV	= 0x0037;
	/** ATOK連動要求　*/
	public static final int F_ATOK_KAKU	= 0x0038;
	/** ATOK 1文節連動要求　*/
	public static final int F_ATOK_1KAKU	= 0x0039;
	/** ATOK 先頭文字選択連動要求　*/
	public static final int F_ATOK_TOPKAKU	= 0x003a;
	/** ATOK 文末文字連動要求　*/
	public static final int F_ATOK_ENDKAKU	= 0x003b;
	/** ATOKモード変更要求　*/
	public static final int F_ATOK_MODE		= 0x003c;
	/** ATOK連動英数転送要求　*/
	public static final int F_ATOK_EISUU	= 0x003d;
	/** ATOK連動かな転送要求　*/
	public static final int F_ATOK_KANA		= 0x003e;
	/** ATOK連動全角確定要求　*/
	public static final int F_ATOK_ZEN_FIX	= 0x003f;

	/** ATOK連動半角確定要求　*/
	public static final int F_ATOK_HAN_FIX	= 0x0040;
	/** WX目のみ用かなモード変更　*/
	public static final int F_WX_KANA	= 0x0041;
	/** 複合確定　*/
	public static final int F_FUKUGOU	= 0x0042;
	/** 変換　*/
	public static final int F_CNV1		= 0x0043;
	/** ATOKBS　*/
	public static final int F_CNV_ATK	= 0x0044;
	/** 全文変換系（変換中）　*/
	public static final int F_CNV_NCNV	= 0x0045;
	/** 全文変換系（空き）　*/
	public static final int F_CNV_NCNV1	= 0x0046;
	/** 全文変換系（全文変換中ATOK）　*/
	public static final int F_CNV_NCNV_ATK	= 0x0047;
	/** 文節変換系（空き）　*/
	public static final int F_CNV_BCNV1	= 0x0048;
	/** 文節変換系（文節変換中ATOK）　*/
	public static final int F_CNV_BCNV_ATK	= 0x0049;
	/** 全文連文系（連文中）　*/
	public static final int F_CNV_NBLK1	= 0x004a;
	/** 全文連文系（全文連文中ATOK）　*/
	public static final int F_CNV_NBLK_ATK	= 0x004b;
	/** 文節連文系（連文中）　*/
	public static final int F_CNV_BBLK1	= 0x004c;
	/** 文節連文系（文節連文中ATOK）　*/
	public static final int F_CNV_BBLK_ATK	= 0x004d;
	/** 変換（オプション１）　*/
	public static final int F_CNV_OPT1	= 0x004e;
	/** 変換（オプション２）　*/
	public static final int F_CNV_OPT2	= 0x004f;

	/** 変換（オプション３）　*/
	public static final int F_CNV_OPT3	= 0x0050;
	/** 変換（オプション４）　*/
	public static final int F_CNV_OPT4	= 0x0051;
	/** 変換（オプション５）　*/
	public static final int F_CNV_OPT5	= 0x0052;
	/** 変換（オプション６）　*/
	public static final int F_CNV_OPT6	= 0x0053;
	/** 変換（オプション７）　*/
	public static final int F_CNV_OPT7	= 0x0054;
	/** 変換（オプション８）　*/
	public static final int F_CNV_OPT8	= 0x0055;
	/** 変換（オプション９）　*/
	public static final int F_CNV_OPT9	= 0x0056;
	/** 変換（オプション１０）　*/
	public static final int F_CNV_OPT10	= 0x0057;
	/** 辞書単語登録(変換始めの位置)　*/
	public static final int F_DIC_OPEN = 0x0058;
	/** 辞書単語登録クローズ　*/
	public static final int F_DIC_CLOSE	= 0x0059;
	/** ATOKモード変更要求　*/
	public static final int F_HIRA_KATA	= 0x005a;
	/** ATOK全文変換中クリア　*/
	public static final int F_ATOK_BS	= 0x005b;
	/** Fkey　*/
	public static final int F_FKEY		= 0x005c;
	/** 動作モード連動キー操作　*/
	public static final int F_KLK_ON	= 0x005d;
	/** 動作モード連動キー操作　*/
	public static final int F_KLK_OFF	= 0x005e;
	/** 強変換　*/
	public static final int F_ATOK_CNV	= 0x005f;

	/** 最終候補キー　*/
	public static final int F_KOHOMAX			= 0x0060;
	/** 英数変換（半角）　*/
	public static final int F_HAN_EISU_CNV		= 0x0061;
	/** 片仮名（半角）　*/
	public static final int F_KATA_HAN			= 0x0062;
	/** 片仮名（全角）　*/
	public static final int F_KATA_ZEN			= 0x0063;
	/** 片仮名（変換のみ仮名）　*/
	public static final int F_KATA_AUTO			= 0x0064;
	/** 英数（半角）　*/
	public static final int F_EISU_HAN			= 0x0065;
	/** 英数（全角）　*/
	public static final int F_EISU_ZEN			= 0x0066;
	/** 英数（変換のみ英数）　*/
	public static final int F_EISU_AUTO			= 0x0067;
	/** 記号（半角）　*/
	public static final int F_KIGO_HAN			= 0x0068;
	/** 記号（全角）　*/
	public static final int F_KIGO_ZEN			= 0x0069;
	/** 記号（変換のみ記号）　*/
	public static final int F_KIGO_AUTO			= 0x006a;
	/** 候補削除　*/
	public static final int F_KOHO_DEL			= 0x006b;
	/** ＷＸ〜英字モード　*/
	public static final int F_WX_EISU			= 0x006c;
	/** 無変換（一文字削除）　*/
	public static final int F_ESC2				= 0x006d;
	/** 前変換ブロックへカーソル移動　*/
	public static final int F_RLIM2				= 0x006e;
	/** カーソル右移動（変換前のみ）　*/
	public static final int F_CHR_BS			= 0x006f;
	/** ロック動作（開く）　*/
	public static final int F_LIM_OPEN			= 0x0070;

	/** ロック動作（閉じる）　*/
	public static final int F_LIM_CLOSE			= 0x0071;
	/** 逐語変換　*/
	public static final int F_TIKU				= 0x0072;

	/** 拡張変換指定　*/
	public static final int F_EXTEND			= 0x007F;

	/** 変換２　*/
	public static final int F_CNV2		= 0x0080;
	/** 変換３　*/
	public static final int F_CNV3		= 0x0081;
	/** 変換４　*/
	public static final int F_CNV4		= 0x0082;
	/** 変換５　*/
	public static final int F_CNV5		= 0x0083;
	/** 文字情報　*/
	public static final int F_CHAR_INFO	= 0x0084;
	/** ファイル新規　*/
	public static final int F_FILE_NEW	= 0x0085;
	/** ファイル保存　*/
	public static final int F_FILE_SAVE	= 0x0086;
	/** ファイル削除　*/
	public static final int F_FILE_DEL	= 0x0087;
	/** タイトル追加　*/
	public static final int F_TITLE_ADD	= 0x0088;
	/** タイトル変更　*/
	public static final int F_TITLE_CHG	= 0x0089;
	/** タイトル削除　*/
	public static final int F_TITLE_DEL	= 0x008a;
	/** ファイルリスト反映　*/
	public static final int F_FILE_CHK	= 0x008b;
	/** タイトルデータ取得　*/
	public static final int F_GET_TREETITLE	= 0x008c;
	/** 変換データ取得　*/
	public static final int F_GET_EDIT	= 0x008d;
	/** 属性設定要求　*/
	public static final int F_ATTRIBUTE		= 0x008e;
	/** 位置設定　*/
	public static final int F_SET_POS		= 0x008f;

	/** ファイルタイトル取得　*/
	public static final int F_GET_FILETITLE	= 0x0090;
	/** リストボックスＸＭＬファイル→テキスト変換開始　*/
	public static final int F_FILE_CONV		= 0x0091;
	/** 部首ソート要求　*/
	public static final int F_SORT_BUSYU	= 0x0092;
	/** 候補データソート要求　*/
	public static final int F_SORT_KOUHO	= 0x0093;
	/** ユニコードデータ変換要求　*/
	public static final int F_GET_UNICODE	= 0x0094;


	/** アクセサリ側からの変換結果文字列が存在　*/
	public static final int VJE_RESULT			= 0x0080;
	/** モード表示更新データ　*/
	public static final int VJE_MODEDATA		= 0x0040;
	/** マルチ選択更新フラグ　*/
	public static final int VJE_MBDATA			= 0x0020;
	/** ディスプレイ表示更新　*/
	public static final int VJE_DISPLAYDATA	= 0x0010;
	/** リストボックスデータ更新　*/
	public static final int VJE_LBDATA			= 0x0008;

	/** エラー　*/
	public static final int ACC_ERROR			= 0x0000;
	/** アクセサリーが文字を食った　*/
	public static final int ACC_EATEN	= 0x0001;	
	/** 文字を食っていない　*/
	public static final int ACC_IGNORED	= 0x0002;
	/** ＵＩ終了要求あり　*/
	public static final int ACC_EXIT	= 0x0003;
	/** ＬＩＳＴ情報領域不足*/
	public static final int ACC_NONLISTBOXMEMORY	= 0x0004;
	/** リストボックスのLEVEL（レベルなし）　*/
	public static final int ELEMENT_NON_LEVEL	= 0x0000;
	/** リストボックスのLEVEL（レベルあり）　*/
	public static final int ELEMENT_LEVEL		= 0x0001;
	/** リストボックスのLEVEL（タイトル）　*/
	public static final int ELEMENT_TITLE		= 0x0002;
	/** リストボックスのLEVEL（データ）　*/
	public static final int ELEMENT_DATA		= 0x0004;

	/** 位置設定：部首ソート要求　*/
	public static final int F_SET_POS_BUSYU		= 0x0001;
	/** 位置設定：候補データソート要求　*/
	public static final int F_SET_POS_KOUHO		= 0x0002;

	/** 部首ソート要求：画順ソート　*/
	public static final int F_SET_SORT_BUSYU_KAKU = 0x0001;
	/** 部首ソート要求：読みソート　*/
	public static final int F_SET_SORT_BUSYU_YOMI = 0x0002;

	/** 候補ソート要求：画順ソート　*/
	public static final int F_SET_SORT_KOUHO_KAKU = 0x0001;
	/** 候補ソート要求：読みソート　*/
	public static final int F_SET_SORT_KOUHO_YOMI = 0x0002;
	/** 候補ソート要求：コードソート　*/
	public static final int F_SET_SORT_KOUHO_CODE = 0x0003;

	/** リストボックスの個数　*/
	public static final int MAX_LISTBOX = 10;
	/**
	 * MAX_LISTBOX seeds this static, and the constructor sizes the list box array from it. The
	 * constructor then always fills slots 0 through 9, so a value below 10 makes it throw
	 * ArrayIndexOutOfBoundsException, and a value above 10 leaves the extra slots null. The F_
	 * codes are sequential command numbers, not bits, and 0x0073 to 0x007E are unassigned. The
	 * VJE_ flags are single bits that can be combined: VJE_RESULT | VJE_LBDATA is 0x88. F_CNV2
	 * (0x0080) and VJE_RESULT share a value, so the two sets must never be compared against each
	 * other. The F_SET_POS_ and F_SET_SORT_ values reuse 1 to 3 and only have meaning next to the
	 * request they qualify.
	 */
	private static int m_iListMax = MAX_LISTBOX;

	/** データ状態変化 */
	private int wDataStatus;
	/** データ更新フラグ */
	private int wDataUpdate;
	/** 文字列入力バッファ */
	private byte[] lpchString1;
	/** 文字列入力バッファ２ */
	private byte[] lpchString2;
	/** 文字列入力バッファ３ */
	private byte[] lpchString3;
	/** 文字列入力バッファ４ */
	private byte[] lpchString4;
	/** 文字列入力バッファ５ */
	private byte[] lpchString5;
	/** アクセサリ状態取得 */
	private int wVkey;
	/** 変換結果文字列 */
	private int cchResult;
	/**
	 * Holds the result bytes. cchResult is a separate count, and nothing here checks it against
	 * this array's length.
	 */
	private byte[] lpchResult;
	/** 表示文字列 */
	private int cchDisplay;
	/**
	 * Display buffer, 20480 bytes by default. As with the other cch fields, cchDisplay is not tied
	 * to the array size.
	 */
	private byte[] lpchDisplay;
	/**メッセージ文字列*/
	private int cchMessage;
	/**
	 * Message buffer, 256 bytes by default, with its own length in cchMessage.
	 */
	private byte[] lpchMessage;
	/** ステータス文字列 */
	private int cchStatus;
	/**
	 * Status buffer, 256 bytes by default, with its own length in cchStatus.
	 */
	private byte[] lpchStatus;
	/** カレントリストボックス */
	private int wCurrentList;

	/**
	 * Every Index accessor goes through this array rather than the tListBox1 to tListBox10 fields.
	 * A valid index is 0 to 9, and a null slot gives NullPointerException.
	 */
	private VjeSymListBox[] tListBox;

	/** リストボックス情報 */
	private VjeSymListBox tListBox1;
	/** リストボックス情報 */
	private VjeSymListBox tListBox2;
	/** リストボックス情報 */
	private VjeSymListBox tListBox3;
	/** リストボックス情報 */
	private VjeSymListBox tListBox4;
	/** リストボックス情報 */
	private VjeSymListBox tListBox5;
	/** リストボックス情報 */
	private VjeSymListBox tListBox6;
	/** リストボックス情報 */
	private VjeSymListBox tListBox7;
	/** リストボックス情報 */
	private VjeSymListBox tListBox8;
	/** リストボックス情報 */
	private VjeSymListBox tListBox9;
	/** リストボックス情報 */
	private VjeSymListBox tListBox10;
	/** リストボックス用アイテム情報構造体のサイズ */
	private int cchLBItemInfoSize;


	
	/**
	 * Static, so this hides VjeSymListBox.initFIDs rather than overriding it. Each class's own
	 * calls reach only its own native method.
	 */
	public static native void initFIDs();
	/**
	 * アクセサリからのすべてのデータと機能へアクセス可能にするクラス
	 * 
	 * 
	 */
	VjeSymAccdata() {
		// Before these calls run, the implicit super() has already run VjeSymListBox(), so this
		// object also owns a full set of list box buffers of its own.
		setLpchString1(new byte[20480]);
		// Only the first input buffer and the display buffer get 20480 bytes; every other byte
		// buffer here gets 256.
		setLpchString2(new byte[256]);
		setLpchString3(new byte[256]);
		setLpchString4(new byte[256]);
		setLpchString5(new byte[256]);
		setLpchResult(new byte[256]);
		setLpchDisplay(new byte[20480]);
		setLpchMessage(new byte[256]);
		setLpchStatus(new byte[256]);
		// The array must exist before the setTListBoxIndexed calls below, or they throw
		// NullPointerException.
		setTListBox(new VjeSymListBox[m_iListMax]);
		// Each new VjeSymListBox allocates 83280 bytes (80 + 256 + 40960 + 40960 + 1024) and calls
		// its initFIDs. Counting the superclass part, one VjeSymAccdata therefore holds 11 sets.
		setTListBox1(new VjeSymListBox());
		setTListBox2(new VjeSymListBox());
		setTListBox3(new VjeSymListBox());
		setTListBox4(new VjeSymListBox());
		setTListBox5(new VjeSymListBox());
		setTListBox6(new VjeSymListBox());
		setTListBox7(new VjeSymListBox());
		setTListBox8(new VjeSymListBox());
		setTListBox9(new VjeSymListBox());
		setTListBox10(new VjeSymListBox());
		// The numbered fields and the array slots start out as the same objects. Replacing a
		// numbered field later with setTListBox1 and similar does not update the array, and the
		// reverse is also true.
		setTListBoxIndexed(0, tListBox1);
		setTListBoxIndexed(1, tListBox2);
		setTListBoxIndexed(2, tListBox3);
		setTListBoxIndexed(3, tListBox4);
		setTListBoxIndexed(4, tListBox5);
		setTListBoxIndexed(5, tListBox6);
		setTListBoxIndexed(6, tListBox7);
		setTListBoxIndexed(7, tListBox8);
		setTListBoxIndexed(8, tListBox9);
		setTListBoxIndexed(9, tListBox10);
	}

	/**
	 * アクセザリからのすべてのデータと、機能へアクセスを可能にするクラスの初期化を行う<BR>
	 */
	public void init() {
		// init assumes the constructor already allocated every buffer; if a setter has installed
		// null, it throws NullPointerException.
		wDataStatus	= 0;
		wDataUpdate	= 0;
		// Only byte 0 is cleared, marking each buffer as an empty zero-terminated string. The
		// remaining bytes keep their old contents, so readers must honour the terminator or the
		// matching cch count.
		lpchString1[0]	= 0;
		lpchString2[0]	= 0;
		lpchString3[0]	= 0;
		lpchString4[0]	= 0;
		lpchString5[0]	= 0;
		wVkey		= 0;
		cchResult	= 0;
		lpchResult[0]	= 0;
		cchDisplay	= 0;
		lpchDisplay[0]	= 0;
		cchMessage 		= 0;
		lpchMessage[0]	= 0;
		cchStatus = 0;
		lpchStatus[0] = 0;
		// Points back at the first list box. The list boxes' own contents are not reset here.
		wCurrentList	= 0;
		// Runs the native initFIDs on every init call, not just once, and runs it after the Java
		// fields are reset.
		initFIDs();
	}
	/**
	 * データ状態変化 <BR>
	 * @param wDataStatus データ状態変化
	 */
	public void setWDataStatus(int wDataStatus) {
		this.wDataStatus = wDataStatus;
	}
	/**
	 * データ状態変化を取得する <BR>
	 * @return wDataStatus データ状態変化を返す
	 */
	public int getWDataStatus() {
		return this.wDataStatus;
	}
	/**
	 * データ更新フラグ <BR>
	 * @param wDataUpdate データ更新フラグ
	 */
	public void setWDataUpdate(int wDataUpdate) {
		this.wDataUpdate = wDataUpdate;
	}
	/**
	 * データ更新フラグを取得する <BR>
	 * @return wDataUpdate データ更新フラグを返す
	 */
	public int getWDataUpdate() {
		return this.wDataUpdate;
	}
	/**
	 * 文字列入力バッファ <BR>
	 * @param lpchString1 文字列入力バッファ
	 */
	public void setLpchString1(byte[] lpchString1) {
		this.lpchString1 = lpchString1;
	}
	/**
	 * 文字列入力バッファを取得する <BR>
	 * @return lpchString1 文字列入力バッファを返す
	 */
	public byte[] getLpchString1() {
		return this.lpchString1;
	}
	/**
	 * 文字列入力バッファ２ <BR>
	 * @param lpchString2 文字列入力バッファ２
	 */
	public void setLpchString2(byte[] lpchString2) {
		this.lpchString2 = lpchString2;
	}
	/**
	 * 文字列入力バッファ２を取得する <BR>
	 * @return lpchString2 文字列入力バッファ２を返す
	 */
	public byte[] getLpchString2() {
		return this.lpchString2;
	}
	/**
	 * 文字列入力バッファ３ <BR>
	 * @param lpchString3 文字列入力バッファ３
	 */
	public void setLpchString3(byte[] lpchString3) {
		this.lpchString3 = lpchString3;
	}
	/**
	 * 文字列入力バッファ３を取得する <BR>
	 * @return lpchString3 文字列入力バッファ３を返す
	 */
	public byte[] getLpchString3() {
		return this.lpchString3;
	}
	/**
	 * 文字列入力バッファ４ <BR>
	 * @param lpchString4 文字列入力バッファ４
	 */
	public void setLpchString4(byte[] lpchString4) {
		this.lpchString4 = lpchString4;
	}
	/**
	 * 文字列入力バッファ４を取得する <BR>
	 * @return lpchString4 文字列入力バッファ４を返す
	 */
	public byte[] getLpchString4() {
		return this.lpchString4;
	}
	/**
	 * 文字列入力バッファ５ <BR>
	 * @param lpchString5 文字列入力バッファ５
	 */
	public void setLpchString5(byte[] lpchString5) {
		this.lpchString5 = lpchString5;
	}
	/**
	 * 文字列入力バッファ５を取得する <BR>
	 * @return lpchString5 文字列入力バッファ５を返す
	 */
	public byte[] getLpchString5() {
		return this.lpchString5;
	}
	/**
	 * アクセサリ状態取得 <BR>
	 * @param wVkey アクセサリ状態取得
	 */
	public void setWVkey(int wVkey)	{
		this.wVkey = wVkey;
	}
	/**
	 * アクセサリ状態取得を取得する <BR>
	 * @return wVkey アクセサリ状態取得を返す
	 */
	public int getWVkey()	{
		return this.wVkey;
	}
	/**
	 * 変換結果文字列 <BR>
	 * @param cchResult 変換結果文字列
	 */
	public void setCchResult(int cchResult) {
		this.cchResult = cchResult;
	}
	/**
	 * 変換結果文字列を取得する <BR>
	 * @return cchResult 変換結果文字列を返す
	 */
	public int getCchResult() {
		return this.cchResult;
	}
	/**
	 * 変換結果文字列 <BR>
	 * @param lpchResult 変換結果文字列
	 */
	public void setLpchResult(byte[] lpchResult) {
		this.lpchResult = lpchResult;
	}
	/**
	 * 変換結果文字列を取得する <BR>
	 * @return lpchResult 変換結果文字列を返す
	 */
	public byte[] getLpchResult() {
		return this.lpchResult;
	}
	/**
	 * 表示文字列 <BR>
	 * @param cchDisplay 表示文字列
	 */
	public void setCchDisplay(int cchDisplay)	{
		this.cchDisplay = cchDisplay;
	}
	/**
	 * 表示文字列を取得する <BR>
	 * @return cchDisplay 表示文字列を返す
	 */
	public int getCchDisplay() {
		return this.cchDisplay;
	}
	/**
	 * 表示文字列 <BR>
	 * @param lpchDisplay 表示文字列
	 */
	public void setLpchDisplay(byte[] lpchDisplay) {
		this.lpchDisplay = lpchDisplay;
	}
	/**
	 * 表示文字列を取得する <BR>
	 * @return lpchDisplay 表示文字列を返す
	 */
	public byte[] getLpchDisplay() {
		return this.lpchDisplay;
	}
	/**
	 * メッセージ文字列 <BR>
	 * @param cchMessage メッセージ文字列
	 */
	public void setCchMessage(int cchMessage)	{
		this.cchMessage = cchMessage;
	}
	/**
	 * メッセージ文字列を取得する <BR>
	 * @return cchMessage メッセージ文字列を返す
	 */
	public int getCchMessage() {
		return this.cchMessage;
	}
	/**
	 * メッセージ文字列 <BR>
	 * @param lpchMessage メッセージ文字列
	 */
	public void setLpchMessage(byte[] lpchMessage) {
		this.lpchMessage = lpchMessage;
	}
	/**
	 * メッセージ文字列を取得する <BR>
	 * @return lpchMessage メッセージ文字列を返す
	 */
	public byte[] getLpchMessage() {
		return this.lpchMessage;
	}
	/**
	 * ステータス文字列 <BR>
	 * @param cchStatus ステータス文字列
	 */
	public void setCchStatus(int cchStatus) {
		this.cchStatus = cchStatus;
	}
	/**
	 * ステータス文字列を取得する <BR>
	 * @return cchStatus ステータス文字列を返す
	 */
	public int getCchStatus() {
		return this.cchStatus;
	}
	/**
	 * ステータス文字列 <BR>
	 * @param lpchStatus ステータス文字列
	 */
	public void setLpchStatus(byte[] lpchStatus) {
		this.lpchStatus = lpchStatus;
	}
	/**
	 * ステータス文字列を取得する <BR>
	 * @return lpchStatus ステータス文字列を返す
	 */
	public byte[] getLpchStatus() {
		return this.lpchStatus;
	}
	/**
	 * カレントリストボックス <BR>
	 * @param wCurrentList カレントリストボックス
	 */
	public void setWCurrentList(int wCurrentList) {
		this.wCurrentList = wCurrentList;
	}
	/**
	 * カレントリストボックスを取得する <BR>
	 * @return wCurrentList カレントリストボックスを返す
	 */
	public int getWCurrentList() {
		return this.wCurrentList;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox リストボックス情報
	 */
	public void setTListBox(VjeSymListBox[] tListBox) {
		this.tListBox = tListBox;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param index インデックス
	 * @param tListBox リストボックス情報
	 */
	public void setTListBoxIndexed(int index, VjeSymListBox tListBox) {
		// Stores the reference without a range check: an index outside the array throws
		// ArrayIndexOutOfBoundsException. The numbered field for that slot is not changed.
		this.tListBox[index] = tListBox;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox リストボックス情報を返す
	 */
	public VjeSymListBox[] getTListBox() {
		return this.tListBox;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param index インデックス
	 * @return tListBox リストボックス情報を返す
	 */
	public VjeSymListBox getTListBoxIndexed(int index) {
		// Returns the live object, not a copy, so changes made through it are seen by all holders.
		return this.tListBox[index];
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox1 リストボックス情報
	 */
	public void setTListBox1(VjeSymListBox tListBox1) {
		this.tListBox1 = tListBox1;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox1 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox1() {
		return this.tListBox1;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox2 リストボックス情報
	 */
	public void setTListBox2(VjeSymListBox tListBox2) {
		this.tListBox2 = tListBox2;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox2 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox2() {
		return this.tListBox2;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox3 リストボックス情報
	 */
	public void setTListBox3(VjeSymListBox tListBox3) {
		this.tListBox3 = tListBox3;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox3 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox3() {
		return this.tListBox3;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox4 リストボックス情報
	 */
	public void setTListBox4(VjeSymListBox tListBox4) {
		this.tListBox4 = tListBox4;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox4 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox4() {
		return this.tListBox4;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox5 リストボックス情報
	 */
	public void setTListBox5(VjeSymListBox tListBox5) {
		this.tListBox5 = tListBox5;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox5 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox5() {
		return this.tListBox5;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox6 リストボックス情報
	 */
	public void setTListBox6(VjeSymListBox tListBox6) {
		this.tListBox6 = tListBox6;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox6 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox6() {
		return this.tListBox6;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox7 リストボックス情報
	 */
	public void setTListBox7(VjeSymListBox tListBox7) {
		this.tListBox7 = tListBox7;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox7 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox7() {
		return this.tListBox7;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox8 リストボックス情報
	 */
	public void setTListBox8(VjeSymListBox tListBox8) {
		this.tListBox8 = tListBox8;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox8 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox8() {
		return this.tListBox8;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox9 リストボックス情報
	 */
	public void setTListBox9(VjeSymListBox tListBox9) {
		this.tListBox9 = tListBox9;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox9 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox9() {
		return this.tListBox9;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param tListBox10 リストボックス情報
	 */
	public void setTListBox10(VjeSymListBox tListBox10) {
		this.tListBox10 = tListBox10;
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @return tListBox10 リストボックス情報を返す
	 */
	public VjeSymListBox getTListBox10() {
		return this.tListBox10;
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param lpchLBTitle リストボックス情報
	 */
	public void setLpchLBTitleIndex(int i, byte[] lpchLBTitle) {
		// The array passed in is stored as is, so the caller and the list box share it afterwards.
		this.tListBox[i].setLpchLBTitle(lpchLBTitle);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return lpchLBTitle リストボックス情報を返す
	 */
	public byte[] getLpchLBTitleIndex(int i) {
		return this.tListBox[i].getLpchLBTitle();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param lpchLBLevel リストボックス情報
	 */
	public void setLpchLBLevelIndex(int i, byte[] lpchLBLevel) {
		this.tListBox[i].setLpchLBLevel(lpchLBLevel);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return lpchLBLevel リストボックス情報を返す
	 */
	public byte[] getLpchLBLevelIndex(int i) {
		return this.tListBox[i].getLpchLBLevel();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBListLen リストボックス情報
	 */
	public void setCchLBListLenIndex(int i, int cchLBListLen) {
		this.tListBox[i].setCchLBListLen(cchLBListLen);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBListLen リストボックス情報を返す
	 */
	public int getCchLBListLenIndex(int i) {
		return this.tListBox[i].getCchLBListLen();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param lpchLBList リストボックス情報
	 */
	public void setLpchLBListIndex(int i, byte[] lpchLBList) {
		this.tListBox[i].setLpchLBList(lpchLBList);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return lpchLBList リストボックス情報を返す
	 */
	public byte[] getLpchLBListIndex(int i) {
		return this.tListBox[i].getLpchLBList();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param lpchLBListInfo リストボックス情報
	 */
	public void setLpchLBListInfoIndex(int i, byte[] lpchLBListInfo) {
		// Writes the item info array, the same target as setLpchLBItemInfoIndex.
		this.tListBox[i].setLpchLBItemInfo(lpchLBListInfo);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return lpchLBListInfo リストボックス情報を返す
	 */
	public byte[] getLpchLBListInfoIndex(int i) {
		// Reads the item info array, the same source as getLpchLBItemInfoIndex.
		return this.tListBox[i].getLpchLBItemInfo();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemPageFirst リストボックス情報
	 */
	public void setCchLBItemPageFirstIndex(int i, int cchLBItemPageFirst) {
		this.tListBox[i].setCchLBItemPageFirst(cchLBItemPageFirst);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemPageFirst リストボックス情報を返す
	 */
	public int getCchLBItemPageFirstIndex(int i) {
		return this.tListBox[i].getCchLBItemPageFirst();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemTotal リストボックス情報
	 */
	public void setCchLBItemTotalIndex(int i, int cchLBItemTotal) {
		this.tListBox[i].setCchLBItemTotal(cchLBItemTotal);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemTotal リストボックス情報を返す
	 */
	public int getCchLBItemTotalIndex(int i) {
		return this.tListBox[i].getCchLBItemTotal();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemNum リストボックス情報
	 */
	public void setCchLBItemNumIndex(int i, int cchLBItemNum) {
		this.tListBox[i].setCchLBItemNum(cchLBItemNum);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemNum リストボックス情報を返す
	 */
	public int getCchLBItemNumIndex(int i) {
		return this.tListBox[i].getCchLBItemNum();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemNumMax リストボックス情報
	 */
	public void setCchLBItemNumMaxIndex(int i, int cchLBItemNumMax) {
		this.tListBox[i].setCchLBItemNumMax(cchLBItemNumMax);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemNumMax リストボックス情報を返す
	 */
	public int getCchLBItemNumMaxIndex(int i) {
		return this.tListBox[i].getCchLBItemNumMax();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemLenMax リストボックス情報
	 */
	public void setCchLBItemLenMaxIndex(int i, int cchLBItemLenMax) {
		this.tListBox[i].setCchLBItemLenMax(cchLBItemLenMax);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemLenMax リストボックス情報を返す
	 */
	public int getCchLBItemLenMaxIndex(int i) {
		return this.tListBox[i].getCchLBItemLenMax();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemHead リストボックス情報
	 */
	public void setCchLBItemHeadIndex(int i, int cchLBItemHead) {
		this.tListBox[i].setCchLBItemHead(cchLBItemHead);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemHead リストボックス情報を返す
	 */
	public int getCchLBItemHeadIndex(int i) {
		return this.tListBox[i].getCchLBItemHead();
	}
	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param cchLBItemInfoSize リストボックス情報
	 */
	public void setCchLBItemInfoSizeIndex(int i, int cchLBItemInfoSize) {
		// Sets the size on list box i. This class's own cchLBItemInfoSize field is not touched.
		this.tListBox[i].setCchLBItemInfoSize(cchLBItemInfoSize);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return cchLBItemInfoSize リストボックス情報を返す
	 */
	public int getCchLBItemInfoSizeIndex(int i) {
		return this.tListBox[i].getCchLBItemInfoSize();
	}

	/**
	 * リストボックス情報 <BR>
	 * @param i リストボックスインデックス
	 * @param lpchLBItemInfo リストボックス情報
	 */
	public void setLpchLBItemInfoIndex(int i, byte[] lpchLBItemInfo) {
		this.tListBox[i].setLpchLBItemInfo(lpchLBItemInfo);
	}
	/**
	 * リストボックス情報を取得する <BR>
	 * @param i リストボックスインデックス
	 * @return lpchLBItemInfo リストボックス情報を返す
	 */
	public byte[] getLpchLBItemInfoIndex(int i) {
		return this.tListBox[i].getLpchLBItemInfo();
	}
}
