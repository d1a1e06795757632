/*
 * Static helpers that walk the getParent chain up to the nearest enclosing Window or Frame, and
 * place one window so that its centre sits on the centre of another.
 */
package jp.co.zenlerio.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

/**
 * ツールクラス。
 * 
 */
public final class Tools {

	// インスタンス化されないように
	private Tools() {
	}

	/**
	 * ウィンドウの階層をたどっていって親ウィンドウ（コンテナの親は
	 * 親ウィンドウではありません。この点に注意して下さい。ウィンドウ
	 * の管理単位として、またはウィンドウ表示のために必要なファクトリ
	 * として機能させるためウィンドウ階層で親ウィンドウを扱うようにし
	 * ています。）を求めます。このメソッドでは指定されたコンポーネン
	 * トが親ウィンドウであった場合、自分を返します。
	 */
	public static Window getRootWindow(Component from) {
		// 親を検索
		while (!(from == null || from instanceof Window)) {
			// The loop stops at the first Window or Frame, which may be the argument itself. If
			// the walk runs off the top of the chain without one, it returns null.
			from = from.getParent();
		}

		// 親が見つかった
		return (Window) from;
	}

	/**
	 * フレームの階層をたどっていってフレーム（フレーム管理単位として
	 * さまざまなダイアログの生成やフレーム上に配置されているコンポー
	 * ネントの操作を行う場合に必要）を取得します。もし指定されたコン
	 * ポーネントがフレームの場合、自分を返します。
	 */
	public static Frame getRootFrame(Component from) {
		// 親を検索
		while (!(from == null || from instanceof Frame)) {
			from = from.getParent();
		}

		// 親が見つかった
		return (Frame) from;
	}

	/**
	 * 基準となるウィンドウ（現在フォーカスを持ってるものを指定すると
	 * いいでしょう）を指定し、その基準ウィンドウの中心に表示させたい
	 * 他のウィンドウ（主にこれから表示しようとしているウィンドウを指
	 * 定します）の中央になるように位置を設定します。
	 * 
	 * @param show
	 *            表示させたいウィンドウ
	 * @param base
	 *            基準ウィンドウ
	 */
	public static void setLocationCenter(Window show, Window base) {
		// 基準の座標から基準の中央へ
		Point location = base.getLocationOnScreen();
		// getLocationOnScreen needs base to be showing on screen, otherwise AWT throws.
		Dimension dimension = base.getSize();
		// Example: base at (100,100) sized 400x300 gives a centre of (300,250). A 200x100 show
		// window is then placed at (200,200).
		location.x += dimension.width / 2;
		location.y += dimension.height / 2;

		// 表示させるダイアログの中央をセット
		dimension = show.getSize();
		location.x -= dimension.width / 2;
		location.y -= dimension.height / 2;

		// ダイアログをセット
		show.setLocation(location.x, location.y);
	}

}
