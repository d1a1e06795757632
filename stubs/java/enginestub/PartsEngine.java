/*
 * Stand-in for the parts engine (library vjed30f, entry point AccBsy), which can't be had. It
 * searches the small dictionary acc/parts.txt of the engine home: parts with their stroke counts
 * and readings, kanji with their parts, stroke count, readings, type, grade, level and variants.
 * Lists: 1 parts, 2 kanji candidates, 3 variants of the kanji last selected.
 */
package enginestub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.zenlerio.awt.CodeConverter;
import jp.co.zenlerio.gimlet.VjeBsyAccdata;
import jp.co.zenlerio.gimlet.VjeBsyListBox;

public class PartsEngine {

    /** A part (P line) or a kanji (K line) of the dictionary. */
    static class Entry {
        char c;
        int strokes;
        String parts = "";
        String[] on = {};
        String[] kun = {};
        int type, grade, level;
        String variants = "";

        /** True when r is empty or some reading starts with it, katakana and hiragana alike. */
        boolean readsAs(String r) {
            for (String reading : concat(on, kun)) {
                if (hiragana(reading).startsWith(r)) {
                    return true;
                }
            }
            return r.length() == 0;
        }

        String firstReading() {
            String[] all = concat(on, kun);
            return all.length == 0 ? "" : hiragana(all[0]);
        }
    }

    private static final Map<Character, Entry> parts = new LinkedHashMap<>();
    private static final Map<Character, Entry> kanji = new LinkedHashMap<>();
    /** The items of each list, by list number. */
    private static final String[] lists = { "", "", "", "" };
    /** The kanji last selected with 143. */
    private static char chosen;

    public static int acc(VjeBsyAccdata a) {
        byte[] request = a.getLpchString1();
        int level = a.getWCurrentList();
        switch (a.getWVkey()) {
            case 142: // F_ATTRIBUTE
            case 31: // F_CLOSE
                return 1;
            case 22: // F_OPEN
                return open(new File(Sjis.path(request), "parts.txt"));
            case 148: // F_GET_UNICODE: the buffers are Shift_JIS
                return 0;
            case 34: // F_CANALL
                for (int i = 1; i < lists.length; ++i) {
                    fill(a, i, "");
                }
                chosen = 0;
                a.setWCurrentList(0);
                return 1;
            case 128: // F_CNV2
                return findParts(a, request);
            case 129: // F_CNV3
                return findKanji(a, request);
            case 13: // F_RIGHT
                Entry e = kanji.get(chosen);
                if (level < 2) {
                    a.setWCurrentList(level + 1);
                } else if (level == 2 && e != null && e.variants.length() > 0) {
                    fill(a, 3, e.variants);
                }
                return 1;
            case 14: // F_LEFT
                a.setWCurrentList(Math.max(0, level - 1));
                return 1;
            case 143: // F_SET_POS
                if (a.getLpchString2()[0] == 2) {
                    chosen = character(request);
                }
                return 1;
            case 146: // F_SORT_BUSYU
                return sort(a, 1, request[0]);
            case 147: // F_SORT_KOUHO
                return sort(a, 2, request[0]);
            case 132: // F_CHAR_INFO
                return info(a, character(request));
        }
        return 0;
    }

