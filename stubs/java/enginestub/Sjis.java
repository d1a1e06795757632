/*
 * Part of the engine stand-in: the buffer formats shared by its parts and symbol engines.
 */
package enginestub;

import jp.co.zenlerio.awt.CodeConverter;

class Sjis {

    /** The Shift_JIS text from p up to the next 0 byte. */
    static String read(byte[] buffer, int p) {
        return CodeConverter.getString(buffer, p, CodeConverter.strlen(buffer, p), "SJIS");
    }

    /** Text in the platform encoding from the start up to the first 0 byte, as paths come. */
    static String path(byte[] buffer) {
        return new String(buffer, 0, CodeConverter.strlen(buffer, 0));
    }

    /** Writes s in Shift_JIS and a 0 byte at p; returns the position after the 0. */
    static int write(String s, byte[] buffer, int p) {
        byte[] bytes = CodeConverter.getBytes(s, "SJIS");
        System.arraycopy(bytes, 0, buffer, p, bytes.length);
        buffer[p + bytes.length] = 0;
        return p + bytes.length + 1;
    }

    /** Writes each character as a list item of 3 bytes: high byte, low byte, 0. */
    static void list(String items, byte[] list) {
        for (int i = 0; i < items.length(); ++i) {
            int code = CodeConverter.ucs2sjis(items.charAt(i));
            list[3 * i] = (byte) (code >> 8);
            list[3 * i + 1] = (byte) code;
            list[3 * i + 2] = 0;
        }
    }
}
