/*
 * Passes data to and from native routines through the static buffers below, since the native
 * methods take no arguments. getVjeHome has the native side fill the path buffer once and caches
 * the result as a string. commit encodes text as SJIS into the result buffer, zero-terminates it,
 * resets the flag and then calls the native send.
 */
package jp.co.zenlerio.gimlet;

import jp.co.zenlerio.awt.CodeConverter;

/**
 * VJE連携クラス
 */
public class Vjeaccmain {
    /** フォルダパス取得ワーク*/
    private static final byte[] m_bVjePath = new byte[512];

    /** 変換結果バッファ*/
    private static final byte[] m_bResult = new byte[256];

    /** 変換結果フラグ*/
    private static short m_sResultFlag;

    /** VJEフォルダパス*/
    private static String home;

    private native static void setVjeStartProg();
    private native static void setVjeEndProg();
    private native static void setVjeSendData();
    private native static void getVjeDeltaPath();

    public static String getVjeHome() {
        // After the first call, the cached path is returned without calling native code again.
        if (home != null) return home;

        getVjeDeltaPath();  // フォルダパスをm_bVjePathに取得する
        int strlen = CodeConverter.strlen(m_bVjePath, 0);
        home = new String(m_bVjePath, 0, strlen);

        return home;
    }

    public static void connect() {
        setVjeStartProg();
    }

    public static void disconnect() {
        setVjeEndProg();
    }

    public static void commit(char c) {
        commit(String.valueOf(c));
    }

    public static void commit(String s) {
        byte[] bytes = CodeConverter.getBytes(s, "SJIS");
        
        int length = bytes.length;
        // The encoded text must be at most 255 bytes so that the terminator fits in the 256-byte
        // buffer; for example, "あ" is 2 bytes in SJIS, so the zero goes at index 2.
        System.arraycopy(bytes, 0, m_bResult, 0, length);
        m_bResult[length] = 0x00;
        m_sResultFlag = 0;

        setVjeSendData();   // 変換結果を送信
    }
}
