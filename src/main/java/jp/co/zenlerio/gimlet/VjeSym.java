/*
 * Drives a native engine through one lazily built instance: each request puts its arguments in
 * inherited string buffers, stores a function key and calls the native AccSym, then reads results
 * from inherited display and list-box state. Callers walk three levels: after open, setList names
 * the sets, selectItem on a set opens it and moves to its groups, selectItem on a group positions
 * the engine there, and setLevel(LEVEL_VALUE) exposes that group's values. The level field picks
 * which list the item methods act on. Opening or creating a set first closes the current one,
 * saving it when the engine reports edits.
 */
package jp.co.zenlerio.gimlet;

import java.util.Vector;

import jp.co.zenlerio.awt.CodeConverter;

public class VjeSym extends VjeSymAccdata {

    /**
     * These are the depths held in level; setLevel accepts only LEVEL_SET through LEVEL_VALUE, and
     * LEVEL_ERROR is the state after construction and after close.
     */
    public static final int LEVEL_ERROR = 0;
    public static final int LEVEL_SET = 1;
    public static final int LEVEL_GROUP = 2;
    public static final int LEVEL_VALUE = 3;

    /**
     * Name of the built-in set: open and every set-list refresh open it to read the set titles,
     * and updateSet removes it from setList so callers never see it.
     */
    private static final String defaultSet = "標準の記号";

    /**
     * Zero-filled source used to clear the first two bytes of each string buffer in the
     * constructor.
     */
    private static final byte[] fillerBytes = new byte[16];
    /**
     * Shared zero-length array used for every empty list, so the list fields are never null.
     */
    private static final String[] emptyStrings = new String[0];

    private static VjeSym engineObject;

    /**
     * Builds the single instance on the first call. If construction throws IOException, the error
     * is dropped and null is returned; the next call tries again because engineObject is still
     * null.
     */
    public static VjeSym engine() {
        if (VjeSym.engineObject == null) {
            try {
                VjeSym.engineObject = new VjeSym();
            } catch (java.io.IOException e) {
            }
        }
        return VjeSym.engineObject;
    }

    /**
     * The paths as given to open; createSet, openSet and closeSet throw IllegalArgumentException
     * while homePath is null.
     */
    private String homePath;
    private String progPath;
    private String userPath;

    /**
     * Copies of the three paths from getNativeBytes, each ending in a zero byte; they are copied
     * into string buffers 2 to 4 before each F_OPEN or F_FILE_NEW, and home alone goes into buffer
     * 2 before F_FILE_SAVE in closeSet and reloadDefault.
     */
    private byte[] home;
    private byte[] prog;
    private byte[] user;

    /**
     * Name of the set the engine has open, or null when none is; it is set only after F_OPEN or
     * F_FILE_NEW succeeds and cleared only after F_CLOSE succeeds.
     */
    private String setTitle;

    /**
     * setCurrent and groupCurrent index setList and groupList, with -1 meaning nothing selected;
     * groupKeys runs parallel to groupList and holds each group's full path for the engine.
     */
    private int level;
    private String[] setList;
    private int setCurrent;
    private String[] groupList;
    private String[] groupKeys;
    private int groupCurrent;

    /**
     * Starts at LEVEL_ERROR with empty lists, zeroes the leading bytes of the four string buffers,
     * and fails with IOException unless F_ATTRIBUTE returns ACC_EATEN.
     */
    private VjeSym() throws java.io.IOException {
        super.init();

        this.level = LEVEL_ERROR;
        this.setList = emptyStrings;
        this.setCurrent = -1;
        this.groupList = emptyStrings;
        this.groupKeys = emptyStrings;
        this.groupCurrent = -1;

        byte[] lpchString1 = getLpchString1();
        byte[] lpchString2 = getLpchString2();
        byte[] lpchString3 = getLpchString3();
        byte[] lpchString4 = getLpchString4();
        System.arraycopy(fillerBytes, 0, lpchString1, 0, 2);
        System.arraycopy(fillerBytes, 0, lpchString2, 0, 2);
        System.arraycopy(fillerBytes, 0, lpchString3, 0, 2);
        System.arraycopy(fillerBytes, 0, lpchString4, 0, 2);
        check(invokeEngine(F_ATTRIBUTE) == ACC_EATEN);
    }

