/*
 * Builds a Swing panel with three card pages for entering one character: a search by radicals,
 * readings and stroke count, a symbol picker, and a code-point browser. Every listener is a
 * dispatcher built from this panel and a suffix, and the public handlers carry matching suffixes,
 * such as actionPerformed_ReferParts for "_ReferParts". The radical page drives the VjeBsy engine
 * and the symbol page drives VjeSym. The code page switches among static tables of code sources,
 * one table per encoding. Each page's 確定 path ends in commit(char), which passes the character to
 * Vjeaccmain.commit. Shared state is lastPartsKey, currentCharInfo, encodingNo, regionNo and the
 * changingCode guard.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jp.co.zenlerio.awt.CodeConverter;
import jp.co.zenlerio.awt.CodeSelecter;
import jp.co.zenlerio.awt.CodeSource;
import jp.co.zenlerio.awt.FreeSource;
import jp.co.zenlerio.awt.GlyphSet;
import jp.co.zenlerio.awt.GridFitLayout;
import jp.co.zenlerio.awt.JiscodeSource;
import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListBox;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.Scroller;
import jp.co.zenlerio.awt.SpinBox;
import jp.co.zenlerio.awt.Static;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.UnicodeSource;
import jp.co.zenlerio.awt.event.ActionDispatcher;
import jp.co.zenlerio.awt.event.FocusDispatcher;
import jp.co.zenlerio.awt.event.ItemDispatcher;
import jp.co.zenlerio.awt.event.KeyDispatcher;

public class GimletPanel extends JPanel implements GimletConstants {
    /**
     * Minimum widths for the Leading spacers: LX for the left condition or list column of each
     * page, RX for the right column of buttons.
     */
    static final int LX = 164;
    static final int RX = 88;

    /**
     * The three radical keys. A key reset to emptySource counts as empty wherever its selected
     * char is U+3000.
     */
    private CodeSelecter[] partsKeys;
    /**
     * The key that last gained focus or was activated, and the target of the 部首設定 button.
     * actionPerformed_ClearParts resets it to null.
     */
    private CodeSelecter lastPartsKey;
    private JButton setParts;
    private JTextField[] phonetics;
    private SpinBox stroke;
    private JButton referParts;
    private JComboBox partsOrder;
    private FontSelecter partsFont;
    private Scroller partsCandidate;
    private ListBox alternative;
    private Static description;
    private Static searchStatus;

    private JComboBox symbolSet;
    private ListBox symbolGroup;
    private FontSelecter symbolFont;
    private JButton editSymbol;
    private Scroller symbolCandidate;

    private JComboBox encoding;
    /**
     * Index into encodingList and the ENCODING_* constants. It stays -1 until the first
     * setEncoding call.
     */
    private int encodingNo;
    private JComboBox region;
    private int regionNo;
    private JTextField codePoint;
    private FontSelecter codeFont;
    private Scroller codeCandidate;

    /**
     * Shows the help text registered for whichever component it was given through help.add.
     */
    private HelpBar help = new HelpBar(6, 6, 6, 6);

    /**
     * Instance field initializers such as help and eudc run before this body, so the keys below
     * can already use eudc. Fonts come first because the key font is derived from partsFont. The
     * code page is synchronised before the layout is built, and loadSymbols runs last.
     */
    public GimletPanel() {
        partsFont = new FontSelecter();
        partsFont.addItemListener(new ItemDispatcher(this, "_PartsFont"));

        // One dispatcher is shared by both reading fields and the 検索 button, so pressing Enter in
        // either field runs the same search as the button.
        ActionDispatcher ad = new ActionDispatcher(this, "_ReferParts");
        partsKeys = new CodeSelecter[3];
        Font baseFont = partsFont.getSelectedFont();
        // The keys keep the face and style of the selected parts font but always use size 28.
        // itemStateChanged_PartsFont follows the same rule.
        Font keysFont = new Font(baseFont.getName(), baseFont.getStyle(), 28);
        for (int i = 0; i < 3; ++i) {
            // Each key starts on the one-cell emptySource and draws user-defined glyphs from eudc.
            // select(0, false) picks that single cell.
            CodeSelecter cs = new CodeSelecter(emptySource, eudc);
            cs.select(0, false);
            cs.setFont(keysFont);
            setComponentColor(cs);
            help.add(cs, "部首を指定します。");
            cs.addActionListener(bindAction("_PartsKey"));
            cs.addFocusListener(bindFocus("_PartsKey"));
            cs.addKeyListener(bindKey("_PartsKey"));
            partsKeys[i] = cs;
        }
        setParts = new JButton("部首設定...");
        setParts.addActionListener(bindAction("_SetParts"));

        phonetics = new JTextField[2];
        for (int i = 0; i < 2; ++i) {
            phonetics[i] = new JTextField();
            help.add(phonetics[i], "読みを指定します");
            phonetics[i].addActionListener(ad);
        }
        // Stroke counts range from 0 to 33. findIdeograph drops a value of 0 or less as if no
        // count were given.
        stroke = new SpinBox(0, 33);
        help.add(stroke, "画数を指定します");
        referParts = new JButton("検索");
        referParts.addActionListener(ad);
        partsOrder = new JComboBox(orderList);
        // Restores the saved order index, default 0. The index is used directly into orderCodes,
        // so it must stay below orderList.length.
        partsOrder.setSelectedIndex(Main.profile().getInteger("partsOrder", 0));
        partsOrder.addActionListener(bindAction("_PartsOrder"));
        // The candidate list is a CodeSelecter wrapped in a Scroller. Every later access goes
        // through getMaster with a cast back to CodeSelecter.
        CodeSelecter ck = new CodeSelecter();
        ck.setTitleJustification(TitledBorder.CENTER);
        partsCandidate = new Scroller(ck);
        partsCandidate.setFont(partsFont.getSelectedFont());
        partsCandidate.addItemListener(bindItem("_PartsCandidate"));
        partsCandidate.addActionListener(bindAction("_CommitParts"));
        setComponentColor(partsCandidate);
        help.add(partsCandidate, "部首の検索結果です");
        alternative = new ListBox();
        alternative.setFont(partsFont.getSelectedFont());
        alternative.addFocusListener(bindFocus("_Alternative"));
        alternative.addItemListener(bindItem("_Alternative"));
        alternative.addActionListener(bindAction("_CommitParts"));
        help.add(alternative, "異体字");
        description = new Static();
        description.setBorder(BorderFactory.createLoweredBevelBorder());
        searchStatus = new Static();
        searchStatus.setBorder(BorderFactory.createLoweredBevelBorder());

        symbolSet = new JComboBox();
        symbolSet.addActionListener(bindAction("_SymbolSet"));
        symbolGroup = new ListBox();
        symbolGroup.addItemListener(bindItem("_SymbolGroup"));
        editSymbol = new JButton("編集...");
        editSymbol.addActionListener(bindAction("_EditSymbol"));
        symbolFont = new FontSelecter();
        symbolFont.addItemListener(bindItem("_SymbolFont"));
        symbolCandidate = new Scroller(new CodeSelecter());
        symbolCandidate.setFont(symbolFont.getSelectedFont());
        symbolCandidate.addActionListener(bindAction("_CommitSymbol"));
        setComponentColor(symbolCandidate);

        encoding = new JComboBox(encodingList);
        encoding.addActionListener(bindAction("_Encoding"));
        // Starting at -1 makes the first setEncoding call see a change, so it loads tables and
        // also sets the combo index.
        encodingNo = -1;
        region = new JComboBox();
        region.addActionListener(bindAction("_Region"));
        regionNo = -1;
        codePoint = new JTextField();
        codePoint.addActionListener(bindAction("_CodePoint"));
        codeFont = new FontSelecter();
        codeFont.addItemListener(bindItem("_CodeFont"));
        ck = new CodeSelecter();
        ck.setTitleJustification(TitledBorder.CENTER);
        codeCandidate = new Scroller(ck);
        codeCandidate.setFont(codeFont.getSelectedFont());
        setComponentColor(codeCandidate);
        codeCandidate.addItemListener(bindItem("_CodeCandidate"));
        codeCandidate.addActionListener(bindAction("_CommitCode"));
        // setEncoding loads the JIS tables, selects a cell and returns its JIS code. setRegion and
        // setCodePoint then bring the region combo and the code field in line with that cell.
        char initial = setEncoding(ENCODING_JIS);
        setRegion(initial);
        setCodePoint(initial);

        // The brace blocks only mark nesting in the source. Each addPanel is paired with the end
        // that follows its block, and begin(this) is paired with the final end.
        SwingBuilder sb = new SwingBuilder();
        setLayout(new BorderLayout());
        sb.begin(this);  // BorderLayout
        {
            // The three titled panels added under this CardLayout panel are the radical, symbol
            // and code pages.
            sb.addPanel(new CardLayout(), BorderLayout.CENTER);
            sb.addPanel("複合部首入力", new ListLayout(X_AXIS));
            {
                sb.addPanel(new ListLayout(Y_AXIS), MIGHTY);
                {
                    sb.addPanel(new ListLayout(X_AXIS), MIGHTY);
                    {
                        sb.addPanel("検索条件", new ListLayout(Y_AXIS));
                        {
                            sb.addPanel(new ListLayout(X_AXIS));
                            {
                                sb.add(new Leading(), STRONG);
                                sb.addPanel(new ListLayout(Y_AXIS));
                                {
                                    sb.addPanel(new ListLayout(X_AXIS));
                                    {
                                        sb.add(partsKeys[0]);
                                        sb.setFixedSize(32, 32);
                                        sb.add(new Leading(2, 2));
                                        sb.add(partsKeys[1]);
                                        sb.setFixedSize(32, 32);
                                        sb.add(new Leading(2, 2));
                                        sb.add(partsKeys[2]);
                                        sb.setFixedSize(32, 32);
                                    }
                                    sb.end();
                                    sb.add(new Leading(4, 4));  // for vertical gap
                                    sb.add(setParts);
                                    sb.add(new Leading(4, 4));
                                }
                                sb.end();
                                sb.add(new Leading(), STRONG);
                            }
                            sb.end();
                            sb.addPanel(new GridFitLayout(0, 3, 4, 4, -1, 2));
                            {
                                sb.add(new JLabel("読み１"));
                                sb.add(new JLabel("："));
                                sb.add(phonetics[0]);
                                sb.add(new JLabel("読み２"));
                                sb.add(new JLabel("："));
                                sb.add(phonetics[1]);
                                sb.add(new JLabel("画数"));
                                sb.add(new JLabel("："));
                                sb.add(stroke);
                            }
                            sb.end();
                            sb.add(new Leading(4, 4));  // for vertical gap
                            sb.addPanel(new ListLayout(X_AXIS));
                            {
                                sb.add(new Leading(), STRONG);
                                sb.addButton("リセット", bindAction("_ClearParts"));
                                sb.add(referParts);
                                sb.add(new Leading(), STRONG);
                            }
                            sb.end();
                            sb.add(new Leading(LX, 1), MODEST);  // for minimum width
                            sb.add(new Leading(), STRONG);
                        }
                        sb.end();
                        sb.addPanel("候補", new ListLayout(Y_AXIS), MIGHTY);
                        {
                            sb.addPanel(new ListLayout(X_AXIS));
                            {
                                sb.add(partsOrder);
                                sb.add(new Leading(), STRONG);
                                sb.add(partsFont);
                            }
                            sb.end();
                            sb.add(partsCandidate, MIGHTY);
                        }
                        sb.end();
                    }
                    sb.end();
                    sb.add(description, MODEST);
                    sb.setFixedSize(48, 48);
                    sb.add(searchStatus, MODEST);
                    sb.setFixedSize(24, 24);
                }
                sb.end();
                sb.addPanel(new ListLayout(Y_AXIS));
                {
                    sb.addPanel("異体字", new ListLayout(X_AXIS));
                    {
                        sb.add(new Leading(), STRONG);
                        sb.add(alternative);
                        sb.setFixedSize(74, 64);
                        sb.add(new Leading(), STRONG);
                    }
                    sb.end();
                    sb.addButton("詳細", bindAction("_DetailParts"));
                    sb.add(new Leading(RX, 1), MODEST);  // for minimum width
                    sb.add(new Leading(), STRONG);
                    sb.addButton("確定", bindAction("_CommitParts"));
                }
                sb.end();
            }
            sb.end();
            sb.addPanel("記号入力", new ListLayout(X_AXIS));
            {
                sb.addPanel("種類", new ListLayout(Y_AXIS));
                {
                    sb.addPanel(new ListLayout(X_AXIS));
                    {
                        sb.add(symbolSet, MIGHTY);
                        sb.setFixedSize(1, -1);
                        sb.add(editSymbol);
                    }
                    sb.end();
                    sb.add(new Leading(LX, 1), MODEST);  // for minimum width
                    sb.add(symbolGroup, MIGHTY);
                    sb.setFixedSize(1, -1);
                }
                sb.end();
                sb.addPanel("記号", new ListLayout(Y_AXIS), MIGHTY);
                {
                    sb.addPanel(new ListLayout(X_AXIS));
                    {
                        sb.add(new Leading(), STRONG);
                        sb.add(symbolFont);
                    }
                    sb.end();
                    sb.add(symbolCandidate, MIGHTY);
                }
                sb.end();
                sb.addPanel(new ListLayout(Y_AXIS));
                {
                    sb.addButton("詳細", bindAction("_DetailSymbol"));
                    sb.add(new Leading(RX, 1), MODEST);  // for minimum width
                    sb.add(new Leading(), STRONG);
                    sb.addButton("確定", bindAction("_CommitSymbol"));
                }
                sb.end();
            }
            sb.end();
            sb.addPanel("コード入力", new ListLayout(X_AXIS));
            {
                sb.addPanel("指定", new ListLayout(Y_AXIS));
                {
                    sb.add(new JLabel("体系"));
                    sb.add(encoding);
                    sb.add(new Leading(1, 8), MODEST);  // for gap
                    sb.add(new JLabel("領域"));
                    sb.add(region);
                    sb.add(new Leading(1, 8), MODEST);  // for gap
                    sb.add(new JLabel("コード"));
                    sb.add(codePoint);
                    sb.add(new Leading(LX, 1), MODEST);  // for minimum width
                    sb.add(new Leading(), STRONG);
                }
                sb.end();
                sb.addPanel("結果", new ListLayout(Y_AXIS), MIGHTY);
                {
                    sb.addPanel(new ListLayout(X_AXIS));
                    {
                        sb.add(new Leading(), STRONG);
                        sb.add(codeFont);
                    }
                    sb.end();
                    sb.add(codeCandidate, MIGHTY);
                }
                sb.end();
                sb.addPanel(new ListLayout(Y_AXIS));
                {
                    sb.addButton("詳細", bindAction("_DetailCode"));
                    sb.add(new Leading(RX, 1), MODEST);  // for minimum width
                    sb.add(new Leading(), STRONG);
                    sb.addButton("確定", bindAction("_CommitCode"));
                }
                sb.end();
            }
            sb.end();
        }
        sb.end();
        // The help bar sits below the pages at a fixed height of 24.
        sb.add(help, BorderLayout.SOUTH);
        sb.setFixedSize(24, 24);
        sb.end();  // BorderLayout

        // setSelectedIndex inside loadSymbols fires the combo's action listener, so the group list
        // of the first set is loaded too.
        loadSymbols(false);
    }

    /**
     * super.addNotify is called first so the panel is displayable before focus is requested on the
     * first key.
     */
    public void addNotify() {
        super.addNotify();
        partsKeys[0].requestFocus();
    }

    /**
     * The display order of orderList must match orderCodes, which maps each choice to the sort
     * code passed to sortItems. setPartsCandidate handles only these codes.
     */
    private static final String[] orderList = {
            "コード順", "読み順", "画数順",
    };
    private static final int[] orderCodes = {
            VjeBsy.ORDER_BY_CODE, VjeBsy.ORDER_BY_PHONETIC, VjeBsy.ORDER_BY_STROKE,
    };

    /**
     * Positions in this list must equal the ENCODING_* values, because the handlers pass
     * encoding.getSelectedIndex() straight to setEncoding.
     */
    private static final String[] encodingList = {
            "JIS", "EUC", "SJIS", "区点", "Unicode",
    };
    private static final int ENCODING_JIS = 0;
    private static final int ENCODING_EUC = 1;
    private static final int ENCODING_SJIS = 2;
    private static final int ENCODING_KUTEN = 3;
    private static final int ENCODING_UCS = 4;
    /**
     * Region names are parallel to jisRegionRange. Entry r names the codes from jisRegionRange[r]
     * up to, but not including, the next start.
     */
    private static final ComboBoxModel jisRegionList = new DefaultComboBoxModel(new String[] {
            "記号", "英数字", "ひらがな", "カタカナ", "ギリシャ文字",
            "ロシア文字", "罫線", "第一水準", "第二水準", "外字",
    });
    /**
     * Start codes in ascending order, as the scan in setRegion needs. For example, 0x4A21 lies at
     * or above 0x3021 and below 0x5021, so it falls in region 7, 第一水準.
     */
    private static final int[] jisRegionRange = {
            0x2121, 0x2330, 0x2421, 0x2521, 0x2621,
            0x2721, 0x2821, 0x3021, 0x5021, 0x7F21,
    };
    /**
     * Names parallel to ucsRegionRange, used only while the encoding is Unicode.
     */
    private static final ComboBoxModel ucsRegionList = new DefaultComboBoxModel(new String[] {
            "00区〜2F区", "記号", "ひらがな", "カタカナ", "31区〜4D区",
            "漢字", "A0区〜DF区", "外字", "F9区〜",
    });
    /**
     * Ascending UCS start codes. For example, 0x3042 lies at or above 0x3040 and below 0x30A0, so
     * setRegion picks index 2, ひらがな.
     */
    private static final int[] ucsRegionRange = {
            0x0020, 0x3000, 0x3040, 0x30A0, 0x3100,
            0x4E00, 0xA000, 0xE000, 0xF900,
    };
    /**
     * One source per 256-code row. The 120 JIS-family slots cover lead bytes 0x21 through 0x98.
     * The 256 UCS slots cover 0x0000 through 0xFFFF.
     */
    private static final CodeSource[] jisSources = new CodeSource[120];
    private static final CodeSource[] eucSources = new CodeSource[120];
    private static final CodeSource[] sjisSources = new CodeSource[120];
    private static final CodeSource[] kutenSources = new CodeSource[120];
    private static final CodeSource[] ucsSources = new CodeSource[256];
    /**
     * A one-cell range with a null label, used to show an empty radical key.
     */
    private static final CodeSource emptySource = new JiscodeSource(null, 0x2121, 0x2121);

    /**
     * Each panel instance loads this glyph set from the class resource. The radical keys and every
     * selection dialog share it.
     */
    private GlyphSet eudc = new GlyphSet(getClass().getResourceAsStream("eudc.glp"));

    static {
        // i indexes the arrays and j is the lead byte. For j = 0x30, i is 15 and the range runs
        // from 0x3021 to 0x307E. All four tables hold the same JIS ranges and differ only in the
        // label, which each DetailPanel formatter builds.
        for (int i = 0, j = 0x21; j <= 0x98; ++i, ++j) {
            char low = (char) (j << 8 | 0x21);
            char high = (char) (j << 8 | 0x7E);
            String ls = DetailPanel.jisHexString(low) + "〜";
            jisSources[i] = new JiscodeSource(ls, low, high);
            ls = DetailPanel.eucHexString(low) + "〜";
            eucSources[i] = new JiscodeSource(ls, low, high);
            ls = DetailPanel.sjisHexString(low) + "〜";
            sjisSources[i] = new JiscodeSource(ls, low, high);
            ls = DetailPanel.kutenDecString(low) + "〜";
            kutenSources[i] = new JiscodeSource(ls, low, high);
        }
        // The first UCS block starts at 0x20 instead of 0x00, so codes below 0x20 are left out of
        // the tables.
        int i = 0;
        int j = 0x20;
        char high = 0xFF;
        String ls = DetailPanel.ucsHexString(j) + "〜";
        ucsSources[i] = new UnicodeSource(ls, (char) j, high);
        // Blocks 1 through 255 each span a full 256 codes. For example, i = 0x4E gives 0x4E00
        // through 0x4EFF.
        while (++i < ucsSources.length) {
            char low = (char) (i << 8);
            high = (char) (i << 8 | 0xFF);
            ls = DetailPanel.ucsHexString(low) + "〜";
            ucsSources[i] = new UnicodeSource(ls, low, high);
        }
    }

    public void focusGained_PartsKey(FocusEvent e) {
        lastPartsKey = (CodeSelecter) e.getSource();
    }

    /**
     * Only a bare Delete clears a key. Consuming the event stops the key from handling it further.
     */
    public void keyPressed_PartsKey(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DELETE && e.getModifiers() == 0) {
            CodeSelecter cs = (CodeSelecter) e.getSource();
            cs.loadSource(emptySource);
            cs.select(0, false);
            e.consume();
        }
    }

    /**
     * Activating a key makes it the target and opens the radical dialog on it at once.
     */
    public void actionPerformed_PartsKey(ActionEvent e) {
        lastPartsKey = (CodeSelecter) e.getSource();
        showSelectionDialog(lastPartsKey);
    }

    /**
     * The target is lastPartsKey if one is set, otherwise the first key showing U+3000, and
     * otherwise the first key.
     */
    public void actionPerformed_SetParts(ActionEvent e) {
        if (lastPartsKey == null) {
            for (int i = 0, n = partsKeys.length; i < n; ++i) {
                if ((char) partsKeys[i].getSelectedChar() == '\u3000') {
                    lastPartsKey = partsKeys[i];
                    break;
                }
            }
            if (lastPartsKey == null) lastPartsKey = partsKeys[0];
        }
        showSelectionDialog(lastPartsKey);
    }

    /**
     * Resets every condition, result and the engine. If the engine reset fails, fatalPartsError
     * disables the search buttons.
     */
    public void actionPerformed_ClearParts(ActionEvent e) {
        int i, n;
        for (i = 0, n = partsKeys.length; i < n; ++i) {
            CodeSelecter cs = partsKeys[i];
            cs.loadSource(emptySource);
            cs.select(0, false);
        }
        lastPartsKey = null;
        for (i = 0, n = phonetics.length; i < n; ++i) phonetics[i].setText("");
        stroke.deselect();
        ((CodeSelecter) partsCandidate.getMaster()).clearSource();
        setDescription(null);
        searchStatus.setText("");
        alternative.removeAllElements();
        try {
            VjeBsy.engine().reset();
        } catch (IOException ex) {
            fatalPartsError();
        }
        partsKeys[0].requestFocus();
    }

    public void actionPerformed_ReferParts(ActionEvent e) {
        findIdeograph();
    }

    /**
     * Re-sorts only when a candidate list is loaded. The chosen order is saved to the profile in
     * either case.
     */
    public void actionPerformed_PartsOrder(ActionEvent e) {
        if (((CodeSelecter) partsCandidate.getMaster()).getLength() > 0) {
            setPartsCandidate();
        }
        Main.profile().putInteger("partsOrder", partsOrder.getSelectedIndex());
    }

    public void itemStateChanged_PartsFont(ItemEvent e) {
        // A font change also delivers a DESELECTED event for the old font, and only the SELECTED
        // one is applied.
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        Font baseFont = (Font) e.getItem();
        Font keysFont = null;
        for (int i = 0, n = partsKeys.length; i < n; ++i) {
            if (keysFont == null) {
                // The key font is built once, on the first pass, and shared by all keys.
                keysFont = new Font(baseFont.getName(), baseFont.getStyle(), 28);
            }
            partsKeys[i].setFont(keysFont);
        }
        partsCandidate.setFont(baseFont);
        alternative.setFont(baseFont);
    }

    /**
     * Fills the variant list and the description for the chosen candidate.
     */
    public void itemStateChanged_PartsCandidate(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        char c = ((Character) e.getItem()).charValue();
        String items = "";
        alternative.removeAllElements();
        VjeBsy bsy = VjeBsy.engine();
        try {
            // Selects the candidate at the ideograph level, then asks for the variant level.
            // setLevel returns the level actually reached, and the variants are read only if it
            // equals LEVEL_ALTERNATIVE.
            bsy.setLevel(VjeBsy.LEVEL_IDEOGRAPH);
            bsy.selectItem(c);
            if (bsy.setLevel(VjeBsy.LEVEL_ALTERNATIVE) == VjeBsy.LEVEL_ALTERNATIVE) {
                items = bsy.getItems();
                // Returning to the ideograph level leaves the engine where setPartsCandidate and
                // later selections expect it.
                bsy.setLevel(VjeBsy.LEVEL_IDEOGRAPH);
            }
        } catch (IOException ex) {
            fatalPartsError();
            return;
        }
        // When there are no variants, items stays "", so the list remains empty.
        for (int i = 0, n = items.length(); i < n; ++i) {
            alternative.addElement(String.valueOf(items.charAt(i)));
        }
        CharInfo info = bsy.getCharInfo(c);
        setDescription(info);
    }

    /**
     * Clears both selections but leaves currentCharInfo untouched, so 詳細 or 確定 still acts on the
     * character last described.
     */
    public void focusLost_Alternative(FocusEvent e) {
        alternative.deselect();
        CodeSelecter master = (CodeSelecter) partsCandidate.getMaster();
        if (master.getSelectedIndex() != -1) {
            master.deselect(false);
        }
    }

    /**
     * Only the description changes for a variant. The engine level and the candidate list stay as
     * they are.
     */
    public void itemStateChanged_Alternative(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        String s = (String) e.getItem();
        char c = s.charAt(0);
        VjeBsy bsy = VjeBsy.engine();
        CharInfo info = bsy.getCharInfo(c);
        setDescription(info);
    }

    public void actionPerformed_DetailParts(ActionEvent e) {
        // currentCharInfo is null until a candidate or variant with engine info has been selected,
        // and is reset to null when the results are cleared or a search finds nothing.
        if (currentCharInfo == null) return;
        showDetailDialog(partsCandidate.getFont(), currentCharInfo);
    }

    /**
     * Commits whichever character setDescription stored last, either a candidate or a variant.
     */
    public void actionPerformed_CommitParts(ActionEvent e) {
        if (currentCharInfo == null) return;
        commit(currentCharInfo.getCharacter());
    }

    /**
     * Collects only the filled-in conditions. Each array is regrown by one slot per hit and stays
     * null when its condition is unused.
     */
    private void findIdeograph() {
        char[] parts = null;
        // For example, keys showing A, U+3000 and B give parts {A, B}.
        for (int i = 0, n = partsKeys.length, m = 0; i < n; ++i) {
            char c = (char) partsKeys[i].getSelectedChar();
            if (c != '\u3000') {
                if (++m == 1) {
                    parts = new char[m];
                } else {
                    char[] tmp = new char[m];
                    System.arraycopy(parts, 0, tmp, 0, parts.length);
                    parts = tmp;
                }
                parts[parts.length - 1] = c;
            }
        }
        String[] phon = null;
        for (int i = 0, n = phonetics.length, m = 0; i < n; ++i) {
            String s = phonetics[i].getText();
            if (s != null && s.length() > 0) {
                if (++m == 1) {
                    phon = new String[m];
                } else {
                    String[] tmp = new String[m];
                    System.arraycopy(phon, 0, tmp, 0, phon.length);
                    phon = tmp;
                }
                phon[phon.length - 1] = s;
            }
        }
        int[] strokes = null;
        // A count that is not numeric, or is 0 or less, leaves strokes null, so no stroke
        // condition is sent.
        String s = stroke.getSelectedItem();
        if (s != null && s.length() > 0) {
            try {
                int i = Integer.parseInt(s);
                if (i > 0) {
                    strokes = new int[]{i};
                }
            } catch (NumberFormatException ex) {
            }
        }
        VjeBsy bsy = VjeBsy.engine();
        try {
            // n is the number of matches. Any value of 0 or less clears the results and beeps.
            int n = bsy.findIdeograph(parts, phon, strokes);
            if (n > 0) {
                setPartsCandidate();
                searchStatus.setText("候補数：" + n);
            } else {
                Toolkit.getDefaultToolkit().beep();
                ((CodeSelecter) partsCandidate.getMaster()).clearSource();
                setDescription(null);
                alternative.removeAllElements();
                // The message tells apart an empty query from a query that matched nothing.
                if (parts == null && phon == null && strokes == null) {
                    searchStatus.setText("少なくとも１つの条件を設定して下さい");
                } else {
                    searchStatus.setText("該当する候補はありません");
                }
            }
        } catch (IOException ex) {
            fatalPartsError();
        }
    }

    /**
     * Sorts the engine's current matches in the chosen order and loads them into the candidate
     * list.
     */
    private void setPartsCandidate() {
        VjeBsy bsy = VjeBsy.engine();
        CodeSelecter master = (CodeSelecter) partsCandidate.getMaster();
        int order = orderCodes[partsOrder.getSelectedIndex()];
        try {
            bsy.setLevel(VjeBsy.LEVEL_IDEOGRAPH);
            bsy.sortItems(order);
        } catch (IOException ex) {
            fatalPartsError();
            return;
        }

        switch (order) {
            case VjeBsy.ORDER_BY_STROKE: {  // by stroke count, one group per count
                // The array is indexed by group, and a null entry means no characters with that
                // stroke count. Only the non-null entries become sources, each labelled with its
                // group name.
                String[] items = bsy.getGroupedItems(order);
                Vector groups = new Vector();
                for (int i = 0, n = items.length; i < n; ++i) {
                    if (items[i] != null) {
                        groups.addElement(new FreeSource(bsy.getGroupName(order, i), items[i]));
                    }
                }
                CodeSource[] sources = new CodeSource[groups.size()];
                groups.copyInto(sources);
                master.loadSource(sources);
            } break;

            case VjeBsy.ORDER_BY_PHONETIC:
            case VjeBsy.ORDER_BY_CODE: {
                // The code and reading orders load the sorted characters as one unlabelled source.
                String s = bsy.getItems();
                master.loadSource(new FreeSource("", s));
            } break;
        }
        // Selects the first candidate and moves focus to the list.
        master.select(0, true);
        master.requestFocus();
    }

    /**
     * Written only by setDescription. It is null whenever the description is blank.
     */
    private CharInfo currentCharInfo;

    /**
     * A null info blanks the text and clears currentCharInfo. Otherwise it shows the on and kun
     * readings on two lines.
     */
    private void setDescription(CharInfo info) {
        String s;
        if (info != null) {
            s = "音読み：" + info.getPhoneticOnAsString()
                    + "\n" + "訓読み：" + info.getPhoneticKunAsString();
            currentCharInfo = info;
        } else {
            s = "";
            currentCharInfo = null;
        }
        description.setText(s);
    }

    /**
     * Opens the modal symbol editor on the current set and group. show() blocks until the dialog
     * closes.
     */
    public void actionPerformed_EditSymbol(ActionEvent e) {
        Frame window = Tools.getRootFrame(this);
        JDialog dialog = new JDialog(window, "記号編集", true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        String initialSet = (String) symbolSet.getSelectedItem();
        String initialGroup = (String) symbolGroup.getSelectedObject();
        SymbolEditingPanel panel = new SymbolEditingPanel(dialog, initialSet, initialGroup);
        dialog.getContentPane().setLayout(new GridLayout(1, 1));
        dialog.getContentPane().add(panel);
        // The dialog reuses its last bounds saved under "symbol". The first time, it is 320 by 240
        // and centred on the root frame.
        Rectangle bounds = Main.profile().getRectangle("symbol");
        if (bounds == null) {
            dialog.setSize(320, 240);
            Tools.setLocationCenter(dialog, window);
        } else {
            dialog.setBounds(bounds);
        }
        dialog.show();
        Main.profile().putRectangle("symbol", dialog.getBounds());
        // getChanged returns -1 on failure, which disables the symbol page, and 1 when the data
        // changed, which reloads the sets. Afterwards the set and group last used in the editor
        // are selected.
        int st = panel.getChanged();
        if (st == -1) {
            fatalSymbolError();
            return;
        } else if (st == 1) {
            loadSymbols(true);
        }
        symbolSet.setSelectedItem(panel.getLastSet());
        symbolGroup.select(symbolGroup.indexOf(panel.getLastGroup()));
    }

    /**
     * The engine is switched to the set level before the null check. A null selection, for example
     * while the combo is being emptied, then loads nothing.
     */
    public void actionPerformed_SymbolSet(ActionEvent e) {
        String[] items;
        try {
            VjeSym engine = VjeSym.engine();
            engine.setLevel(VjeSym.LEVEL_SET);
            String set = (String) symbolSet.getSelectedItem();
            if (set == null) return;
            engine.selectItem(set);
            engine.setLevel(VjeSym.LEVEL_GROUP);
            items = (String[]) engine.getItems();
        } catch (IOException ex) {
            fatalSymbolError();
            return;
        }
        // An empty set clears both the group list and the symbols. Otherwise the groups load and
        // the first one is selected.
        if (items.length == 0) {
            symbolGroup.removeAllElements();
            CodeSelecter master = (CodeSelecter) symbolCandidate.getMaster();
            master.clearSource();
        } else {
            symbolGroup.load(items);
            symbolGroup.select(0);
        }
    }

    /**
     * The group's value string holds one symbol per char, and an empty string clears the symbol
     * list.
     */
    public void itemStateChanged_SymbolGroup(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        String s;
        try {
            VjeSym sym = VjeSym.engine();
            sym.setLevel(VjeSym.LEVEL_GROUP);
            sym.selectItem((String) e.getItem());
            sym.setLevel(VjeSym.LEVEL_VALUE);
            s = (String) sym.getItems();
        } catch (IOException ex) {
            fatalSymbolError();
            return;
        }
        CodeSelecter master = (CodeSelecter) symbolCandidate.getMaster();
        if (s.length() > 0) {
            master.loadSource(new FreeSource("", s));
        } else {
            master.clearSource();
        }
    }

    public void itemStateChanged_SymbolFont(ItemEvent e) {
        Font font = (Font) e.getItem();
        symbolCandidate.setFont(font);
    }

    /**
     * Symbols have no CharInfo of their own, so the selected char is looked up in the VjeBsy
     * engine.
     */
    public void actionPerformed_DetailSymbol(ActionEvent e) {
        CodeSelecter master = (CodeSelecter) symbolCandidate.getMaster();
        if (master.getSelectedIndex() == -1) return;
        int c = master.getSelectedChar();
        VjeBsy bsy = VjeBsy.engine();
        CharInfo info = bsy.getCharInfo((char) c);
        showDetailDialog(symbolCandidate.getFont(), info);
    }

    public void actionPerformed_CommitSymbol(ActionEvent e) {
        CodeSelecter master = (CodeSelecter) symbolCandidate.getMaster();
        if (master.getSelectedIndex() != -1) {
            commit((char) master.getSelectedChar());
        }
    }

    /**
     * Falls back to reloadDefault when the engine has no sets. With keep set, the combo's old
     * items are removed before the new model is installed.
     */
    private void loadSymbols(boolean keep) {
        try {
            VjeSym engine = VjeSym.engine();
            engine.setLevel(VjeSym.LEVEL_SET);
            String[] sets = (String[]) engine.getItems();
            if (sets.length == 0) {
                engine.reloadDefault(standardSet);
                sets = (String[]) engine.getItems();
            }
            if (keep) symbolSet.removeAllItems();
            symbolSet.setModel(new DefaultComboBoxModel(sets));
            symbolSet.setSelectedIndex(0);
        } catch (IOException ex) {
           fatalSymbolError();
        }
    }

    // Prohibits nested changing.
    private boolean changingCode;

    /**
     * Like every code-page handler, this one sets changingCode first. The region, code and
     * candidate updates it makes then fire listeners that return at once instead of re-entering.
     */
    public void actionPerformed_Encoding(ActionEvent e) {
        if (changingCode) return;
        changingCode = true;

        // Reloads the tables for the new encoding while keeping the same character where it exists
        // there, then syncs region and code and focuses the table.
        char initial = setEncoding(encoding.getSelectedIndex());
        setRegion(initial);
        setCodePoint(initial);
        codeCandidate.getMaster().requestFocus();

        changingCode = false;
    }

    public void actionPerformed_Region(ActionEvent e) {
        if (changingCode) return;
        changingCode = true;

        int selected = region.getSelectedIndex();
        // JIS, EUC, SJIS and 区点 share jisRegionRange because their tables hold the same JIS
        // ranges. For example, JIS index 7 starts at 0x3021 in every one of them.
        int initial = encodingNo == ENCODING_UCS ? ucsRegionRange[selected] : jisRegionRange[selected];
        setCodePoint(initial);
        setCodeCandidate(initial);

        regionNo = selected;

        changingCode = false;
    }

    public void actionPerformed_CodePoint(ActionEvent e) {
        if (changingCode) return;
        changingCode = true;

        String code = codePoint.getText();
        int initial;
        try {
            // 区点 codes are typed in decimal and all others in hex. Input that cannot be parsed
            // becomes 0, and then nothing changes.
            initial = Integer.parseInt(code, encodingNo == ENCODING_KUTEN ? 10 : 16);
        } catch (NumberFormatException ex) {
            initial = 0;
        }
        if (initial != 0) {
            // EUC, SJIS and 区点 input is converted to JIS. JIS and Unicode input is used as typed.
            switch (encodingNo) {
                case ENCODING_EUC: initial = CodeConverter.euc2jis(initial); break;
                case ENCODING_SJIS: initial = CodeConverter.sjis2jis(initial); break;
                case ENCODING_KUTEN: initial = CodeConverter.kuten2jis(initial); break;
            }
            setRegion(initial);
            // Rewriting the field puts the code in the encoding's own format, even if it was typed
            // another way.
            setCodePoint(initial);
            setCodeCandidate(initial);
        }

        changingCode = false;
    }

    public void itemStateChanged_CodeCandidate(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        if (changingCode) return;
        changingCode = true;

        CodeSelecter master = (CodeSelecter) codeCandidate.getMaster();
        // Reads the code in the form the region tables use: UCS while the encoding is Unicode, and
        // JIS for the other four.
        int initial = encodingNo == ENCODING_UCS ? master.getSelectedChar() : master.getSelectedChar("JIS");
        setRegion(initial);
        setCodePoint(initial);

        changingCode = false;
    }

    public void itemStateChanged_CodeFont(ItemEvent e) {
        Font font = (Font) e.getItem();
        codeCandidate.setFont(font);
    }

    public void actionPerformed_DetailCode(ActionEvent e) {
        CodeSelecter master = (CodeSelecter) codeCandidate.getMaster();
        if (master.getSelectedIndex() == -1) return;
        int ucs, jis;
        // Derives the missing code from the one the current tables hold, so the dialog always gets
        // both a UCS and a JIS code.
        if (encodingNo == ENCODING_UCS) {
            ucs = master.getSelectedChar();
            jis = CodeConverter.ucs2jis(ucs);
        } else {
            jis = master.getSelectedChar("JIS");
            ucs = CodeConverter.jis2ucs(jis);
        }
        VjeBsy bsy = VjeBsy.engine();
        CharInfo info = bsy.getCharInfo((char) ucs);
        showDetailDialog(codeCandidate.getFont(), info, ucs, jis);
    }

    public void actionPerformed_CommitCode(ActionEvent e) {
        CodeSelecter master = (CodeSelecter) codeCandidate.getMaster();
        if (master.getSelectedIndex() != -1) {
            commit((char) master.getSelectedChar());
        }
    }

    /**
     * Switches tables only when the encoding really changes. Either way it returns the selected
     * code as UCS or JIS, to match the encoding now in use.
     */
    private char setEncoding(int to) {
        CodeSelecter master = (CodeSelecter) codeCandidate.getMaster();
        if (to != encodingNo) {
            // Only the first call sets the combo index. Later calls are started by the combo
            // itself.
            if (encodingNo == -1) encoding.setSelectedIndex(to);
            // The selection is taken before the reload, so the same character can be selected
            // again in the new tables.
            int selection = master.getSelectedIndex();
            char current = (char) master.getSelectedChar();
            switch (to) {
                case ENCODING_JIS:
                    region.setModel(jisRegionList);
                    master.loadSource(jisSources);
                    break;
                case ENCODING_EUC:
                    region.setModel(jisRegionList);
                    master.loadSource(eucSources);
                    break;
                case ENCODING_SJIS:
                    region.setModel(jisRegionList);
                    master.loadSource(sjisSources);
                    break;
                case ENCODING_KUTEN:
                    region.setModel(jisRegionList);
                    master.loadSource(kutenSources);
                    break;
                case ENCODING_UCS:
                    region.setModel(ucsRegionList);
                    master.loadSource(ucsSources);
                    break;
            }
            // When nothing was selected before, or the character is not in the new tables, the
            // first cell is selected.
            if (selection != -1) {
                master.selectChar(current, false);
                selection = master.getSelectedIndex();
            }
            if (selection == -1) {
                master.select(0, false);
            }
            encodingNo = to;
        }
        return encodingNo == ENCODING_UCS ? (char) master.getSelectedChar()
                : (char) master.getSelectedChar("JIS");
    }

    /**
     * Picks the last region whose start code is at or below the given code.
     */
    private void setRegion(int initial) {
        int[] range = encodingNo == ENCODING_UCS ? ucsRegionRange : jisRegionRange;
        int r = 0;
        // The scan stops at the first start above the code. For example, 0x4A21 in JIS stops at r
        // = 8, and stepping back gives 7. A code below every start leaves r at 0.
        for (int n = range.length; r < n && initial >= range[r]; ++r) ;
        if (r > 0) --r;
        regionNo = r;
        // Setting the index fires actionPerformed_Region. Every caller runs with changingCode set,
        // so that handler returns at once instead of moving the candidate selection again.
        region.setSelectedIndex(r);
    }

    /**
     * Formats the code for the current encoding. encodingNo is still -1 before the first
     * setEncoding, which yields an empty field.
     */
    private void setCodePoint(int initial) {
        String code;
        switch (encodingNo) {
            case ENCODING_JIS: code = DetailPanel.jisHexString(initial); break;
            case ENCODING_EUC: code = DetailPanel.eucHexString(initial); break;
            case ENCODING_SJIS: code = DetailPanel.sjisHexString(initial); break;
            case ENCODING_KUTEN: code = DetailPanel.kutenDecString(initial); break;
            case ENCODING_UCS: code = DetailPanel.ucsHexString(initial); break;
            default: code = ""; break;
        }
        codePoint.setText(code);
    }

    /**
     * Selects by UCS or by JIS code, to match the tables, and then moves focus to the table.
     */
    private void setCodeCandidate(int initial) {
        CodeSelecter master = (CodeSelecter) codeCandidate.getMaster();
        if (encodingNo == ENCODING_UCS) {
            master.selectChar(initial, false);
        } else {
            master.selectChar(initial, false, "JIS");
        }
        master.requestFocus();
    }

    /**
     * Opens a modal radical picker bound to the given key and the shared eudc set. Its bounds are
     * saved under "parts" after it closes.
     */
    public void showSelectionDialog(CodeSelecter key) {
        Frame window = Tools.getRootFrame(this);
        JDialog dialog = new JDialog(window, "部首選択", true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().setLayout(new GridLayout(1, 1));
        dialog.getContentPane().add(new SelectionPanel(key, eudc));
        Rectangle bounds = Main.profile().getRectangle("parts");
        if (bounds == null) {
            dialog.setSize(320, 240);
            Tools.setLocationCenter(dialog, window);
        } else {
            dialog.setBounds(bounds);
        }
        dialog.show();
        Main.profile().putRectangle("parts", dialog.getBounds());
    }

    /**
     * Used by the radical and symbol pages, which pass 0 for both codes.
     */
    public void showDetailDialog(Font font, CharInfo info) {
        showDetailDialog(font, info, 0, 0);
    }

    /**
     * Sizes the modal info dialog to its content and centres it each time. Its bounds are not
     * saved.
     */
    public void showDetailDialog(Font font, CharInfo info, int ucs, int jis) {
        Frame window = Tools.getRootFrame(this);
        JDialog dialog = new JDialog(window, "文字情報", true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().setLayout(new GridLayout(1, 1));
        dialog.getContentPane().add(new DetailPanel(font, info, ucs, jis));
        dialog.pack();
        Tools.setLocationCenter(dialog, window);
        dialog.show();
    }

    private Font getKeyFont(Font font) {
        return new Font(font.getName(), font.getStyle(), 28);
    }

    private CodeSelecter getSelecter(Scroller candidate) {
        return (CodeSelecter) candidate.getMaster();
    }

    /**
     * Black on white for every character display in this panel.
     */
    private void setComponentColor(Component c) {
        c.setForeground(Color.black);
        c.setBackground(Color.white);
    }

    /**
     * These helpers pair this panel with a handler suffix, the same way the dispatchers are built
     * directly in the constructor.
     */
    private ActionListener bindAction(String name) {
        return new ActionDispatcher(this, name);
    }

    private ItemListener bindItem(String name) {
        return new ItemDispatcher(this, name);
    }

    private FocusListener bindFocus(String name) {
        return new FocusDispatcher(this, name);
    }

    private KeyListener bindKey(String name) {
        return new KeyDispatcher(this, name);
    }

    /**
     * Does nothing when no cell is selected, which getSelectedIndex reports as -1.
     */
    private void commit(Scroller candidate) {
        CodeSelecter master = (CodeSelecter) candidate.getMaster();
        if (master.getSelectedIndex() != -1) {
            commit((char) master.getSelectedChar());
        }
    }

    private void commit(CodeSelecter candidate) {
        if (candidate.getSelectedIndex() == -1) return;
        commit((char) candidate.getSelectedChar());
    }

    /**
     * Every page's commit path ends here with a single char.
     */
    private void commit(char c) {
        // On Linux/FreeBSD with JDK 1.1 the root frame is disabled during the commit.
        if ((LINUX || FREEBSD) && JDK11) {
            Component window = Tools.getRootFrame(this);
            window.setEnabled(false);
            Vjeaccmain.commit(c);
            window.setEnabled(true);
        } else {
            Vjeaccmain.commit(c);
        }
    }

    /**
     * Disables both search buttons and clears all results and the description. Nothing in this
     * class sets those buttons back to enabled.
     */
    private void fatalPartsError() {
        setParts.setEnabled(false);
        referParts.setEnabled(false);
        ((CodeSelecter) partsCandidate.getMaster()).clearSource();
        setDescription(null);
        searchStatus.setText("");
        alternative.removeAllElements();
    }

    /**
     * Empties and disables the set, group and edit controls, then clears the symbol list.
     */
    private void fatalSymbolError() {
        symbolSet.removeAllItems();
        symbolSet.setEnabled(false);
        symbolGroup.removeAllElements();
        symbolGroup.setEnabled(false);
        editSymbol.setEnabled(false);
        ((CodeSelecter) symbolCandidate.getMaster()).clearSource();
    }
}
