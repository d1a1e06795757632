package jp.co.zenlerio.gimlet;

import java.io.IOException;

import jp.co.zenlerio.awt.CodeConverter;

public class VjeBsy extends VjeBsyAccdata {

  private static final byte[] emptyBytes = new byte[] {
  };
  private static final byte[] fillerBytes = new byte[16];

  /** 質問1・2表示グループに対するパーツレベルを表す定数 */
  public static final int LEVEL_PARTS = 1;

  /** 漢字レベルを表す定数 */
  public static final int LEVEL_IDEOGRAPH = 2;

  /** 代替レベルを表す定数 */
  public static final int LEVEL_ALTERNATIVE = 3;

  /** 画数順ソートを行うときの指定使用定数 */
  public static final int ORDER_BY_STROKE = 1;

  /** 読み順ソートを行うときの指定使用定数 */
  public static final int ORDER_BY_PHONETIC = 2;

  /** コード順ソートを行うときの指定使用定数 */
  public static final int ORDER_BY_CODE = 3;

  private static final int[] kanaGroups = new int[87];
  private static final String[] kanaGroupNames;

  static {
    kanaGroups[10] = 1;
    kanaGroups[11] = 1;
    kanaGroups[12] = 1;
    kanaGroups[13] = 1;
    kanaGroups[14] = 1;
    kanaGroups[15] = 1;
    kanaGroups[16] = 1;
    kanaGroups[17] = 1;
    kanaGroups[18] = 1;
    kanaGroups[19] = 1;
    kanaGroups[20] = 2;
    kanaGroups[21] = 2;
    kanaGroups[22] = 2;
    kanaGroups[23] = 2;
    kanaGroups[24] = 2;
    kanaGroups[25] = 2;
    kanaGroups[26] = 2;
    kanaGroups[27] = 2;
    kanaGroups[28] = 2;
    kanaGroups[29] = 2;
    kanaGroups[30] = 3;
    kanaGroups[31] = 3;
    kanaGroups[32] = 3;
    kanaGroups[33] = 3;
    kanaGroups[34] = 3;
    kanaGroups[35] = 3;
    kanaGroups[36] = 3;
    kanaGroups[37] = 3;
    kanaGroups[38] = 3;
    kanaGroups[39] = 3;
    kanaGroups[40] = 3;
    kanaGroups[41] = 4;
    kanaGroups[42] = 4;
    kanaGroups[43] = 4;
    kanaGroups[44] = 4;
    kanaGroups[45] = 4;
    kanaGroups[46] = 5;
    kanaGroups[47] = 5;
    kanaGroups[48] = 5;
    kanaGroups[49] = 5;
    kanaGroups[50] = 5;
    kanaGroups[51] = 5;
    kanaGroups[52] = 5;
    kanaGroups[53] = 5;
    kanaGroups[54] = 5;
    kanaGroups[55] = 5;
    kanaGroups[56] = 5;
    kanaGroups[57] = 5;
    kanaGroups[58] = 5;
    kanaGroups[59] = 5;
    kanaGroups[60] = 5;
    kanaGroups[61] = 6;
    kanaGroups[62] = 6;
    kanaGroups[63] = 6;
    kanaGroups[64] = 6;
    kanaGroups[65] = 6;
    kanaGroups[66] = 7;
    kanaGroups[67] = 7;
    kanaGroups[68] = 7;
    kanaGroups[69] = 7;
    kanaGroups[70] = 7;
    kanaGroups[71] = 7;
    kanaGroups[72] = 8;
    kanaGroups[73] = 8;
    kanaGroups[74] = 8;
    kanaGroups[75] = 8;
    kanaGroups[76] = 8;
    kanaGroups[77] = 9;
    kanaGroups[78] = 9;
    kanaGroups[79] = 9;
    kanaGroups[80] = 9;
    kanaGroups[81] = 9;
    kanaGroups[82] = 9;
    kanaGroups[84] = 1;
    kanaGroups[85] = 1;

    kanaGroupNames = new String[] {
      "\u3042\u884c", //あ
      "\u304b\u884c", //か
      "\u3055\u884c", //さ
      "\u305f\u884c", //た
      "\u306a\u884c", //な
      "\u306f\u884c", //は
      "\u307e\u884c", //ま
      "\u3084\u884c", //や
      "\u3089\u884c", //ら
      "\u308f\u884c", //わ
    };
  }
  private static final int END_OF_PHONETIC = 0x000b;
  private static final int END_OF_STROKE = 0x0040;
  private static VjeBsy engineObject;
  private boolean isUnicodeOS;
  private boolean opened;

