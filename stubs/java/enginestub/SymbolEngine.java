/*
 * Stand-in for the symbol engine (library vjed30k, entry point AccSym), which can't be had. A set
 * holds named groups, a group a string of symbols. The built-in set is acc/symbols.txt of the
 * dictionary folder and is only read; the user's sets are UTF-8 files sym-<hex of the name>.txt
 * in the user folder, which is created when first written. Changes stay in memory until saved.
 */
package enginestub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import jp.co.zenlerio.gimlet.VjeSymAccdata;
import jp.co.zenlerio.gimlet.VjeSymListBox;

public class SymbolEngine {

    private static final String slash = "\uff0f";

    private static File dictionary;
    private static File user;
    /** The open set: its name and its groups in order; null when none is open. */
    private static String openSet;
    private static Map<String, String> groups;
    private static boolean edited;
    /** The selected group, kept by name when another set is opened. */
    private static String group;

    public static int acc(VjeSymAccdata a) throws IOException {
        String name = Sjis.read(a.getLpchString1(), 0);
        switch (a.getWVkey()) {
            case 142: // F_ATTRIBUTE
                return 1;
            case 22: // F_OPEN
            case 133: // F_FILE_NEW
                dictionary = new File(Sjis.path(a.getLpchString3()), "symbols.txt");
                user = new File(Sjis.path(a.getLpchString4()));
                Map<String, String> content = null;
                if (a.getWVkey() == 22) {
                    content = read(find(name));
                } else if (find(name) == null) {
                    write(name, content = new LinkedHashMap<>());
                }
                if (content == null) {
                    return 0;
                }
                openSet = name;
                groups = content;
                edited = false;
                select(a, groups.containsKey(group) ? group : null);
                return 1;
            case 134: // F_FILE_SAVE
                write(name, groups);
                edited &= !name.equals(openSet);
                return 1;
            case 135: // F_FILE_DEL
                return find(name) != null && userFile(name).delete() ? 1 : 0;
            case 141: // F_GET_EDIT
                return edited ? 1 : 0;
            case 31: // F_CLOSE
                openSet = null;
                groups = null;
                return 1;
            case 144: // F_GET_FILETITLE
                TreeSet<String> sets = new TreeSet<>();
                File[] files = user.listFiles();
                for (int i = 0; files != null && i < files.length; ++i) {
                    if (files[i].getName().startsWith("sym-")) {
                        sets.add(firstLine(files[i]));
                    }
                }
                List<String> titles = new ArrayList<>();
                if (dictionary.exists()) {
                    titles.add(firstLine(dictionary));
                }
                titles.addAll(sets);
                return display(a, titles);
            case 140: // F_GET_TREETITLE
                titles = new ArrayList<>();
                if (openSet != null) {
                    titles.add(openSet);
                    for (String g : groups.keySet()) {
                        titles.add(openSet + slash + g);
                    }
                }
                return display(a, titles);
            case 143: // F_SET_POS
                String g = openSet == null ? null : name.substring(name.indexOf(slash) + 1);
                if (g == null || !groups.containsKey(g)) {
                    return 0;
                }
                select(a, g);
                return 1;
            case 42: // F_TOUROKU
                if (group == null || openSet == null) {
                    return 0;
                }
                groups.put(group, name.replace("\r\n", ""));
                select(a, group);
                edited = true;
                return 1;
            case 136: // F_TITLE_ADD
                if (!groups.containsKey(name)) {
                    groups.put(name, "");
                    edited = true;
                }
                return 1;
            case 137: // F_TITLE_CHG
                if (group == null || groups.containsKey(name)) {
                    return 0;
                }
                Map<String, String> renamed = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : groups.entrySet()) {
                    renamed.put(e.getKey().equals(group) ? name : e.getKey(), e.getValue());
                }
                groups = renamed;
                group = name;
                edited = true;
                return 1;
            case 138: // F_TITLE_DEL
                if (groups.remove(name) == null) {
                    return 0;
                }
                if (name.equals(group)) {
                    select(a, null);
                }
                edited = true;
                return 1;
            case 13: // F_RIGHT
                a.setWCurrentList(Math.min(2, a.getWCurrentList() + 1));
                return 1;
            case 14: // F_LEFT
                a.setWCurrentList(Math.max(1, a.getWCurrentList() - 1));
                return 1;
        }
        return 0;
    }

    /** Selects a group of the open set: list box 1 holds its symbols, list 2 is current. */
    private static void select(VjeSymAccdata a, String g) {
        group = g;
        String symbols = g == null ? "" : groups.get(g);
        VjeSymListBox box = a.getTListBoxIndexed(1);
        Sjis.list(symbols, box.getLpchLBList());
        box.setCchLBItemTotal(symbols.length());
        a.setWCurrentList(g == null ? 1 : 2);
    }

    /** Writes each string 0-terminated into the display. */
    private static int display(VjeSymAccdata a, List<String> strings) {
        int p = 0;
        for (String s : strings) {
            p = Sjis.write(s, a.getLpchDisplay(), p);
        }
        a.setCchDisplay(p);
        return 1;
    }

    /** The file of a set: the user's first, then the built-in one. */
    private static File find(String name) throws IOException {
        if (userFile(name).exists()) {
            return userFile(name);
        }
        return dictionary.exists() && firstLine(dictionary).equals(name) ? dictionary : null;
    }

    private static File userFile(String name) {
        StringBuilder hex = new StringBuilder("sym-");
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return new File(user, hex.append(".txt").toString());
    }

    private static List<String> lines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static String firstLine(File file) throws IOException {
        return lines(file).get(0);
    }

    /** The groups of a set file: its name, then a line a group, the name, a tab and the symbols. */
    private static Map<String, String> read(File file) throws IOException {
        if (file == null) {
            return null;
        }
        Map<String, String> read = new LinkedHashMap<>();
        List<String> lines = lines(file);
        for (String line : lines.subList(1, lines.size())) {
            int tab = line.indexOf('\t');
            if (tab != -1) {
                read.put(line.substring(0, tab), line.substring(tab + 1));
            }
        }
        return read;
    }

    private static void write(String name, Map<String, String> content) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add(name);
        for (Map.Entry<String, String> e : content.entrySet()) {
            lines.add(e.getKey() + "\t" + e.getValue());
        }
        user.mkdirs();
        Files.write(userFile(name).toPath(), lines, StandardCharsets.UTF_8);
    }
}
