/*
 * Converts single characters between Unicode, two-byte JIS codes, Shift_JIS, EUC and kuten
 * numbers, and decodes or encodes whole strings, handling Shift_JIS and EUC here and passing other
 * encodings to the platform. JIS is the hub: Shift_JIS and EUC conversions to or from Unicode pass
 * through ucs2jis or jis2ucs. Those use fixed arithmetic for ASCII, half-width kana and a
 * private-use block, and use the platform default charset for everything else. That fallback only
 * works when class loading found the charset to be Shift_JIS or EUC and stored it in
 * nativeEncoding; otherwise such characters convert to 0.
 */
package jp.co.zenlerio.awt;

import java.io.UnsupportedEncodingException;

public
final
class CodeConverter
{
    public static final String sjisEncoding = "SJIS";
    public static final String eucEncoding = "EUC_JP";

    public static final String nativeEncoding;
    static
    {
        nativeEncoding = getNativeEncoding();
    }
    /**
     * Encodes one fixed character with the platform default charset and compares its two bytes
     * against two fixed values, one per encoding. Any other length or value leaves null, which
     * turns off the charset fallback in ucs2jis and jis2ucs.
     */
    private static String getNativeEncoding()
    {
        String encoding = null;
        String native_char = "\u4e9c";
        byte byte_array[] = native_char.getBytes();
        if ( byte_array!=null && byte_array.length==2 )
        {
            int word = (byte_array[0]&0xFF)<<8 | (byte_array[1]&0xFF);
            switch ( word )
            {
            case 0x889F:
                encoding = sjisEncoding;
                break;

            case 0xB0A1:
                encoding = eucEncoding;
                break;
            }
        }
        return encoding;
    }

    private CodeConverter()
{
    }

    /**
     * JIS コードと区点の差分.
     */
    static final int JIS_START_ROW = 0x20;
    static final int JIS_START_COL = 0x20;

    /**
     * 半角事前定義文字: UCS <--> 半角文字
     */
    static final int UCS_HANKAKU_START = 0xff60;
    static final int UCS_HANKAKU_END = 0xff9f;

    /**
     * Both half-width ranges are 64 codes long, so they map one to one by a constant offset.
     */
    static final int JIS_HANKAKU_START = 0x00a0;
    static final int JIS_HANKAKU_END = 0x00df;

    /**
     * 外字領域: UCS 私用領域 <--> JIS
     */
    static final int UCS_USER_START = 0xe000;
    static final int UCS_USER_END = 0xe757;
    static final int JIS_USER_START = 0x7f21;
    static final int JIS_USER_END = 0x927e;

    /**
     * UCS 定義文字 <--> JIS X 0208 定義文字 の変換.<BR>
     * (独自外字部分をUCS の私用領域に対応させる)<BR>
     * <BR>
     *
     * @param ucs   UCS
     * @return     JIS X 0208 code
     */
    public static int ucs2jis(int ucs)
    {
        int jis = 0;
        if (ucs >= UCS_USER_START && ucs <= UCS_USER_END)
        {
            // Private-use characters fill rows of 94 starting at row 0x7F, column 0x21: 0xE05E has
            // offset 94 and becomes 0x8021, and 0xE757 lands exactly on JIS_USER_END. jis2ucs
            // reverses this.
            int offset = ucs - UCS_USER_START;
            jis = ((0x7f + offset/94) & 0xFF)<<8 | ((0x21 + offset%94) & 0xFF);
        }
        else if (ucs >= 0 && ucs <= 127)
        {
            jis = ucs;
        }
        else if (ucs >= UCS_HANKAKU_START && ucs <= UCS_HANKAKU_END)
        {
            jis = ucs - UCS_HANKAKU_START + JIS_HANKAKU_START;
        }
        else 
        {
            // UCS --> ネイティブコード --> JIS X 0208 の順に変換してみる
            String ucs_string = String.valueOf((char)ucs);
            // Only a two-byte result is used; a result of any other length, or an unrecognised
            // default charset, leaves the result 0.
            byte byte_array[] = ucs_string.getBytes();
            if ( byte_array!=null && byte_array.length==2 )
            {
                int word = (byte_array[0]&0xFF)<<8 | (byte_array[1]&0xFF);

                if ( nativeEncoding == sjisEncoding )
                {
                    jis = sjis2jis(word);
                }
                else
                if ( nativeEncoding == eucEncoding )
                {
                    // For EUC, clearing the high bit of each byte gives JIS, so 0xA4A2 becomes
                    // 0x2422.
                    jis = (word<256) ? word : word&0x7f7f;
                }
            }
        }
        return jis;
    }