  /**
   * エンジンのインスタンスを返します．
   *
   * @return エンジン．生成に失敗した場合は null．
   */
  public static VjeBsy engine(){
    if(engineObject == null){
      try {
        engineObject = new VjeBsy();
      } catch (IOException ioe){}
    }
    return engineObject;
  }

  /**
   * コンストラクタ．初期化処理を行います．
   *
   * @throws IOException エンジンの初期化に失敗したときにスローされます．
   */
  private VjeBsy() throws IOException {
    init();
    System.arraycopy(fillerBytes, 0, getLpchString1(), 0, 2);
    System.arraycopy(fillerBytes, 0, getLpchString2(), 0, 2);
    System.arraycopy(fillerBytes, 0, getLpchString3(), 0, 2);
    System.arraycopy(fillerBytes, 0, getLpchString4(), 0, 2);
    check(invokeEngine(F_ATTRIBUTE) == ACC_EATEN);
  }

  /**
   * ネイティブ側のエントリポイント．
   *
   * @return 処理結果．
   */
  private native int AccBsy();

  /**
   * エンジンを始動します．
   *
   * @param vKey エンジンの処理コード．
   * @return 処理結果．
   * @throws IOException システム呼び出しに失敗したときにスローされます．
   */
  private int invokeEngine(int vKey) throws IOException {
    setWVkey(vKey);

    try {
      return AccBsy();
    } catch(Exception e) {
      throw new IOException();
    }
  }

  /**
   * エンジンの実行結果から，処理の成否を確認します．
   *
   * @param result エンジン呼び出しの結果値．
   * @throws IOException 処理に失敗したとき．
   */
  private void check(boolean result) throws IOException {
    if (!result) {
      throw new IOException();
    }
  }

  /**
   * 辞書をオープンします．
   *
   * @param envPath 使用されません．
   * @param cdPath エンジンへ渡す辞書ディレクトリのパス．
   * @param dictPath 使用されません．
   * @throws IOException open に失敗したとき．
   */
  public void open(String envPath, String cdPath, String dictPath) throws IOException{

    //==========
    //辞書ディレクトリのパス設定
    //前提:init()により、呼び出し可能。
    //==========
    byte[] bytes = cdPath.getBytes();
    int count = bytes.length;
    byte[] lpchString1 = getLpchString1();
    System.arraycopy(bytes, 0, lpchString1, 0, count);
    lpchString1[count] = 0;

    //========
    //システムをオープンする。
    //========
    check(invokeEngine(F_OPEN) == ACC_EATEN);

    //OSのチェックを行う
    isUnicodeOS = invokeEngine(F_GET_UNICODE) == 1;
    opened = true;
  }

  public boolean isOpened(){
    return opened;
  }

  /**
   * 辞書をクローズします．
   *
   * @throws IOException エンジンの呼び出しに失敗したときにスローされます．
   */
  public void close() throws IOException {
    if(!opened){
      throw new IllegalStateException();
    }
    opened = false;
    check(invokeEngine(F_CLOSE) == ACC_EATEN);
  }

  /**
   * 与えられた検索条件で，パーツから文字を検索します．
   *
   * @param parts パーツ文字列．要素数 1 の配列．
   * @param strokeCounts 画数部首．要素数 1 の配列．
   * @param qIndexList エンジンへ設定する質問1・2．
   * @return 候補の合計．
   * @throws IOException エンジンの呼び出しに失敗したときにスローされます．
   */
  public int findParts(String[] parts, int[] strokeCounts, char[] qIndexList) throws IOException {
    if (!opened) {
      throw new IllegalStateException();
    }
    StringBuffer buffer = new StringBuffer();
    int i, p, s, q;

    for (i = 0, p = parts != null ? Math.min(1, parts.length) : 0; i < p; i++) {
      buffer.append(parts[i]);
      buffer.append('\0');
    }
    for (; i < 1; i++) {
      buffer.append('\0');
      buffer.append('\0');
    }

    for (i = 0, s = strokeCounts != null ? Math.min(1, strokeCounts.length) : 0; i < s; i++) {
      buffer.append((char)strokeCounts[i]);
    }
    for (; i < 1; i++) {
      buffer.append('\0');
    }

    for (i = 0, q = qIndexList != null ? qIndexList.length : 0; i < q; i++) {
      if (isUnicodeOS) {
        buffer.append((char)(0xff & (qIndexList[i] >> 8)));
        buffer.append((char)(0xff & qIndexList[i]));
      } else {
        buffer.append(qIndexList[i]);
      }
    }

    buffer.append('\0');
    buffer.setLength(buffer.length() + 12);

    copyAsSJISBurst(buffer.toString(), getLpchString1());
    if (invokeEngine(F_CNV2) == ACC_EATEN) {
      setLevel(LEVEL_PARTS);
      return getLength();
    }
    return 0;
  }