    private native int AccSym();

    /**
     * Every engine request passes through here: the key is stored with setWVkey before AccSym
     * runs, and any Throwable from the native call, errors included, becomes a plain IOException
     * without its cause. The raw result is returned, and callers that need success wrap it in
     * check against ACC_EATEN.
     */
    private int invokeEngine(int vdKey) throws java.io.IOException {
        setWVkey(vdKey);
        try {
            return AccSym();
        } catch (Throwable t) {
            throw new java.io.IOException();
        }
    }

    /**
     * Turns a false condition into IOException; this is how engine result codes become exceptions.
     */
    private void check(boolean bool) throws java.io.IOException {
        if (!bool) {
            throw new java.io.IOException();
        }
    }

    /**
     * Must run before any set work. It opens the default set only to read the set titles, then
     * closes it, leaving LEVEL_SET with nothing selected. The paths are encoded with the platform
     * default charset, not SJIS.
     */
    public void open(String home, String prog, String user)
            throws java.io.IOException {
        homePath = home;
        progPath = prog;
        userPath = user;
        // With setTitle null, the closeSet inside openSet returns at once, so no close or save is
        // sent for a set recorded earlier.
        setTitle = null;

        this.home = getNativeBytes(home);
        this.prog = getNativeBytes(prog);
        this.user = getNativeBytes(user);
        openSet(VjeSym.defaultSet);
        updateSet();
        level = LEVEL_SET;
        setCurrent = -1;
        closeSet();
    }

    /**
     * True only while the engine has a set open, that is, between a successful openSet or
     * createSet and the next successful closeSet.
     */
    public boolean isOpened() {
        return setTitle != null;
    }

    /**
     * Throws IllegalStateException unless a set is open. deleteVirtualLevel must run before the
     * paths are cleared, because its closeSet throws IllegalArgumentException once homePath is
     * null.
     */
    public void close() throws java.io.IOException {
        if (!isOpened()) {
            throw new IllegalStateException();
        }

        deleteVirtualLevel();

        homePath = null;
        progPath = null;
        userPath = null;
        setTitle = null;
        home = null;
        prog = null;
        user = null;
    }

    /**
     * Repeats the end of open: it refreshes setList through the default set and then closes it,
     * leaving LEVEL_SET with no selection.
     */
    private void createVirtualLevel() throws java.io.IOException {
        openSet(VjeSym.defaultSet);
        updateSet();
        level = LEVEL_SET;
        setCurrent = -1;
        closeSet();
    }

    /**
     * Resets the navigation state to its constructed values, then closes the open set, saving it
     * first if the engine reports edits.
     */
    private void deleteVirtualLevel() throws java.io.IOException {
        level = LEVEL_ERROR;
        setList = emptyStrings;
        setCurrent = -1;
        groupList = emptyStrings;
        groupKeys = emptyStrings;
        groupCurrent = -1;
        closeSet();
    }

    private void updateSet() throws java.io.IOException {
        String currentSet;
        // The selection is remembered by name, not by index, because the refreshed list can
        // reorder or drop entries; setCurrent becomes -1 if the name is gone.
        if (setCurrent == -1) {
            currentSet = null;
        } else {
            currentSet = setList[setCurrent];
        }

        check(invokeEngine(F_GET_FILETITLE) == ACC_EATEN);

        int length = getCchDisplay();
        setList = emptyStrings;
        if (length > 0) {
            byte[] lpchDisplay = getLpchDisplay();
            // Puts a zero byte right after the reported length so the last string ends there; the
            // display buffer must be longer than length.
            lpchDisplay[length] = 0;
            setList = remove(getStrings(lpchDisplay), VjeSym.defaultSet);
        }

        if (currentSet != null) {
            setCurrent = indexOf(setList, currentSet);
        }
    }

    /**
     * Does nothing for a name that is not in setList or is already selected. setCurrent changes
     * only after the open and the group refresh succeed, so an IOException keeps the old index.
     * groupCurrent is not reset, so a group with the same name as the earlier selection stays
     * selected in the new set.
     */
    private void selectSet(String set) throws java.io.IOException {
        int setIndex = indexOf(setList, set);
        if (setIndex == -1) {
            return;
        } else if (setIndex == setCurrent) {
            return;
        }

        openSet(set);
        updateGroup();
        level = LEVEL_GROUP;
        setCurrent = setIndex;
    }