    /**
     * JIS X 0208 定義文字 <--> UCS 定義文字 の変換.<BR>
     * (独自外字部分をUCS の私用領域に対応させる)<BR>
     * <BR>
     *
     * @param jis     JIS X 0208 code
     * @return        UCS
     */
    public static int jis2ucs(int jis)
    {
        int ucs = 0;
        if (jis >= JIS_USER_START && jis <= JIS_USER_END)
        {
            ucs = UCS_USER_START + ((((jis>>8)&0xFF) - 0x7f)*94 + ((jis&0xFF) - 0x21));
        }
        else if (jis >= 0 && jis <= 127)
        {
            ucs = jis;
        }
        else if (jis >= JIS_HANKAKU_START && jis <= JIS_HANKAKU_END)
        {
            ucs = jis + UCS_HANKAKU_START - JIS_HANKAKU_START;
        }
        else
        {
            // JIS X 0208 --> ネイティブコード --> UCS の順に変換してみる
            int word=0;
            // With a default charset other than Shift_JIS or EUC, word stays 0 and so does the
            // result.
            if ( nativeEncoding == sjisEncoding )
            {
                word = jis2sjis(jis);
            }
            else
            if ( nativeEncoding == eucEncoding )
            {
                word = (jis<256) ? jis : jis | 0x8080;
            }

            if ( word !=0 )
            {
                byte byte_array[] = new byte[2];
                byte_array[0] = (byte)((word>>8)&0xFF);
                byte_array[1] = (byte)(word&0xFF);
                // Decodes the two bytes with the default charset and keeps only the first
                // character.
                String string = new String(byte_array);
                if ( string.length()>0 )
                {
                    ucs = string.charAt(0);
                }
            }
        }
        return ucs;
    }

    /**
     * UCS 定義文字 <--> Shift_JIS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param ucs   UCS
     * @return      Shift_JIS code
     */
    public static int ucs2sjis(int ucs)
    {
        return jis2sjis(ucs2jis(ucs));
    }

    /**
     * UCS 定義文字 <--> EUC 定義文字 の変換.<BR>
     * <BR>
     *
     * @param ucs   UCS
     * @return      EUC code
     */
    public static int ucs2euc(int ucs)
    {
        return jis2euc(ucs2jis(ucs));
    }

    /**
     * Shift_JIS 定義文字 <--> UCS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param sjis   Shift_JIS code
     * @return       UCS
     */
    public static int sjis2ucs(int sjis)
    {
        return jis2ucs(sjis2jis(sjis));
    }

    /**
     * EUC 定義文字 <--> UCS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param euc    EUC code
     * @return       UCS
     */
    public static int euc2ucs(int euc)
    {
        return jis2ucs(euc2jis(euc));
    }

    /**
     * JIS 定義文字 <--> EUC 定義文字 の変換.<BR>
     * <BR>
     *
     * @param jis       JIS code
     * @return          EUC code
     */
    public static int jis2euc(int jis)
    {
        // 半角カナは 0x8E を前置する
        if (jis >= JIS_HANKAKU_START && jis <= JIS_HANKAKU_END)
        {
            return 0x8e00 | jis;
        }
        // Other two-byte codes set the high bit of each byte, so 0x2422 becomes 0xA4A2;
        // single-byte codes are unchanged.
        return (jis<256) ? jis : jis | 0x8080;
    }

    /**
     * EUC 定義文字 <--> JIS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param euc       EUC code
     * @return          JIS code
     */
    public static int euc2jis(int euc)
    {
        // This check must come first, because masking 0x8EB1 with 0x7F7F would give 0x0E31 instead
        // of the kana byte 0xB1.
        if ((euc>>8) == 0x8e)
        {
            return euc & 0xff;
        }
        return (euc<256) ? euc : euc&0x7f7f;
    }

