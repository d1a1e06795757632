/*
 * Edits a three-level symbol store held by the VjeSym engine: lists at LEVEL_SET, groups inside
 * the selected list at LEVEL_GROUP, and one symbol string per group at LEVEL_VALUE. The list combo
 * box drives the group list, and the group list drives the text area. Menu handlers open modal
 * dialogs or confirmation boxes, call the engine, reload the widgets from its items and set
 * changed to 1. The engine keeps a current level and selection between calls, so each access sets
 * its level first, and text is saved before the selection moves; an IOException disables the whole
 * panel.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListBox;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.MessageBox;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.event.ActionDispatcher;
import jp.co.zenlerio.awt.event.ItemDispatcher;
import jp.co.zenlerio.awt.event.WindowDispatcher;

/**
 * 記号編集パネル。
 */
public class SymbolEditingPanel extends JPanel implements GimletConstants {

  // 定数
  private static final int LX = 164;// カラム幅

  // パネルレイアウト定数
  private static final boolean PORT_SUPPORT = false;// ポート対応フラグ

  // メンバ変数
  private JMenuItem createSet, renameSet, deleteSet, importSet, exportSet, reloadSet;
  /**
   * Group rename and delete are switched off by updateSymbolGroup whenever the current list has no
   * groups.
   */
  private JMenuItem createGroup, renameGroup, deleteGroup;
  private JComboBox symbolSet;// 種類
  private ListBox symbolGroup;// グループ
  private JTextArea symbolText;// 記号テキスト
  /**
   * Stays 0 until something is written, becomes 1 after a successful change to the store and -1
   * after fatalSymbolError; the owner reads it through getChanged.
   */
  private int changed;// 変更状態
  /**
   * Updated on each list or group selection, so the getters still report the last choices after
   * the widgets were cleared.
   */
  private String lastSet, lastGroup;// 最後に選択された項目
  /**
   * Text as loaded for the shown group; null means nothing is loaded, which makes a save do
   * nothing. It is compared with the edited text so unchanged groups are not written.
   */
  private String currentValue;// 表示中の項目（変更チェック用）

  /**
   * コンストラクタ。
   */
  public SymbolEditingPanel(Component c, String setName, String groupName) {
    super();
    // The root window's closing event reaches windowClosing_ME, so edits in the text area are
    // saved when the window is closed by its frame.
    Tools.getRootWindow(c).addWindowListener(new WindowDispatcher(this, "_ME"));
    symbolSet = new JComboBox();
    // Each dispatcher's suffix matches a public handler below, for example _SymbolSet with
    // actionPerformed_SymbolSet.
    symbolSet.addActionListener(new ActionDispatcher(this, "_SymbolSet"));
    symbolGroup = new ListBox();
    symbolGroup.addItemListener(new ItemDispatcher(this, "_SymbolGroup"));
    symbolText = new JTextArea();
    symbolText.setLineWrap(true);
    final JScrollPane textPane = new JScrollPane(symbolText);
    SwingBuilder sb = new SwingBuilder();// 構築用アシスタント
    setLayout(new BorderLayout());
    // begin, addMenuBar, addMenu and addPanel open nested containers and each end closes the
    // innermost one, so the end calls must stay paired with them.
    sb.begin(this);
    sb.addMenuBar(NORTH);
    sb.addMenu("ファイル");
    {
      this.createSet = sb.add("新規作成", new ActionDispatcher(this, "_CreateSet"));
      sb.addSeparator();
      this.deleteSet = sb.add("削除", new ActionDispatcher(this, "_DeleteSet"));
      this.reloadSet = sb.add("「標準」の初期化", new ActionDispatcher(this, "_ReloadSet"));
      sb.addSeparator();
      sb.add("終了", new ActionDispatcher(this, "_Exit"));
    }
    sb.end();
    sb.addMenu("グループ");
    {
      this.createGroup = sb.add("新規作成", new ActionDispatcher(this, "_CreateGroup"));
      this.renameGroup = sb.add("名称変更", new ActionDispatcher(this, "_RenameGroup"));
      this.deleteGroup = sb.add("削除", new ActionDispatcher(this, "_DeleteGroup"));
    }
    sb.end();
    sb.end();
    sb.addPanel("種類", new ListLayout(Y_AXIS), WEST);
    {
      sb.addPanel(new ListLayout(X_AXIS));
      {
        sb.add(new JLabel("リスト："));
        sb.add(symbolSet, MIGHTY);
        sb.setFixedSize(1, -1);
      }
      sb.end();
      // Spacer sized with the column width LX, placed between the list selector and the group list
      // in the west column.
      sb.add(new Leading(LX, 1), MODEST);
      sb.add(symbolGroup, MIGHTY);
      sb.setFixedSize(1, -1);
    }
    sb.end();
    sb.addPanel("記号", new ListLayout(Y_AXIS), CENTER);
    {
      sb.add(textPane, MIGHTY);
    }
    sb.end();
    // Closes the container opened by begin(this).
    sb.end();

    // ファイルロード
    loadSymbols();// 全記号ロード
    symbolSet.setSelectedItem(setName);
    symbolGroup.select(symbolGroup.indexOf(groupName));
  }

