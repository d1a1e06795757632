package jp.co.zenlerio.awt;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Swingを使ってGUIを作成する時のヘルパークラス。コンポーネントの継
 * 承ツリーを意識せずに必要なコンポーネントを追加することができます。
 * (実験的なクラスです。)
 * 
 */
public class SwingBuilder {

	// 型情報
	static final int IS_CLOSED = 0x01;
	/**
	 * These are single bits, so one mask test against type checks whether the current parent is
	 * one of several kinds.
	 */
	static final int IS_MENUBAR = 0x02;
	static final int IS_POPUPMENU = 0x04;
	static final int IS_MENU = 0x08;
	static final int IS_CONTAINER = 0x10;

	// よく組み合わせて使うもの
	static final int MENUBAR_CONTAINER = IS_CONTAINER;
	/**
	 * A menu may go under a menu bar, a popup or another menu, while plain items and separators
	 * may not go straight onto a menu bar.
	 */
	static final int MENU_CONTAINER = IS_MENUBAR | IS_POPUPMENU | IS_MENU;
	static final int MENUITEM_CONTAINER = IS_POPUPMENU | IS_MENU;

	// スタック
	private Entry[] stack = new Entry[16];

	// スタックポインタ
	// Starts at -1 so the first push lands on slot 0, and popping past that slot sends the builder
	// back to the closed state.
	private int sp = -1;

	/*
	 * スタックポインタの位置から取得したもの
	 */
	private int type = IS_CLOSED;
	private Container parent = null;
	private JComponent elder = null;

	/**
	 * 解析するコンテナを与えて解析を開始します。この時点で、スタックが１
	 * 段分積まれることに注意して下さい。
	 * 
	 * @param parent
	 *            解析するコンテナ
	 */
	public Container begin(Container parent) {
		// Only a closed builder may begin, so begin() cannot be nested inside an open build; a
		// full sequence of end() calls has to come first.
		if ((type & IS_CLOSED) == 0) {
			throw new IllegalStateException();
		}
		push(IS_CONTAINER, parent);

		return parent;
	}

	/**
	 * 解析対象のコンテナにメニューバーを追加し、そのメニューバーをスタック
	 * に積みます。したがって、後に続くメニューの追加にはこのメニューバー
	 * が使われます。
	 * 
	 * @return 追加されたメニューバー
	 */
	public JMenuBar addMenuBar() {
		return addMenuBar(null);
	}