    private void updateGroup() throws java.io.IOException {
        String currentGroup;
        if (groupCurrent == -1) {
            currentGroup = null;
        } else {
            currentGroup = groupList[groupCurrent];
        }

        check(invokeEngine(F_GET_TREETITLE) == ACC_EATEN);

        int length = getCchDisplay();
        if (length == 0) {
            groupList = emptyStrings;
            groupKeys = emptyStrings;
            groupCurrent = -1;
            return;
        }
        byte[] lpchDisplay = getLpchDisplay();
        lpchDisplay[length] = 0;

        String[] allList = getStrings(lpchDisplay);
        // The tree titles are treated as nested by their count of '／' separators, and only the
        // leaves become groups.
        groupKeys = collectLeaves(allList, '／');
        if (groupKeys.length == 0) {
            groupList = emptyStrings;
            groupKeys = emptyStrings;
            groupCurrent = -1;
            return;
        }
        int groupKeysLength = groupKeys.length;
        groupList = new String[groupKeysLength];
        for (int index = 0; index < groupKeysLength; index++) {
            String strNow = groupKeys[index];
            // Keeps only the text after the last '／': for the key A／B／C the list entry is C, and a
            // key with no separator is kept whole because lastIndexOf returns -1.
            groupList[index] = strNow.substring(strNow.lastIndexOf('／') + 1);
        }

        if (currentGroup != null) {
            // As in updateSet, the old selection is found again by name; with duplicate leaf names
            // the first match wins.
            groupCurrent = indexOf(groupList, currentGroup);
        }
    }

    /**
     * Performs the same reset as the empty branches of updateGroup.
     */
    private void setEmptyGroup() {
        groupList = emptyStrings;
        groupKeys = emptyStrings;
        groupCurrent = -1;
    }

    // Collects the leaf entries of a list whose nesting depth is given by
    // the number of separator characters in each entry.
    private String[] collectLeaves(String[] allList, char separator) {
        Vector vect = new Vector();
        // This local level shadows the field of the same name, which is not touched here. marks[d]
        // holds the latest entry at depth d that has no deeper entry after it yet, so a depth of
        // 32 or more throws ArrayIndexOutOfBoundsException.
        int level = 0;
        String[] marks = new String[32];

        int length = allList.length;
        // A list of zero or one entries yields no leaves, even when the single entry would be one.
        if (length <= 1) {
            return emptyStrings;
        }

        for (int index = 0; index < length; index++) {
            String strNow = allList[index];
            int border;
            int indexValue;
            int strLevel;

            border = strNow.indexOf(separator, 0);
            strLevel = 0;
            while (border != -1) {
                indexValue = border + 1;
                border = strNow.indexOf(separator, indexValue);
                strLevel++;
            }

            // Going deeper clears marks from the old depth upward, which drops the parent because
            // it is not a leaf; going shallower emits the pending deeper leaves; an entry at the
            // same depth emits the sibling before it.
            if (strLevel > level) {
                for (; strLevel > level; level++) {
                    marks[level] = null;
                }
            } else if (strLevel < level) {
                for (; strLevel < level; level--) {
                    if (marks[level] != null) {
                        vect.addElement(marks[level]);
                    }
                }
            } else {
                if (marks[level] != null) {
                    vect.addElement(marks[level]);
                }
            }
            marks[level] = strNow;
        }

        // Flushes what is still pending. Example: X, X／a, X／b, Y have depths 0, 1, 1, 0. X is
        // cleared when X／a goes deeper, X／a is emitted when X／b arrives, X／b is emitted when Y
        // goes back up, and Y is emitted here, giving X／a, X／b, Y in input order.
        for (; level > -1; level--) {
            if (marks[level] != null) {
                vect.addElement(marks[level]);
            }
        }

        marks = new String[vect.size()];
        vect.copyInto(marks);
        return marks;
    }

