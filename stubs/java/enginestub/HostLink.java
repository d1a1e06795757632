/*
 * Stand-in for the input method that the palette is attached to, which can't be had: it gives
 * the engine home from the ENGINE_HOME setting and prints one line on standard output, in UTF-8,
 * for the attach, the detach and each committed text.
 */
package enginestub;

import java.nio.charset.StandardCharsets;

import jp.co.zenlerio.awt.CodeConverter;

public class HostLink {

    /** The engine home in the platform encoding, ending with '/'; empty when it is not set. */
    public static byte[] home() {
        String home = System.getenv("ENGINE_HOME");
        if (home == null || home.length() == 0) {
            return new byte[0];
        }
        return (home.endsWith("/") ? home : home + "/").getBytes();
    }

    public static void attach() {
        print("attach");
    }

    public static void detach() {
        print("detach");
    }

    /** The committed text: Shift_JIS, 0-terminated. */
    public static void send(byte[] result, short flag) {
        print(CodeConverter.getString(result, 0, CodeConverter.strlen(result, 0), "SJIS"));
    }

    private static void print(String line) {
        System.out.writeBytes((line + "\n").getBytes(StandardCharsets.UTF_8));
        System.out.flush();
    }
}