    private static int open(File file) {
        try {
            parts.clear();
            kanji.clear();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.trim().split("\\s+");
                if (f.length < 4 || f[0].startsWith("#")) {
                    continue;
                }
                Entry e = new Entry();
                e.c = f[1].charAt(0);
                e.strokes = Integer.parseInt(f[2]);
                if (f[0].equals("P")) {
                    e.on = list(f[3]);
                    parts.put(e.c, e);
                } else {
                    e.parts = f[3];
                    e.on = list(f[4]);
                    e.kun = list(f[5]);
                    e.type = Integer.parseInt(f[6]);
                    e.grade = Integer.parseInt(f[7]);
                    e.level = Integer.parseInt(f[8]);
                    e.variants = f[9].equals("-") ? "" : f[9];
                    kanji.put(e.c, e);
                }
            }
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Request: reading field, 1 byte stroke count, sample kanji, 0. */
    private static int findParts(VjeBsyAccdata a, byte[] request) {
        int[] p = { 0 };
        String reading = hiragana(field(request, p));
        int strokes = request[p[0]++] & 0xff;
        String sample = Sjis.read(request, p[0]);
        StringBuilder found = new StringBuilder();
        for (Entry part : parts.values()) {
            if (part.readsAs(reading) && (strokes == 0 || part.strokes == strokes)
                    && (sample.length() == 0 || isPartOf(part.c, sample))) {
                found.append(part.c);
            }
        }
        return fill(a, 1, found.toString());
    }

    private static boolean isPartOf(char part, String sample) {
        for (int i = 0; i < sample.length(); ++i) {
            Entry e = kanji.get(sample.charAt(i));
            if (e != null && e.parts.indexOf(part) != -1) {
                return true;
            }
        }
        return false;
    }

    /** Request: 3 part fields, 2 reading fields, 1 byte stroke count (0 when none). */
    private static int findKanji(VjeBsyAccdata a, byte[] request) {
        int[] p = { 0 };
        String given = field(request, p) + field(request, p) + field(request, p);
        String reading1 = hiragana(field(request, p));
        String reading2 = hiragana(field(request, p));
        int strokes = request[p[0]] & 0xff;
        StringBuilder found = new StringBuilder();
        boolean any = given.length() + reading1.length() + reading2.length() + strokes > 0;
        for (Entry e : kanji.values()) {
            if (any && contains(e.parts, given) && e.readsAs(reading1) && e.readsAs(reading2)
                    && (strokes == 0 || e.strokes == strokes)) {
                found.append(e.c);
            }
        }
        chosen = 0;
        return fill(a, 2, found.toString());
    }

    /** True when every given part occurs in parts, a part given twice twice. */
    private static boolean contains(String parts, String given) {
        StringBuilder rest = new StringBuilder(parts);
        for (int i = 0; i < given.length(); ++i) {
            int at = rest.indexOf(given.substring(i, i + 1));
            if (at == -1) {
                return false;
            }
            rest.deleteCharAt(at);
        }
        return true;
    }

    /** Measure: 1 strokes, 2 reading, 3 code; ties go by code. */
    private static int sort(VjeBsyAccdata a, int list, int measure) {
        Character[] items = new Character[lists[list].length()];
        for (int i = 0; i < items.length; ++i) {
            items[i] = lists[list].charAt(i);
        }
        Comparator<Character> byCode = Comparator.comparingInt(c -> CodeConverter.ucs2sjis(c));
        if (measure == 1) {
            byCode = Comparator.<Character>comparingInt(PartsEngine::strokes).thenComparing(byCode);
        } else if (measure == 2) {
            byCode = Comparator.comparing((Character c) -> entry(c) == null ? "" : entry(c).firstReading())
                    .thenComparing(byCode);
        }
        Arrays.sort(items, byCode);
        StringBuilder sorted = new StringBuilder();
        for (Character c : items) {
            sorted.append(c.charValue());
        }
        fill(a, list, sorted.toString());
        return 1;
    }

    /** Display: on-readings field, kun-readings field, type, 0, grade, 0, strokes, 0, level, 0. */
    private static int info(VjeBsyAccdata a, char c) {
        byte[] display = a.getLpchDisplay();
        Arrays.fill(display, (byte) 0);
        Entry e = kanji.get(c);
        int p = 12;
        if (e != null) {
            p = 0;
            for (String[] readings : new String[][] { e.on, e.kun }) {
                p = readings.length == 0 ? p + 2 : Sjis.write(String.join("\uff65", readings), display, p);
            }
            display[p] = (byte) e.type;
            display[p + 2] = (byte) e.grade;
            display[p + 4] = (byte) e.strokes;
            display[p + 6] = (byte) e.level;
            p += 8;
        }
        a.setCchDisplay(p);
        return 1;
    }

    /** Fills list box (list - 1), its info bytes being the stroke counts, and makes it current. */
    private static int fill(VjeBsyAccdata a, int list, String items) {
        lists[list] = items;
        VjeBsyListBox box = a.getTListBoxIndexed(list - 1);
        Sjis.list(items, box.getLpchLBList());
        for (int i = 0; i < items.length(); ++i) {
            box.getLpchLBListInfo()[i] = (byte) strokes(items.charAt(i));
        }
        box.setCchLBItemTotal(items.length());
        a.setWCurrentList(list);
        return items.length() > 0 ? 1 : 0;
    }

    /** A field: a string and a 0 byte, or two 0 bytes when empty. */
    private static String field(byte[] request, int[] p) {
        if (request[p[0]] == 0) {
            p[0] += 2;
            return "";
        }
        String s = Sjis.read(request, p[0]);
        p[0] += CodeConverter.strlen(request, p[0]) + 1;
        return s;
    }

    /** The character whose Shift_JIS code starts the request. */
    private static char character(byte[] request) {
        return (char) CodeConverter.sjis2ucs((request[0] & 0xff) << 8 | request[1] & 0xff);
    }

    private static Entry entry(char c) {
        return kanji.containsKey(c) ? kanji.get(c) : parts.get(c);
    }

    private static int strokes(char c) {
        Entry e = entry(c);
        return e == null ? 0 : e.strokes;
    }

    private static String[] list(String field) {
        return field.equals("-") ? new String[0] : field.split(",");
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    static String hiragana(String s) {
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < b.length(); ++i) {
            if (b.charAt(i) >= '\u30a1' && b.charAt(i) <= '\u30f6') {
                b.setCharAt(i, (char) (b.charAt(i) - 0x60));
            }
        }
        return b.toString();
    }
}