    /**
     * Ignores groups that are unknown or already selected. The engine is positioned with the full
     * key from groupKeys, not the displayed leaf name. The level stays LEVEL_GROUP, and values
     * become visible only after setLevel(LEVEL_VALUE).
     */
    private void selectGroup(String group) throws java.io.IOException {
        int groupIndex = indexOf(groupList, group);
        if (groupIndex == -1) {
            return;
        } else if (groupIndex == groupCurrent) {
            return;
        }

        copyAsSJIS(groupKeys[groupIndex], getLpchString1());
        check(invokeEngine(F_SET_POS) == ACC_EATEN);

        level = LEVEL_GROUP;
        groupCurrent = groupIndex;
    }

    public boolean isCorrectSetName(String setName) {
        return isJapaneseString(setName);
    }

    public boolean isCorrectGroupName(String groupName) {
        return isJapaneseString(groupName);
    }

    public boolean isCorrectValue(String value) {
        return isJapaneseString(value);
    }

    /**
     * Returns false at the first character whose CodeConverter.ucs2jis value is 255 or less; an
     * empty string passes, and null throws NullPointerException.
     */
    private boolean isJapaneseString(String name) {
        int length = name.length();
        int index;
        char charNow;
        for (index = 0; index < length; index++) {
            charNow = name.charAt(index);
            if (CodeConverter.ucs2jis(charNow) <= 255) {
                break;
            }
        }
        if (index != length) {
            return false;
        }
        return true;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Values outside LEVEL_SET..LEVEL_VALUE are ignored; the level in effect is returned either
     * way.
     */
    public int setLevel(int level) {
        // This is the only place the level becomes LEVEL_VALUE. No selection is checked here, so
        // getLength and setItems check setCurrent and groupCurrent themselves.
        if (level >= LEVEL_SET) {
            if (level <= LEVEL_VALUE) {
                this.level = level;
            }
        }
        return this.level;
    }

    /**
     * Returns -1 at LEVEL_ERROR, and also at LEVEL_VALUE when the engine reports no current list.
     * getWCurrentList is one-based, so a value of 1 reads list box 0.
     */
    public int getLength() {
        int length = -1;

        switch (level) {
        case LEVEL_SET:
            length = setList.length;
            break;
        case LEVEL_GROUP:
            if (setCurrent == -1) {
                throw new IllegalStateException();
            }
            length = groupList.length;
            break;
        case LEVEL_VALUE:
            if (setCurrent == -1 || groupCurrent == -1) {
                throw new IllegalStateException();
            }
            int tCurrentList = getWCurrentList() - 1;
            if (tCurrentList >= 0) {
                length = getTListBoxIndexed(tCurrentList).getCchLBItemTotal();
            }
            break;
        }
        return length;
    }

    /**
     * Returns null at LEVEL_ERROR and the live setList or groupList array at the first two levels,
     * so editing that array changes this object's lists. At LEVEL_VALUE it returns a String with
     * one character per item, which is empty when there is no current list or no items.
     */
    public Object getItems() throws java.io.IOException {
        Object items = null;

        switch (level) {
        case LEVEL_ERROR:
            break;
        case LEVEL_SET:
            items = setList;
            break;
        case LEVEL_GROUP:
            if (setCurrent == -1) {
                throw new IllegalStateException();
            }
            items = groupList;
            break;
        case LEVEL_VALUE:
            items = "";

            int tCurrentList = getWCurrentList() - 1;
            if (tCurrentList >= 0) {
                VjeSymListBox myListBox = getTListBoxIndexed(tCurrentList);
                int length = myListBox.getCchLBItemTotal();
                if (length > 0) {
                    byte[] lpchLBList = myListBox.getLpchLBList();
                    StringBuffer sbuf = new StringBuffer(length);
                    char cVal;
                    int cur = 0;
                    // Each entry is a two-byte SJIS code followed by one extra byte.
                    for (int index = 0; index < length; index++) {
                        // The bytes 0x88 and 0x9F become the code 0x889F before sjis2ucs, and cur
                        // then skips the third byte, so n items read 3n bytes.
                        cVal = (char) ((lpchLBList[cur++] & 0xFF) << 8
                                | lpchLBList[cur++] & 0xFF);
                        cVal = (char) CodeConverter.sjis2ucs(cVal);
                        sbuf.append(cVal);
                        cur++;
                    }
                    items = sbuf.toString();
                }
            }
            break;
        }
        return items;
    }

    /**
     * Valid only at LEVEL_VALUE with a set and group selected; any other state throws
     * IllegalStateException. The text is sent as SJIS followed by CR, LF and a zero byte, so the
     * buffer needs three bytes past the encoded length. With no current list, nothing is sent and
     * no error is raised.
     */
    public void setItems(Object items) throws java.io.IOException {
        switch (level) {
        case LEVEL_VALUE:
            if (setCurrent == -1 || groupCurrent == -1) {
                throw new IllegalStateException();
            }
            int tCurrentList = getWCurrentList() - 1;
            if (tCurrentList >= 0) {
                byte[] lpchString1 = getLpchString1();
                int len = copyAsSJIS((String) items, lpchString1);
                lpchString1[len++] = 13;
                lpchString1[len++] = 10;
                lpchString1[len] = 0;
                check(invokeEngine(F_TOUROKU) == ACC_EATEN);
            }
            break;
        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Dispatches by level: LEVEL_ERROR ignores the call and LEVEL_VALUE rejects it.
     */
    public void selectItem(String item) throws java.io.IOException {
        switch (level) {
        case LEVEL_ERROR:
            break;
        case LEVEL_SET:
            selectSet(item);
            break;
        case LEVEL_GROUP:
            if (setCurrent == -1) {
                throw new IllegalStateException();
            }
            selectGroup(item);
            break;
        case LEVEL_VALUE:
            throw new IllegalStateException();
        }
    }

    /**
     * At LEVEL_SET the new set is created, closed and reopened, which leaves it open in the engine
     * while setList is refreshed. At LEVEL_GROUP the native list is moved to depth 1 before
     * F_TITLE_ADD, and the groups are then reread. LEVEL_VALUE throws and LEVEL_ERROR does
     * nothing.
     */
    public void addItem(Object item) throws java.io.IOException {
        switch (level) {
        case LEVEL_ERROR:
            break;
        case LEVEL_SET:
            String setItem = (String) item;
            createSet(setItem);
            closeSet();
            openSet(setItem);
            updateSet();
            break;
        case LEVEL_GROUP:
            String groupItem = (String) item;
            setNativeLevel(1);
            copyAsSJIS(groupItem, getLpchString1());
            check(invokeEngine(F_TITLE_ADD) == ACC_EATEN);
            updateGroup();
            break;
        case LEVEL_VALUE:
            throw new IllegalStateException();
        }
    }

    /**
     * At LEVEL_SET, F_FILE_SAVE gets the new name in buffer 1 and relies on buffer 2 still holding
     * the home path that openSet, createSet or closeSet copied there; the set is then reopened
     * under the new name. At LEVEL_GROUP, F_TITLE_CHG is followed by a group refresh that keeps
     * the selection only if its name still appears.
     */
    public void setItem(Object item) throws java.io.IOException {
        switch (level) {
        case LEVEL_ERROR:
            break;
        case LEVEL_SET:
            if (setCurrent == -1) {
                throw new IllegalStateException();
            }

            String setItem = (String) item;
            copyAsSJIS(setItem, getLpchString1());
            check(invokeEngine(F_FILE_SAVE) == ACC_EATEN);
            closeSet();
            openSet(setItem);
            updateSet();
            break;
        case LEVEL_GROUP:
            if (setCurrent == -1 || groupCurrent == -1) {
                throw new IllegalStateException();
            }

            String groupItem = (String) item;
            copyAsSJIS(groupItem, getLpchString1());
            check(invokeEngine(F_TITLE_CHG) == ACC_EATEN);
            updateGroup();
            break;
        case LEVEL_VALUE:
            throw new IllegalStateException();
        }
    }

    /**
     * At LEVEL_SET the open set is closed, and so saved if edited, before F_FILE_DEL; the default
     * set is then opened and closed only to reread setList, and setCurrent becomes -1 if the
     * removed set was selected. At LEVEL_GROUP the result of F_TITLE_DEL is not checked, so the
     * list is reread either way.
     */
    public void removeItem(Object item) throws java.io.IOException {
        switch (level) {
        case LEVEL_ERROR:
            break;
        case LEVEL_SET:
            if (setCurrent == -1) {
                throw new IllegalStateException();
            }

            String setItem = (String) item;
            closeSet();
            copyAsSJIS(setItem, getLpchString1());
            check(invokeEngine(F_FILE_DEL) == ACC_EATEN);
            openSet(VjeSym.defaultSet);
            updateSet();
            closeSet();
            break;
        case LEVEL_GROUP:
            if (setCurrent == -1 || groupCurrent == -1) {
                throw new IllegalStateException();
            }

            String groupItem = (String) item;
            copyAsSJIS(groupItem, getLpchString1());
            invokeEngine(F_TITLE_DEL);
            updateGroup();
            break;
        case LEVEL_VALUE:
            throw new IllegalStateException();
        }
    }

    /**
     * Rebuilds the named set from the default set: any listed copy is deleted, then the default
     * set is saved under that name. Afterwards the previously open set, if there was one, is
     * reopened with both lists refreshed, but the level is always forced back to LEVEL_SET with no
     * set or group selected.
     */
    public void reloadDefault(String set) throws java.io.IOException {
        if (level < LEVEL_SET || level > LEVEL_VALUE) {
            throw new IllegalStateException();
        }

        String preSet = setTitle;
        closeSet();
        // Deletion runs only for names in setList, so any other name goes straight to the save.
        if (indexOf(setList, set) != -1) {
            copyAsSJIS(set, getLpchString1());
            check(invokeEngine(F_FILE_DEL) == ACC_EATEN);
        }

        openSet(VjeSym.defaultSet);
        copyAsSJIS(set, getLpchString1());
        byte[] lpchString2 = getLpchString2();
        // F_FILE_SAVE also runs inside closeSet, with the set name and home path; here it rebuilds
        // the named set from the built-in one.
        System.arraycopy(home, 0, lpchString2, 0, home.length);
        check(invokeEngine(F_FILE_SAVE) == ACC_EATEN);
        closeSet();

        if (preSet != null) {
            openSet(preSet);
            updateSet();
            updateGroup();
        } else {
            openSet(VjeSym.defaultSet);
            updateSet();
            closeSet();
        }

        level = LEVEL_SET;
        setCurrent = -1;
        groupCurrent = -1;
    }

    /**
     * createSet and openSet differ only in the engine key, F_FILE_NEW versus F_OPEN. Each requires
     * open to have run and closes the current set first. Each passes the name in buffer 1 and the
     * home, prog and user paths in buffers 2 to 4, with their trailing zero byte. setTitle is
     * recorded only after the engine accepts the call.
     */
    private void createSet(String setName) throws java.io.IOException {
        if (homePath == null) {
            throw new IllegalArgumentException();
        }

        closeSet();

        copyAsSJIS(setName, getLpchString1());

        byte[] lpchString2 = getLpchString2();
        byte[] lpchString3 = getLpchString3();
        byte[] lpchString4 = getLpchString4();
        System.arraycopy(home, 0, lpchString2, 0, home.length);
        System.arraycopy(prog, 0, lpchString3, 0, prog.length);
        System.arraycopy(user, 0, lpchString4, 0, user.length);
        check(invokeEngine(F_FILE_NEW) == ACC_EATEN);
        this.setTitle = setName;
    }

    private void openSet(String setName) throws java.io.IOException {
        if (homePath == null) {
            throw new IllegalArgumentException();
        }

        closeSet();

        copyAsSJIS(setName, getLpchString1());

        byte[] lpchString2 = getLpchString2();
        byte[] lpchString3 = getLpchString3();
        byte[] lpchString4 = getLpchString4();
        System.arraycopy(home, 0, lpchString2, 0, home.length);
        System.arraycopy(prog, 0, lpchString3, 0, prog.length);
        System.arraycopy(user, 0, lpchString4, 0, user.length);
        // F_OPEN must return ACC_EATEN before setTitle records the name.
        check(invokeEngine(F_OPEN) == ACC_EATEN);
        this.setTitle = setName;
    }

    /**
     * Returns quietly when no set is open, but throws IllegalArgumentException if open has not set
     * homePath. A failed F_CLOSE throws before setTitle is cleared, so the set still counts as
     * open.
     */
    private void closeSet() throws java.io.IOException {
        if (homePath == null) {
            throw new IllegalArgumentException();
        } else if (setTitle == null) {
            return;
        }

        // When F_GET_EDIT returns 1, F_FILE_SAVE runs for the open set before it is closed, and a
        // failure there throws and leaves setTitle unchanged.
        if (invokeEngine(F_GET_EDIT) == 1) {
            copyAsSJIS(setTitle, getLpchString1());
            byte[] lpchString2 = getLpchString2();
            System.arraycopy(home, 0, lpchString2, 0, home.length);
            check(invokeEngine(F_FILE_SAVE) == ACC_EATEN);
        }
        check(invokeEngine(F_CLOSE) == ACC_EATEN);
        setTitle = null;
    }

    /**
     * Steps the native list one level at a time, F_RIGHT going down and F_LEFT going up; the step
     * results are not checked, so the returned depth is what was actually reached.
     */
    private int setNativeLevel(int level) throws java.io.IOException {
        int vdKey;
        int nativeLevel = this.getWCurrentList();
        int repeat;
        // Example: a native depth of 3 and a target of 1 send F_LEFT twice, and equal depths send
        // nothing.
        if (nativeLevel < level) {
            vdKey = F_RIGHT;
            repeat = level - nativeLevel;
        } else {
            vdKey = F_LEFT;
            repeat = nativeLevel - level;
        }

        for (int index = 0; index < repeat; index++) {
            invokeEngine(vdKey);
        }
        return this.getWCurrentList();
    }

    /**
     * Encodes with the platform default charset and adds one zero byte: "ab" becomes 3 bytes
     * ending in 0, so copying the whole array also copies the terminator.
     */
    private byte[] getNativeBytes(String string) {
        byte[] source = string.getBytes();
        int length = source.length;
        byte[] result = new byte[length + 1];
        System.arraycopy(source, 0, result, 0, length);
        return result;
    }

    /**
     * Writes the SJIS bytes and a zero terminator and returns the byte count without the
     * terminator; the buffer must hold that count plus one byte.
     */
    private int copyAsSJIS(String string, byte[] buffer) {
        byte[] sj = CodeConverter.getBytes(string, "SJIS");
        int length = sj.length;
        System.arraycopy(sj, 0, buffer, 0, length);
        buffer[length] = 0;
        return length;
    }

    /**
     * Splits zero-separated SJIS strings: each inner pass ends on a zero byte that the outer loop
     * steps over, and two zero bytes in a row or the end of the array stop the scan. Returns an
     * empty array when the first byte is zero.
     */
    private String[] getStrings(byte[] bytes) {
        Vector vect = new Vector();
        int strLen,
        length = bytes.length;
        int index = 0;

        while (index < length && bytes[index] != 0) {
            while (index < length && bytes[index] != 0) {
                strLen = CodeConverter.strlen(bytes, index);
                vect.addElement(CodeConverter.getString(bytes, index, strLen,
                        "SJIS"));
                index += strLen;
            }
            index++;
        }

        String[] strings = new String[vect.size()];
        vect.copyInto(strings);
        return strings;
    }

    /**
     * Returns the index of the first exact match by equals, or -1; a null name throws
     * NullPointerException.
     */
    private int indexOf(String[] strings, String string) {
        int length = strings.length;
        for (int index = 0; index < length; index++) {
            if (string.equals(strings[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Removes only the first match and returns the same array when there is none, otherwise a new,
     * shorter array. Example: removing b from a, b, c copies index 0, then copies the one element
     * after index 1 into slot 1, giving a, c.
     */
    private String[] remove(String[] strings, String string) {
        int remIndex = indexOf(strings, string);
        int stLength, length = strings.length;

        if (remIndex == -1) {
            return strings;
        } else if (length == 1) {
            return emptyStrings;
        }

        stLength = length - 1;
        String[] result = new String[stLength];
        System.arraycopy(strings, 0, result, 0, remIndex);
        System.arraycopy(strings, remIndex + 1, result, remIndex, stLength
                - remIndex);
        return result;
    }
}