	/**
	 * 解析対象のコンテナにメニューバーを追加し、そのメニューバーをスタック
	 * に積みます。したがって、後に続くメニューの追加にはこのメニューバー
	 * が使われます。
	 * 
	 * @param constraints
	 *            コンテナに追加する時の制約条件
	 * @return 追加されたメニューバー
	 */
	public JMenuBar addMenuBar(Object constraints) {
		if ((type & IS_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		JMenuBar menuBar = new JMenuBar();

		// メニューバー追加
		if (constraints != null) {
			getContainer(parent).add(menuBar, constraints);
		} else {
			getContainer(parent).add(menuBar);
		}

		// メニューバー（新しい親）をプッシュ
		push(IS_MENUBAR, menuBar);

		return menuBar;
	}

	/**
	 * ポップアップメニューを追加します。このメソッドを呼び出すとポップアッ
	 * プメニューが現在のコンテナに追加され、以後のメニューの追加はポップア
	 * ップの下に行われます。
	 * 
	 * @return 生成されたポップアップメニュー
	 */
	public JPopupMenu addPopupMenu() {
		// If a component was just added, the popup hangs on that component; otherwise it hangs on
		// the current container, which must be a container entry.
		if (elder == null && (type & IS_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		JPopupMenu menu = new JPopupMenu();
		if (elder != null) {
			menu.setInvoker(elder);
			// The listener checks for the popup trigger on both press and release, because
			// platforms differ on which of the two events sets isPopupTrigger.
			elder.addMouseListener(new Popup(this, menu));
		} else {
			menu.setInvoker(getContainer(parent));
			getContainer(parent).addMouseListener(new Popup(this, menu));
		}

		// ポップアップをプッシュ
		push(IS_POPUPMENU, menu);

		return menu;
	}

	/**
	 * メニューを追加します。このメソッドを呼び出すとメニューが現在のコン
	 * テナに追加され、以後のメニュー項目の追加はメニューの下に行われます。
	 * 
	 * @param name
	 *            メニューの名前
	 * @return 生成されたメニュー
	 */
	public JMenu addMenu(String name) {
		if ((type & MENU_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		JMenu menu = new JMenu(name);
		// The flag tested here decides which of the casts below applies, and type always equals
		// the flag passed to push for that same parent.
		if ((type & IS_MENUBAR) != 0) {
			((JMenuBar) parent).add(menu);
		} else if ((type & IS_POPUPMENU) != 0) {
			((JPopupMenu) parent).add(menu);
		} else {
			((JMenu) parent).add(menu);
		}

		// メニューをプッシュ
		push(IS_MENU, menu);

		return menu;
	}

	/**
	 * メニュー項目を追加します。このメソッドではアクションリスナを必ず登
	 * 録しなければなりません。
	 * 
	 * @param name
	 *            メニュー項目の名前
	 * @param listener
	 *            メニュー項目に登録するリスナ
	 * @return 生成されたメニュー項目
	 */
	public JMenuItem add(String name, ActionListener listener) {
		if ((type & MENUITEM_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(listener);

		if ((type & IS_POPUPMENU) != 0) {
			((JPopupMenu) parent).add(item);
		} else {
			((JMenu) parent).add(item);
		}

		return item;
	}

	/**
	 * メニューにセパレータを追加します。
	 */
	public void addSeparator() {
		if ((type & MENUITEM_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		if ((type & IS_POPUPMENU) != 0) {
			((JPopupMenu) parent).addSeparator();
		} else {
			((JMenu) parent).addSeparator();
		}
	}

	/**
	 * パネルを追加します。このメソッドではパネルを追加し、そのパネルを新
	 * しい親としてスタックに積みます。パネルを追加した後、そのパネルを親
	 * とする子が以後追加されていきます。親に戻るにはend()メソッドを呼び
	 * 出します。
	 * 
	 * @param layout
	 *            パネルのレイアウトマネージャ
	 * @see javax.swing.Box
	 * @return 生成されたパネル
	 */
	public JComponent addPanel(LayoutManager layout) {
		return addPanel(null, layout, null);
	}

	/**
	 * パネルを追加します。このメソッドではパネルを追加し、そのパネルを新
	 * しい親としてスタックに積みます。パネルを追加した後、そのパネルを親
	 * とする子が以後追加されていきます。親に戻るにはend()メソッドを呼び
	 * 出します。
	 * 
	 * @param name
	 *            追加するパネルにタイトルを付随させます
	 * @param layout
	 *            パネルのレイアウトマネージャ
	 * @return 生成されたパネル
	 */
	public JComponent addPanel(String name, LayoutManager layout) {
		return addPanel(name, layout, null);
	}

	/**
	 * パネルを追加します。このメソッドではパネルを追加し、そのパネルを新
	 * しい親としてスタックに積みます。パネルを追加した後、そのパネルを親
	 * とする子が以後追加されていきます。親に戻るにはend()メソッドを呼び
	 * 出します。
	 * 
	 * @param layout
	 *            パネルのレイアウトマネージャ
	 * @param constraints
	 *            コンテナに追加する時の制約条件
	 * @return 追加したパネル
	 */
	public JComponent addPanel(LayoutManager layout, Object constraints) {
		return addPanel(null, layout, constraints);
	}

	/**
	 * パネルを追加します。このメソッドではパネルを追加し、そのパネルを新
	 * しい親としてスタックに積みます。パネルを追加した後、そのパネルを親
	 * とする子が以後追加されていきます。親に戻るにはend()メソッドを呼び
	 * 出します。
	 * 
	 * @param name
	 *            追加するパネルにタイトルを付随させます
	 * @param layout
	 *            パネルのレイアウトマネージャ
	 * @param constraints
	 *            コンテナに追加する時の制約条件
	 * @return 生成されたパネル
	 */
	public JComponent addPanel(String name, LayoutManager layout,
			Object constraints) {
		if ((type & IS_CONTAINER) == 0) {
			throw new IllegalStateException();
		}
		JPanel panel;
		
		// タブパネルが来た場合は特殊な処理を行う
		if (layout instanceof CardLayout) {
			// A CardLayout argument is taken only as a signal for a tabbed panel, and the layout
			// object itself is never applied.
			panel = new TabPanel();
		}
		
		// 通常パネルの場合
		else {
			panel = new JPanel();
			panel.setLayout(layout);
			panel.setFont(null);
		}
		
		// 追加するパネルに名前を与える
		if (name != null) {
			panel.setName(name);
		}
		
		// パネルの輪郭を線で囲む
		if (name != null && !(parent instanceof TabPanel)) {
			panel.setBorder(new TitledBorder(BorderFactory
					.createLoweredBevelBorder(), name));
		}

		// パネルを追加
		if (constraints != null) {
			getContainer(parent).add(panel, constraints);
		} else {
			getContainer(parent).add(panel);
		}

		// 新しい親（パネル）をプッシュ
		push(IS_CONTAINER, panel);

		return panel;
	}

	/**
	 * コンポーネントを追加します。
	 * 
	 * @param target
	 *            追加するコンポーネント
	 */
	public JComponent add(JComponent target) {
		return add(null, target, null);
	}

	/**
	 * コンポーネントを追加します。
	 * 
	 * @param target
	 *            追加するコンポーネント
	 * @param constraints
	 *            制約条件
	 */
	public JComponent add(JComponent target, Object constraints) {
		return add(null, target, constraints);
	}

	/**
	 * コンポーネントを追加します。このメソッドではコンポーネント追加後、
	 * 親は変更されません。したがって、現在の親コンテナにコンポーネントが
	 * 追加されて終わりとなります。
	 * 
	 * @param name
	 *            コンポーネントに付ける名前
	 * @param target
	 *            追加するコンポーネント
	 * @return 追加したコンポーネント
	 */
	public JComponent add(String name, JComponent target) {
		return add(name, target, null);
	}

	/**
	 * コンポーネントを追加します。このメソッドではコンポーネント追加後、
	 * 親は変更されません。したがって、現在の親コンテナにコンポーネントが
	 * 追加されて終わりとなります。
	 * 
	 * @param name
	 *            コンポーネントに付ける名前
	 * @param target
	 *            追加するコンポーネント
	 * @param constraints
	 *            制約条件
	 * @return 追加したコンポーネント
	 */
	public JComponent add(String name, JComponent target, Object constraints) {
		if ((type & IS_CONTAINER) == 0) {
			throw new IllegalStateException();
		}

		// コンポーネントを名前で参照できる場合（タブなど）のために
		if (name != null) {
			target.setName(name);
		}

		// 制約条件を持つ場合持たない場合がある
		if (constraints == null) {
			getContainer(parent).add(target);
		} else {
			getContainer(parent).add(target, constraints);
		}

		// 現在のスタック情報を更新
		stack[sp].elder = target;

		// 今追加したコンポーネントをelderに
		elder = target;

		return target;
	}

	/**
	 * ボタンを追加します。
	 * 
	 * @param label
	 *            ボタンのラベル
	 * @param listener
	 *            ボタンに登録するアクションリスナ
	 * @return 追加したボタンを返します
	 */
	public JComponent addButton(String label, ActionListener listener) {
		return addButton(label, listener, null);
	}

	/**
	 * ボタンを追加します。
	 * 
	 * @param label
	 *            ボタンのラベル
	 * @param listener
	 *            ボタンに登録するアクションリスナ
	 * @param constraints
	 *            コンテナに追加する時の制約条件
	 * @return 追加したボタンを返します
	 */
	public JComponent addButton(String label, ActionListener listener,
			Object constraints) {
		if ((type & IS_CONTAINER) == 0) {
			throw new IllegalStateException();
		}

		AbstractButton button = new JButton(label);
		button.addActionListener(listener);

		// 制約条件を持つ場合持たない場合がある
		if (constraints == null) {
			getContainer(parent).add(button);
		} else {
			getContainer(parent).add(button, constraints);
		}

		// 現在のスタック情報を更新
		stack[sp].elder = button;

		// 今ボタンを追加したので
		elder = button;

		return button;
	}

	/**
	 * 前に追加したコンポーネント（パネル等）を返します。
	 * 
	 * @return 前に追加したコンポーネント。何かを追加した段階で現在の親が
	 *         変更された場合（パネルの追加等）そのパネルを返します
	 */
	public JComponent getElder() {
		return elder;
	}

	/**
	 * コンポーネントに枠線を設定します。
	 * 
	 * @return 設定した枠線
	 */
	public Border setBorder() {
		return setBorder(null);
	}

	/**
	 * コンポーネントに枠線を設定します。
	 * 
	 * @param title
	 *            コンポーネントにタイトルを付けます
	 * @return 設定した枠線
	 */
	public Border setBorder(String title) {
		if (elder == null) {
			return null;
		}
		Border result = BorderFactory.createLoweredBevelBorder();

		// タイトルが付く場合
		if (title != null) {
			result = new TitledBorder(result, title);
		}

		// コンポーネントに設定
		elder.setBorder(result);

		return result;
	}

	/**
	 * 最小サイズを変更します。
	 * 
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 * @return 設定したサイズ
	 */
	public Dimension setMinimumSize(int width, int height) {
		if (elder == null) {
			return null;
		}
		Dimension result = new Dimension(width, height);

		// サイズを設定
		elder.setMinimumSize(result);

		return result;
	}

	/**
	 * 推奨サイズを変更します。
	 * 
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 * @return 設定したサイズ
	 */
	public Dimension setPreferredSize(int width, int height) {
		if (elder == null) {
			return null;
		}
		Dimension result = new Dimension(width, height);

		// サイズを設定
		elder.setPreferredSize(result);

		return result;
	}

	/**
	 * 最大サイズを変更します。
	 * 
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 * @return 設定したサイズ
	 */
	public Dimension setMaximumSize(int width, int height) {
		if (elder == null) {
			return null;
		}
		Dimension result = new Dimension(width, height);

		// サイズを設定
		elder.setMaximumSize(result);

		return result;
	}

	/**
	 * サイズを固定します。最大、推奨、最小の全てを同じサイズに設定します。
	 * 
	 * @param width
	 *            幅。-1にすると更新しません
	 * @param height
	 *            高さ。-1にすると更新しません
	 */
	public void setFixedSize(int width, int height) {

		if (elder == null) {
			return;
		}

		// A value of -1 for one side keeps that side of each existing size and changes only the
		// other. When both are -1, nothing at all is changed.
		if (width != -1 && height != -1) {

			Dimension dim = new Dimension(width, height);

			elder.setPreferredSize(dim);
			elder.setMinimumSize(dim);
			elder.setMaximumSize(dim);

		} else if (width != -1 && height == -1) {

			Dimension pd = elder.getPreferredSize();
			Dimension ps = new Dimension(width, pd.height);
			elder.setPreferredSize(ps);

			Dimension md = elder.getMinimumSize();
			Dimension ms = new Dimension(width, md.height);
			elder.setMinimumSize(ms);

			Dimension ad = elder.getMaximumSize();
			Dimension as = new Dimension(width, ad.height);
			elder.setMaximumSize(as);

		} else if (width == -1 && height != -1) {

			Dimension pd = elder.getPreferredSize();
			Dimension ps = new Dimension(pd.width, height);
			elder.setPreferredSize(ps);

			Dimension md = elder.getMinimumSize();
			Dimension ms = new Dimension(md.width, height);
			elder.setMinimumSize(ms);

			Dimension ad = elder.getMaximumSize();
			Dimension as = new Dimension(ad.width, height);
			elder.setMaximumSize(as);

		}
	}

	/**
	 * コンテナを追加したらスタックを一つもとに戻します。このメソッドでは親
	 * のコンテナがわからなくなります。getElder()によってひとつ前のコンポーネント
	 * を取得することが出来ますが、それはスタックが戻ったからではないことに注意
	 * して下さい。その場合の親が現在親となるのであってその１つ下のものであるわけ
	 * ではありません。
	 */
	public void end() {
		pop();
	}

	/**
	 * スタックにコンテナの型と親コンテナの情報（フィールドに対して）を積みます。
	 */
	private void push(int type, Container parent) {
		/* ポインタを上げて */
		// スタックがいっぱいになったので
		if (++sp == stack.length) {
			// エントリは足りないので倍に増やす
			Entry[] newStack = new Entry[sp * 2];
			// The array grows by doubling once sp reaches its length, for example 16 slots become
			// 32 when the seventeenth entry is pushed, and the used slots are copied across.
			System.arraycopy(stack, 0, newStack, 0, sp);
			stack = newStack;
		}
		// スタックの上にはまだオブジェクトは無いので生成
		if (stack[sp] == null) {
			// Entry objects stay in their slots after a pop and are reused by the next push at
			// that depth, so every field is reset here.
			stack[sp] = new Entry();
		}
		// 新しい型をプッシュ
		Entry entry = stack[sp];
		entry.type = type;
		this.type = type;
		// 新しい親コンテナをプッシュ
		entry.parent = parent;
		this.parent = parent;
		// 以前に連続して何かを追加した可能性があるのでクリア
		entry.elder = null;
		// A newly pushed parent starts with no elder, so setBorder and the size setters do nothing
		// until a child has been added under it.
		elder = null;
	}

	/**
	 * スタックを一つ戻してその型と親コンテナを復帰します。
	 */
	private void pop() {
		// スタックがなくなったので初期状態に戻す
		if (--sp < 0) {
			// Popping the slot that begin() pushed closes the builder, and after that begin() may
			// be called again.
			type = IS_CLOSED;
			parent = null;
			elder = null;
		} else {
			// The outer level's elder comes back as well, so after end() the elder is the last
			// child added at that level and not the panel just closed.
			Entry entry = stack[sp];
			type = entry.type;
			parent = entry.parent;
			elder = entry.elder;
		}
	}

	/**
	 * ポップアップメニューを表示するマウスリスナ。
	 */
	static class Popup extends MouseAdapter {
		private SwingBuilder outer;
		JPopupMenu menu;

		Popup(SwingBuilder builder, JPopupMenu menu) {
			this.outer = builder;
			this.menu = menu;
		}

		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		}

	}

	/**
	 * 引数のオブジェクトがコンテナか調べ、もしRootPaneContainer（JDialog,JFrame）の場合は
	 * それに対応するコンテントペインを返します。
	 */
	private static Container getContainer(Object parent) {
		// コンテナの場合はそのまま
		if (parent instanceof JComponent) {
			// A JComponent is returned before the RootPaneContainer test, so a JComponent that
			// also implements RootPaneContainer still receives its children directly.
			return (Container) parent;
		}
		// ウィンドウの場合、そのコンテントペインを
		if (parent instanceof RootPaneContainer) {
			return ((RootPaneContainer) parent).getContentPane();
		}
		// Any other Container, such as a plain AWT Window, gets its children added straight to
		// itself.
		return (Container) parent;
	}

	/**
	 * コンポーネントの階層型を示すクラス。
	 */
	class Entry {
		// コンテナの型
		int type;

		// コンテナ自体の親
		Container parent;

		// 1つ前に追加したコンポーネント
		JComponent elder;
	}
}