    /**
     * JIS 定義文字 <--> Shift_JIS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param jis       JIS code
     * @return          Shift_JIS code
     */
    public static int jis2sjis(int jis)
    {
        if (jis <= 0xff)
        {
            return jis;
        }

        // Two JIS rows share one Shift_JIS lead byte: odd rows take trail bytes 0x40–0x9E,
        // skipping 0x7F, and even rows take 0x9F–0xFC. For 0x2121 the odd row gives trail
        // 0x21+0x1F = 0x40 and lead 0x81, so 0x8140; for 0x2422 the even row gives trail 0x22+0x7E
        // = 0xA0 and lead 0x82, so 0x82A0.
        int c0 = jis % 256;
        int c1 = jis / 256;
        if ((c1 & 1)!=0)
        {
            c0 += (c0 > 0x5f) ? 0x20 : 0x1f;
        }
        else
        {
            c0 += 0x7e;
        }
        c1 = (c1 - 0x21)/2+0x81;
        // Lead bytes from 0xA0 upward move up by 0x40 to skip 0xA0–0xDF, the single-byte
        // half-width range.
        if (c1 >= 0xa0)
        {
            c1 += 0x40;
        }
        return (c1*256+c0);
    }

    /**
     * Shift_JIS 定義文字 <--> JIS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param sjis       Shift_JIS code
     * @return          JIS code
     */
    public static int sjis2jis(int sjis)
    {
        if (sjis <= 0xff)
        {
            return sjis;
        }

        int c0 = sjis % 256;
        int c1 = sjis / 256;

        if (c1 >= 0xa0)
        {
            c1 -= 0x40;
        }
        c1 = (c1 - 0x81)*2+0x21;
        // A trail byte below 0x9F means an odd JIS row; bytes above 0x7E are first stepped down
        // past the gap at 0x7F. From 0x9F up the row is the next even one, so 0x82A0 gives row
        // 0x24 and column 0xA0-0x7E = 0x22, which is 0x2422.
        if (c0 < 0x9f)
        {
            if (c0 > 0x7e)
            {
                --c0;
            }
            c0 -= 0x1f;
        }
        else
        {
            ++c1;
            c0 -= 0x7e;
        }
        return (c1*256+c0);
    }

    /**
     * JIS 定義文字 <--> 区点 の変換.<BR>
     * <BR>
     *
     * @param jis       JIS code
     * @return          kuten code
     */
    public static int jis2kuten(int jis)
    {
        // Kuten stores row*100+col in decimal, each offset by 0x20 from JIS: 0x2422 gives 4*100+2
        // = 402, and kuten2jis(402) gives 0x2422 back. A single-byte code gives only its column.
        if (jis <= 0xff)
        {
            return (jis - JIS_START_COL);
        }
        else
        {
            return (jis / 256 - JIS_START_ROW) * 100 + jis % 256 - JIS_START_COL;
        }
    }

    /**
     * 区点 <--> JIS 定義文字 の変換.<BR>
     * <BR>
     *
     * @param kuten       kuten code
     * @return            JIS code
     */
    public static int kuten2jis(int kuten)
    {
        if (kuten <= 94)
        {
            return (kuten + JIS_START_COL);
        }
        else
        {
            return (kuten/100+JIS_START_ROW)*256+kuten%100+JIS_START_COL;
        }
    }

    public static int strlen(byte c[], int offset)
    {
        // Counts bytes from offset up to the first zero byte or the end of the array.
        int i = offset;
        for ( int len=c.length; i<len; ++i )
        {
            if ( c[i] == 0 )
            {
                break;
            }
        }
        return i-offset;
    }