  public void addNotify() {
    super.addNotify();
    // Focus is asked for only after super.addNotify, once the text area has become displayable.
    this.symbolText.requestFocus();
  }
  /** 変更状態の取得。 */
  public int getChanged() {
    return this.changed;
  }
  /** 最後に選択された種類の取得。 */
  public String getLastSet() {
    return this.lastSet;
  }
  /** 最後に選択されたグループの取得。 */
  public String getLastGroup() {
    return this.lastGroup;
  }

  /** アクション・リスナの生成。 */
  private ActionListener bindAction(String target) {
    return new ActionDispatcher(this, target);
  }
  /** アイテム・リスナの生成。 */
  private ItemListener bindItem(String target) {
    return new ItemDispatcher(this, target);
  }

  // 記号ファイルからのロード・セーブ
  private void loadSymbols() {
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      String[] sets = (String[])sym.getItems();
      // An empty store is seeded with standardSet and read again, so the combo box starts with at
      // least the reloaded lists.
      if (sets.length == 0) {
        sym.reloadDefault(standardSet);
        sets = (String[])sym.getItems();
      }
      symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
      // A single remaining list cannot be deleted.
      deleteSet.setEnabled(sets.length > 1);
      // Selecting an index fires the combo box's action listener, which loads that list's groups.
      symbolSet.setSelectedIndex(0);
    } catch (IOException e) {
      fatalSymbolError();
    }
  }

  // WindowListener メソッド
  /** ウィンドウクローズ。 */
  public void windowClosing_ME(WindowEvent evt) {
    // Saves the selected group's text; with load false the area is also cleared.
    updateSymbolText(null, false);
  }

  // ActionListener メソッド
  /** 種類選択。 */
  public void actionPerformed_SymbolSet(ActionEvent evt) {
    // The current group is saved before switching lists, because after setLevel(LEVEL_SET) and
    // selectItem the level-2 items belong to the new list.
    updateSymbolText(null, false);
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      // Stored before the null check, so getLastSet returns null when nothing is selected.
      this.lastSet = (String)symbolSet.getSelectedItem();
      if (this.lastSet == null) {
        return;
      }
      // selectItem at LEVEL_SET makes this list current, so the following LEVEL_GROUP read returns
      // its groups.
      sym.selectItem(lastSet);
      sym.setLevel(VjeSym.LEVEL_GROUP);
      String[] groups = (String[])sym.getItems();
      updateSymbolGroup(groups);
      // With no groups the text area stays cleared from the save above.
      if (groups.length <= 0) {
        return;
      }
      symbolGroup.select(0);// 最初のグループを選択
    } catch (IOException e) {
      fatalSymbolError();
    }
  }
  /** グループ選択。 */
  public void itemStateChanged_SymbolGroup(ItemEvent evt) {
    // On deselection the group is saved under the name carried by the event rather than read from
    // the list's selection; on selection the group is loaded and remembered.
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      this.lastGroup = (String)evt.getItem();
      updateSymbolText(lastGroup, true);// 選択項目を表示
    } else {
      updateSymbolText((String)evt.getItem(), false);// 選択解除項目を保存
    }
  }
  /** リスト作成。 */
  public void actionPerformed_CreateSet(ActionEvent evt) {
    // showSubDialog opens a modal dialog, so the name is read only after the user closes it; null
    // or empty means nothing to create.
    FilePanel sub = new FilePanel("", "", FilePanel.CREATE);
    showSubDialog("リストの新規作成", sub);
    String newSet = sub.getSetName();
    if (newSet == null || newSet.length() == 0) {
      return;
    }
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      sym.addItem(newSet);
      String[] sets = (String[])sym.getItems();
      symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
      deleteSet.setEnabled(sets.length > 1);
      // Selecting the new list fires actionPerformed_SymbolSet, which loads its groups.
      symbolSet.setSelectedItem(newSet);
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    // Reached only when the engine calls succeeded; the error paths return with changed left at
    // -1.
    this.changed = 1;
  }
  /** リスト名称変更。 */
  public void actionPerformed_RenameSet(ActionEvent evt) {
    FilePanel sub = new FilePanel((String)symbolSet.getSelectedItem(), "", FilePanel.RENAME);
    showSubDialog("リストの名称変更", sub);
    String newSet = sub.getSetName();
    if (newSet == null || newSet.length() == 0) {
      return;
    }
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      sym.setItem(newSet);
      String[] sets = (String[])sym.getItems();
      symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
      deleteSet.setEnabled(sets.length > 1);
      symbolSet.setSelectedItem(newSet);
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }
  /** リスト削除。 */
  public void actionPerformed_DeleteSet(ActionEvent evt) {
    String currentSet = (String)symbolSet.getSelectedItem();
    if (MessageBox.open(Tools.getRootWindow(this),
      "リスト「" + currentSet + "」を削除します\nよろしいですか？",
      "リストの削除", MessageBox.MB_YESNO) != MessageBox.IDYES) {
      return;
    }
    try {
      // Example: deleting index 2 of 3 lists leaves index 1 selected, while deleting index 0 of 3
      // keeps index 0, which then holds the next list. The menu item is enabled only with two or
      // more lists, so selected stays at 0 or above.
      int selected = symbolSet.getSelectedIndex();
      if (selected + 1 == symbolSet.getItemCount()) {
        selected--;
      }
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      sym.removeItem(currentSet);
      String[] sets = (String[])sym.getItems();
      symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
      deleteSet.setEnabled(sets.length > 1);
      symbolSet.setSelectedIndex(selected);
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }
  /** リスト再初期化。 */
  public void actionPerformed_ReloadSet(ActionEvent evt) {
    if (MessageBox.open(Tools.getRootWindow(this),
      "「標準」を製品出荷時の状態に戻します\n現在の内容は破棄されます\nよろしいですか？",
      "「標準」の再初期化", MessageBox.MB_YESNO) != MessageBox.IDYES) {
      return;
    }
    // The shown group's edits are saved before the store is replaced.
    updateSymbolText(null, false);
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_SET);
      sym.reloadDefault(standardSet);
      String[] sets = (String[])sym.getItems();
      symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
      deleteSet.setEnabled(sets.length > 1);
      symbolSet.setSelectedItem(standardSet);
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }
  /** リスト読み込み。 */
  public void actionPerformed_ImportSet(ActionEvent evt) {
    FilePanel sub = new FilePanel((String)symbolSet.getSelectedItem(), "", FilePanel.IMPORT);
    showSubDialog("リストの読み込み", sub);
    String newSet = sub.getSetName();
    if (newSet != null && newSet.length() != 0) {
      return;
    }
  }
  /** リスト書き出し。 */
  public void actionPerformed_ExportSet(ActionEvent evt) {
    FilePanel sub = new FilePanel((String)symbolSet.getSelectedItem(), "", FilePanel.EXPORT);
    showSubDialog("リストの書き込み", sub);
    String newSet = sub.getSetName();
    if (newSet != null && newSet.length() != 0) {
      return;
    }
  }
  /** 終了（EXIT）。 */
  public void actionPerformed_Exit(ActionEvent evt) {
    updateSymbolText(null, false);// 選択項目を保存
    Tools.getRootWindow(this).dispose();
  }
  /** グループ作成。 */
  public void actionPerformed_CreateGroup(ActionEvent evt) {
    GroupPanel sub = new GroupPanel("", GroupPanel.CREATE);
    showSubDialog("グループの新規作成", sub);
    String newGroup = sub.getGroupName();
    if (newGroup == null || newGroup.length() == 0) {
      return;
    }
    // Saves the shown group while it is still selected, before addItem and the list reload change
    // the selection.
    updateSymbolText(null, false);// 選択項目を保存
    try {
      VjeSym sym = VjeSym.engine();
      // LEVEL_GROUP items belong to the list last selected at LEVEL_SET, so the new group joins
      // the current list.
      sym.setLevel(VjeSym.LEVEL_GROUP);
      sym.addItem(newGroup);
      String[] groups = (String[])sym.getItems();
      updateSymbolGroup(groups);
      symbolGroup.select(symbolGroup.indexOf(newGroup));// 作成したグループを選択
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }
  /** グループ名称変更。 */
  public void actionPerformed_RenameGroup(ActionEvent evt) {
    GroupPanel sub = new GroupPanel((String)symbolGroup.getSelectedObject(), GroupPanel.RENAME);
    showSubDialog("グループの名称変更", sub);
    String newGroup = sub.getGroupName();
    if (newGroup == null || newGroup.length() == 0) {
      return;
    }
    updateSymbolText(null, false);// 選択項目を保存
    try {
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_GROUP);
      sym.setItem(newGroup);
      String[] groups = (String[])sym.getItems();
      // Uses load directly: a rename keeps the group count, so the rename and delete items keep
      // their enabled state.
      symbolGroup.load(groups);
      symbolGroup.select(symbolGroup.indexOf(newGroup));// 変更したグループを選択
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }
  /** グループ削除。 */
  public void actionPerformed_DeleteGroup(ActionEvent evt) {
    String currentGroup = (String)symbolGroup.getSelectedObject();
    if (MessageBox.open(Tools.getRootWindow(this),
      "グループ「" + currentGroup + "」を削除します\nよろしいですか？",
      "グループの削除", MessageBox.MB_YESNO) != MessageBox.IDYES) {
      return;
    }
    updateSymbolText(null, false);// 画面クリア
    try {
      // Example: deleting the last of 3 groups (index 2) selects index 1; deleting the only group
      // gives -1, which the groups.length check below leaves unselected.
      int selected = symbolGroup.indexOf(currentGroup);
      if (selected + 1 == symbolGroup.getElementCount()) {
        selected--;
      }
      VjeSym sym = VjeSym.engine();
      sym.setLevel(VjeSym.LEVEL_GROUP);
      sym.removeItem(currentGroup);
      String[] groups = (String[])sym.getItems();
      updateSymbolGroup(groups);
      if (groups.length > 0) {
        symbolGroup.select(selected);// 後続のグループを選択
      }
    } catch (IOException e) {
      fatalSymbolError();
      return;
    }
    this.changed = 1;
  }

  /** 種類リストの更新。 */
  private void updateSymbolSet(String[] sets) {
    symbolSet.setModel(new DefaultComboBoxModel<String>(sets));
    deleteSet.setEnabled(sets.length > 1);// 最低１つは必ず残す
  }
  /** グループリストの更新。 */
  private void updateSymbolGroup(String[] groups) {
    // An empty list disables rename and delete so they cannot be chosen without a selected group.
    if (groups.length <= 0) {
      symbolGroup.removeAllElements();
      renameGroup.setEnabled(false);
      deleteGroup.setEnabled(false);
    } else {
      symbolGroup.load(groups);
      renameGroup.setEnabled(true);
      deleteGroup.setEnabled(true);
    }
  }
  /** 記号テキストの更新。 */
  private void updateSymbolText(String group, boolean load) {
    // Each step selects by level. Level 2 selects the group within the current list, then level 3
    // reads or writes that group's symbol string. Skipping setLevel(LEVEL_GROUP) would select
    // against whatever level the engine was left at.
    VjeSym sym = VjeSym.engine();
    // A null group means the group currently selected in the list.
    if (group == null) {
      group = (String)symbolGroup.getSelectedObject();
    }
    // With no group there is nothing to load or save, so the area is emptied and locked.
    if (group == null || group.length() == 0) {// 未選択状態
      this.currentValue = null;
      symbolText.setText("");
      symbolText.setEditable(false);
    } else {
      if (load) {// ロード
        String values;
        try {
          sym.setLevel(VjeSym.LEVEL_GROUP);
          sym.selectItem(group);
          sym.setLevel(VjeSym.LEVEL_VALUE);
          values = (String)sym.getItems();
          // A group with no stored value shows as empty text.
          if (values == null) {
            values = "";
          }
        } catch (IOException e) {
          fatalSymbolError();
          return;
        }
        this.currentValue = values;
        symbolText.setText(values);
        symbolText.setEditable(true);
      } else {// セーブ
        String values = symbolText.getText();
        // Text the engine rejects only beeps and is not written; the area is cleared below either
        // way, so that text is dropped.
        if (!sym.isCorrectValue(values)) {
          Toolkit.getDefaultToolkit().beep();
        } else if (this.currentValue != null && !values.equals(this.currentValue)) {
          try {
            sym.setLevel(VjeSym.LEVEL_GROUP);
            sym.selectItem(group);
            sym.setLevel(VjeSym.LEVEL_VALUE);
            sym.setItems(values);
            this.changed = 1;// 更新
          } catch (IOException e) {
            fatalSymbolError();
            return;
          }
        }
        // After a save the area is emptied and locked; the next load refills it.
        this.currentValue = null;
        symbolText.setText("");
        symbolText.setEditable(false);
      }
    }
  }
  /** 現在選択中の種類を取得。 */
  private String getSetName() {
    return (String)symbolSet.getSelectedItem();
  }
  /** 現在選択中のグループを取得。 */
  private String getGroupName() {
    return (String)symbolGroup.getSelectedObject();
  }
  /** ダイアログ表示。 */
  private void showSubDialog(String title, JPanel panel) {
    Frame frame = Tools.getRootFrame(this);
    // Modal: show blocks until the dialog is disposed, which lets callers read the panel's result
    // right after this returns.
    JDialog dialog = new JDialog(frame, title, true);
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // A 1x1 grid stretches the single panel over the dialog's content area.
    dialog.getContentPane().setLayout(new GridLayout(1, 1));
    dialog.getContentPane().add(panel);
    dialog.pack();
    Tools.setLocationCenter(dialog, Tools.getRootWindow(this));
    dialog.setResizable(false);
    dialog.show();
  }
  /** 記号ファイルエラー時に全操作を無効化。 */
  private void fatalSymbolError() {
    // Disables every editing path and clears the widgets; changed = -1 tells getChanged callers
    // the store failed.
    createSet.setEnabled(false);
    deleteSet.setEnabled(false);
    reloadSet.setEnabled(false);
    createGroup.setEnabled(false);
    renameGroup.setEnabled(false);
    deleteGroup.setEnabled(false);
    symbolSet.removeAllItems();
    symbolSet.setEnabled(false);
    symbolGroup.removeAllElements();
    symbolGroup.setEnabled(false);
    this.changed = -1;
    symbolText.setText("");
    symbolText.setEnabled(false);
    symbolText.setEditable(false);
  }
}