  /**
   * 与えられた検索条件で，難しい漢字を検索します．
   *
   * @param ideographs 構成する漢字．要素数 3 の配列．
   * @param strokeCounts 画数部首．要素数 2 の配列．
   * @param readingCodes よみコードのリスト．
   * @return 候補の合計．
   * @throws IOException エンジンの呼び出しに失敗したときにスローされます．
   */
  public int findIdeograph(char[] ideographs, String[] strokeCounts, int[] readingCodes) throws IOException {
    if (!opened) {
      throw new IllegalStateException();
    }
    StringBuffer buffer = new StringBuffer();
    int i, i2, p, s, q;

    for (i = 0, p = ideographs != null ? Math.min(3, ideographs.length) : 0; i < p; i++) {
      buffer.append(ideographs[i]);
      buffer.append('\0');
    }
    for (; i < 3; i++) {
      buffer.append('\0');
      buffer.append('\0');
    }

    for (i = 0, s = strokeCounts != null ? Math.min(2, strokeCounts.length) : 0; i < s; i++) {
      buffer.append(strokeCounts[i]);
      buffer.append('\0');
    }
    for (; i < 2; i++) {
      buffer.append('\0');
      buffer.append('\0');
    }

    for (i = 0, q = readingCodes != null ? Math.min(1, readingCodes.length) : 0; i < q; i++) {
      buffer.append((char)readingCodes[i]);
    }
    for (i2 = i; i2 < q; i2++) {
      buffer.append('\0');
    }

    buffer.setLength(buffer.length() + 12);

    copyAsSJISBurst(buffer.toString(), getLpchString1());
    if (invokeEngine(F_CNV3) == ACC_EATEN) {
      setLevel(LEVEL_IDEOGRAPH);
      return getLength();
    }
    return 0;
  }

  /** エンジンの検索状態をリセットします． */
  public void reset() throws IOException {
    if (!opened) {
      throw new IllegalStateException();
    }
    invokeEngine(F_CANALL);
  }

  /**
   * 現在の表示レベルを返します．
   *
   * @return 現在の表示レベル．
   */
  public int getLevel() {
    return getWCurrentList();
  }

  /**
   * 指定された表示レベルになるようにします．
   *
   * @param level 目的の表示レベル．
   * @return 変化後の表示レベル．
   * @throws IOException レベルの変更に失敗したときにスローされます．
   */
  public int setLevel(int level) throws IOException {
    int i, vKey, prev;
    prev = getWCurrentList();
    if (prev < level) {
      vKey = F_RIGHT;
      i = level - prev;
    } else {
      vKey = F_LEFT;
      i = prev - level;
    }

    for (int k = 0; k < i; k++) {
      invokeEngine(vKey);
    }
    return getWCurrentList();
  }

  /**
   * 現在の表示レベルの全項目数を返します．
   *
   * @return 現在の表示レベルの項目数．
   */
  public int getLength() {
    int current = getWCurrentList() - 1;
    if (current < 0) {
      return -1;
    }
    return getTListBoxIndexed(current).getCchLBItemTotal();
  }

  /**
   * 現在の表示レベルの全項目を返します．
   *
   * @return 現在の表示レベルの項目．項目が存在しない場合は，nullを返します．
   */
  public String getItems() {
    int current = getWCurrentList() - 1;
    if (current < 0) {
      return null;
    }
    VjeBsyListBox listBox = getTListBoxIndexed(current);
    int length = listBox.getCchLBItemTotal();
    if (length <= 0) {
      return null;
    }
    byte[] list = listBox.getLpchLBList();
    StringBuffer buffer = new StringBuffer(length);
    if (isUnicodeOS) {
      for (
        int i = 0, p = 0;
        i < length;
        i++, p++) {
        buffer.append((char)(((0xff & list[p]) << 8) | (0xff & list[p + 1])));
        p += 2;
      }
    } else {
      for (int i = 0, p = 0; i < length; i++) {
        buffer.append((char)CodeConverter.sjis2ucs(((0xff & list[p]) << 8) | (0xff & list[p + 1])));
        p += 3;
      }
    }
    return buffer.toString();
  }