    public static String getString(byte c[], int offset, int length, String encoding)
    {
        String string = "";
        // Only the exact names SJIS and EUC_JP use this class's converters. Any other name,
        // including other spellings of these encodings, goes to the platform decoder, and an
        // unknown name gives an empty string.
        if ( encoding.equals(sjisEncoding) )
        {
            string = getStringSJIS(c, offset, length);
        }
        else
        if ( encoding.equals(eucEncoding) )
        {
            string = getStringEUC(c, offset, length);
        }
        else
        {
            try
            {
                string = new String(c,offset,length,encoding);
            }
            catch ( UnsupportedEncodingException e )
            {
                // 未対応のエンコーディングは空文字列
            }
        }
        return string;
    }

    public static String getString(byte c[], String encoding)
    {
        return getString(c, 0, c.length, encoding);
    }

    public static byte[] getBytes(String str, String encoding)
    {
        byte c[]=emptyBuf;

        if ( encoding.equals(sjisEncoding) )
        {
            c = getBytesSJIS(str);
        }
        else
        if ( encoding.equals(eucEncoding) )
        {
            c = getBytesEUC(str);
        }
        else
        {
            try
            {
                c = str.getBytes(encoding);
            }
            catch ( UnsupportedEncodingException e )
            {
                // 未対応のエンコーディングは空配列
            }
        }
        return c;
    }

    public static byte[] getBytes(String str, int offset, int length, String encoding)
    {
        // offset and length count characters of str, not bytes.
        return getBytes(str.substring(offset, offset+length), encoding);
    }

    private static final byte[] emptyBuf = new byte[0];
    private static final String emptyStr = "";

    private static String getStringSJIS(byte c[], int offset, int length)
    {
        StringBuffer string = new StringBuffer();

        for ( int i=offset, end=offset+length; i<end; ++i )
        {
            int word = c[i]&0xFF;
            // Bytes 0x80–0x9F and 0xE0–0xFF are lead bytes and take the next byte too; the rest
            // stand alone, so the half-width byte 0xB1 becomes 0xB1 - 0xA0 + 0xFF60 = 0xFF71.
            if ( (word>=0x80&&word<=0x9F) || (word>=0xE0&&word<=0xFF) )
            {
                word = (word<<8) + (c[++i]&0xFF);
            }
            string.append((char)sjis2ucs(word));
        }
        return string.toString();
    }

    private static String getStringEUC(byte c[], int offset, int length)
    {
        StringBuffer string = new StringBuffer();

        for ( int i=offset, end=offset+length; i<end; ++i )
        {
            int word = c[i]&0xFF;
            // In EUC every byte from 0x80 starts a two-byte character; a half-width kana is the pair
            // 0x8E and the kana byte, which euc2ucs turns back into the kana.
            if ( word >= 0x80 )
            {
                word = (word<<8) + (c[++i]&0xFF);
            }
            string.append((char)euc2ucs(word));
        }
        return string.toString();
    }

    private static byte[] getBytesSJIS(String str)
    {
        // Two bytes per character is the most any character uses, so the buffer is trimmed
        // afterwards to what was written. A character that ucs2jis cannot map comes out as one
        // zero byte.
        byte c[] = new byte[2*str.length()];
        int cindex = 0;
        for ( int i=0, len=str.length(); i<len; ++i )
        {
            int word = ucs2sjis(str.charAt(i));
            if ( word <= 0xFF )
            {
                c[cindex++] = (byte)(word&0xFF);
            }
            else
            {
                c[cindex++] = (byte)((word>>8)&0xFF);
                c[cindex++] = (byte)(word&0xFF);
            }
        }
        byte c2[] = new byte[cindex];
        System.arraycopy(c, 0, c2, 0, cindex);
        return c2;
    }

    private static byte[] getBytesEUC(String str)
    {
        byte c[] = new byte[2*str.length()];
        int cindex = 0;
        for ( int i=0, len=str.length(); i<len; ++i )
        {
            int word = ucs2euc(str.charAt(i));
            if ( word <= 0xFF )
            {
                c[cindex++] = (byte)(word&0xFF);
            }
            else
            {
                c[cindex++] = (byte)((word>>8)&0xFF);
                c[cindex++] = (byte)(word&0xFF);
            }
        }
        byte c2[] = new byte[cindex];
        System.arraycopy(c, 0, c2, 0, cindex);
        return c2;
    }
}