  /**
   * 現在の表示レベルの指定されたグループ解析方法に従った項目を返します．
   *
   * @param groupMethod グループ解析方法．
   * <ul>
   *  <li> {@link #LEVEL_PARTS}       : 画数
   *  <li> {@link #LEVEL_IDEOGRAPH}   : 音順
   *  <li> {@link #LEVEL_ALTERNATIVE} : 未実装
   * </ul>
   * それ以外の値を設定した場合，すべての項目がグループ 0 に入ります．
   *
   * @return グループ毎の文字列配列．項目が存在しない場合は，null を返します．
   */
  public String[] getGroupedItems(int groupMethod) {
    int current = getWCurrentList() - 1;
    if (current < 0) {
      return null;
    }
    VjeBsyListBox listBox = getTListBoxIndexed(current);
    int length = listBox.getCchLBItemTotal();
    if (length <= 0) {
      return null;
    }
    byte[] list = listBox.getLpchLBList();
    byte[] listInfo = listBox.getLpchLBListInfo();

    StringBuffer[] buffers = new StringBuffer[getGroupMaximum(groupMethod) + 1];
    for (int i = 0; i < buffers.length; i++) {
      buffers[i] = new StringBuffer(length);
    }

    int i, p, group, code;
    int maxGroup = 0;
    if (isUnicodeOS) {
      for (i = 0, p = 0; i < length; i++) {
        code = ((0xff & list[p]) << 8) | (0xff & list[p + 1]);
        p += 3;
        group = getGroup(groupMethod, code, 0xff & listInfo[i]);
        maxGroup = Math.max(group, maxGroup);
        buffers[group].append((char)code);
      }
    } else {
      for (i = 0, p = 0; i < length; i++) {
        code = ((0xff & list[p]) << 8) | (0xff & list[p + 1]);
        p += 3;
        group = getGroup(groupMethod, code, 0xff & listInfo[i]);
        maxGroup = Math.max(group, maxGroup);
        code = CodeConverter.sjis2ucs(code);
        buffers[group].append((char)code);
      }
    }

    String[] result = new String[maxGroup + 1];
    for (i = 0; i < result.length; i++) {
      if (buffers[i].length() > 0) {
        result[i] = buffers[i].toString();
      }
    }
    return result;
  }

  /**
   * 指定された解析方法のグループ最大値を返します．
   *
   * @param groupMethod グループ解析方法．
   * <ul>
   *  <li> {@link #LEVEL_PARTS} : 画数
   *  <li> {@link #LEVEL_IDEOGRAPH} : 音順
   *  <li> {@link #LEVEL_ALTERNATIVE} : 未実装
   * </ul>
   * それ以外の値を設定した場合，常にゼロが返ります．
   *
   * @return グループ最大値．
   */
  public int getGroupMaximum(int groupMethod) {
    switch (groupMethod) {
      case LEVEL_PARTS: {
          return END_OF_STROKE;
        }
      case LEVEL_IDEOGRAPH: {
          return END_OF_PHONETIC;
        }
    }
    return 0;
  }

  /**
   * 漢字とその付加情報から，その漢字が属するグループ番号を返します．
   *
   */
  private int getGroup(int groupMethod, int sjisCode, int info) {
    int code, group;
    byte[] work;
    switch (groupMethod) {
      case LEVEL_PARTS: {
          group = END_OF_STROKE - 1;
          if(0 < info && info < END_OF_STROKE)
            group = info - 1;
          break;
        }
      case LEVEL_IDEOGRAPH: {
          group = END_OF_PHONETIC - 1;
          work = getLpchString1();
          work[0] = (byte)(0xff&(sjisCode >> 8));
          work[1] = (byte)(0xff&sjisCode);
          work[2] = 0;
          try {//引数データを使用してよみコードを取得する。
            invokeEngine(F_CHAR_INFO);
            CharInfo charInfo = new CharInfo('\0', getLpchDisplay(), isUnicodeOS);
            String reading = charInfo.getPhoneticOnAsString() + charInfo.getPhoneticKunAsString();
            code = reading.length() > 0 ? CodeConverter.ucs2jis(reading.charAt(0)) : 0;
          } catch (IOException ioe) {
            code = 0;
          }
          if (0x2421 <= code && code <= 0x2476) {
            group = kanaGroups[code - 0x2421];
          }else if(0x2521 <= code && code <= 0x2576) {
            group = kanaGroups[code - 0x2521];
          }
          break;
        }
      default: {
          group = 0;
        }
    }
    return group;
  }

  /**
   * 指定されたグループ解析方法のグループに対して名前をつけます．
   *
   * @param groupMethod グループ解析方法．
   * <ul>
   *  <li> {@link #LEVEL_PARTS} : 画数
   *  <li> {@link #LEVEL_IDEOGRAPH} : 音順
   *  <li> {@link #LEVEL_ALTERNATIVE} : 未実装
   * </ul>
   * @param group グループ番号．0～ 。指定する最大値は {@link #getGroupMaximum}で取得
   * @return グループ名．グループ解析方法が不正な場合はnullを返します．
   */
  public String getGroupName(int groupMethod, int group) {
    switch (groupMethod) {
      case LEVEL_PARTS: {
          if (group == END_OF_STROKE - 1) {
            return "\u305d\u306e\u4ed6";
          }
          return new StringBuffer().append(group + 1).append("\u753b").toString();
        }
      case LEVEL_IDEOGRAPH: {
          if (group == END_OF_PHONETIC - 1) {
            return "\u305d\u306e\u4ed6";
          }
          return kanaGroupNames[group];
        }
    }
    return null;
  }

  /**
   * 優先して使用する音を返します．
   *
   * @return 一次音．常に 0．
   */
  private int getPrimaryPhonetic() {
    return 0;
  }

  /**
   * 項目を選択します．
   *
   * @param code 文字コード．
   * @throws IOException エンジンの呼び出しに失敗したときにスローされます．
   */
  public void selectItem(char code) throws IOException {
    int sjisCode, posType;
    sjisCode = isUnicodeOS ? code : CodeConverter.ucs2sjis(code);

    switch (getWCurrentList()) {
      case LEVEL_PARTS: {
          posType = F_SET_POS_BUSYU;
          break;
        }
      case LEVEL_IDEOGRAPH: {
          posType = F_SET_POS_KOUHO;
          break;
        }
      default: {
          posType = 0;
        }
    }
    byte[] work = getLpchString1();
    work[0] = (byte)(0xff&(sjisCode >> 8));
    work[1] = (byte)(0xff&sjisCode);
    work[2] = 0;
    work = getLpchString2();
    work[0] = (byte)posType;
    work[1] = 0;
    invokeEngine(F_SET_POS);
  }

  /**
   * 現在の表示レベルの項目をソートします．
   *
   * @param sortMeasure ソート基準．
   * {@link #ORDER_BY_STROKE}，{@link #ORDER_BY_PHONETIC}，{@link #ORDER_BY_CODE}の中から指定してください．
   * @throws IOException エンジンの呼び出しに失敗したときにスローされます．
   */
  public void sortItems(int sortMeasure) throws IOException {
    int vKey;
    switch (getWCurrentList()) {
      case LEVEL_PARTS: {
          vKey = 146;
          break;
        }
      case LEVEL_IDEOGRAPH: {
          vKey = 147;
          break;
        }
      default: {
          throw new IllegalArgumentException();
        }
    }
    byte[] work = getLpchString1();
    work[0] = (byte)sortMeasure;
    work[1] = 0;

    check(invokeEngine(vKey) == ACC_EATEN);
  }

  /**
   * 文字コードで指定された文字の詳細情報を返します．
   *
   * @param code 文字コード．
   * @return 詳細情報．エンジンの呼び出しに失敗した場合は空の情報．
   */
  public CharInfo getCharInfo(char code) {
    int sjisCode = isUnicodeOS ? code : CodeConverter.ucs2sjis(code);
    byte[] work = getLpchString1();
    work[0] = (byte)( 0xff&(sjisCode >> 8));
    work[1] = (byte)( 0xff&sjisCode);
    work[2] = 0;
    try {
      invokeEngine(F_CHAR_INFO);
    } catch (IOException ioe) {
      return CharInfo.getEmptyInfo();
    }
    return new CharInfo(code, getLpchDisplay(), isUnicodeOS);
  }


  // 1 バイト文字はそのまま，それ以外は Shift_JIS の 2 バイトで書き込み，末尾を 0 で終端する
  private byte[] copyAsSJISBurst(String string,byte[] memory){
    int count = string.length();
    int limit = memory.length - 2;
    int code;
    int p = 0;
    for (int i = 0; i < count && p < limit; i++) {
      char c = string.charAt(i);
      if ('\u0000' <= c && c <= '\u00ff') {
        memory[p++] = (byte)c;
      } else {
        code = CodeConverter.ucs2sjis(c);
        memory[p++] = (byte)(0xff&(code >> 8));
        memory[p++] = (byte)(0xff&code);
      }
    }
    memory[p]=0;
    return memory;
  }
}
