/*
 * Paints a filled triangle pointing up, right, down or left on top of the normal Swing button
 * face. The button never keeps keyboard focus: it is left out of traversal, clicks do not request
 * focus, and requestFocus is passed on to an optional target component. Until a caller sets them,
 * the minimum and preferred sizes follow the look-and-feel scroll bar width, and two bits of
 * sizeState record which sizes were set.
 */
package jp.co.zenlerio.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * ArrowButton：上下左右の矢印ボタン.<BR>
 *
 */
public class ArrowButton extends JButton
{
   /** 向き (0, 12:上 / 3:右 / 6:下 / 9:左) */
   private int direction;

    /** パワー値 */
   private int power;

   /** フォーカスを委譲する対象 */
   private Component target;

   /** サイズ設定状態 */
   private int sizeState;
   /** 初期化済み（最小サイズ）*/
   private static final int INIT_MIN = 0x1;
   /** 初期化済み（推奨サイズ）*/
   private static final int INIT_PRE = 0x2;

   /**
    * コンストラクタ.<BR>
    * <BR>
    *
    * @param direction  向き
    */
   public ArrowButton(int direction)
   {
      this(direction, 1);
   }

   /**
    * コンストラクタ.<BR>
    * <BR>
    *
    * @param direction  向き
    * @param power      パワー値
    */
   public ArrowButton(int direction, int power)
   {
      super();
      // Stops a mouse click from giving this button focus.
      this.setRequestFocusEnabled(false);

      this.setDirection(direction);
      this.setPower(power);
   }


   /**
    * 向きの取得.<BR>
    * <BR>
    *
    * @return direction    向き
    */
   public int getDirection()
   {
      return direction;
   }

    /**
     * 向きの設定.<BR>
     * <BR>
     *
     * @param direction  向き
     */
    public void setDirection(int direction)
    {
        this.direction = direction;
    }

   /**
    * パワー値の取得.<BR>
    * <BR>
    *
    * @return power    パワー値
    */
   public int getPower()
   {
      return power;
   }

    /**
     * パワー値の設定.<BR>
     * <BR>
     *
     * @param power   パワー値
     */
    public void setPower(int power)
    {
        this.power = power;
    }

    /**
     * フォーカスを委譲する対象を返す.<BR>
     * <BR>
     *
     * @return フォーカスを受け取る対象
     */
    public Component getFocusTarget()
    {
        return target;
    }

    /**
     * フォーカスを受け取る対象を設定する.<BR>
     * <BR>
     *
     * @param target フォーカスを受け取る対象
     */
    public void setFocusTarget(Component target)
    {
        this.target = target;
    }


    /**
     * 最小サイズを設定する.<BR>
     * <BR>
     *
     * @param d 最小サイズ用ディメンジョン
     */
    public void setMinimumSize(Dimension d)
    {
        // The flag is never cleared, so from now on getMinimumSize defers to the superclass
        // instead of the scroll-bar default.
        sizeState |= INIT_MIN;
        super.setMinimumSize(d);
    }

   /**
    * 最小サイズを返す.<BR>
    * <BR>
    */
   public Dimension getMinimumSize()
   {
      if ((sizeState & INIT_MIN) == 0)
      {
         return stdMinimumSize();
      }
      else
      {
         return super.getMinimumSize();
      }
   }

   /**
    * 推奨サイズを設定する.<BR>
    * <BR>
    *
    * @param d 推奨サイズ用ディメンジョン
    */
   public void setPreferredSize(Dimension d)
   {
      sizeState |= INIT_PRE;
      super.setPreferredSize(d);
   }

   /**
    * 推奨サイズを返す.<BR>
    * <BR>
    */
   public Dimension getPreferredSize()
   {
      if ((sizeState & INIT_PRE) == 0)
      {
         return stdPreferredSize();
      }
      else
      {
         return super.getPreferredSize();
      }
   }

    /**
     * With no preferred size set, the preferred size equals the minimum size, so an explicit
     * minimum size also becomes the preferred one.
     */
    public Dimension stdPreferredSize()
    {
        return getMinimumSize();
    }

    public Dimension stdMinimumSize()
    {
        // UIManager.getInt gives 0 when the key is missing or not an Integer, which makes a 0 by 0
        // size; otherwise the button is a square as wide as a scroll bar.
        int size = UIManager.getInt("ScrollBar.width");
        return new Dimension(size, size);
    }

   public boolean isFocusTraversable()
   {
      return false;
   }

   public void requestFocus()
   {
      // With no target the call does nothing, so the button itself never takes focus this way.
      if (target!=null)
      {
         target.requestFocus();
      }
   }

   /**
    * ボタンを描画する.<BR>
    * <BR>
    *
    * @param g グラフィック
    */
   public void paint(Graphics g)
   {
      super.paint(g);

      Dimension d = getSize();
      boolean ispressed = getModel().isPressed();
      boolean isenabled = isEnabled();
      // The triangle box is half the shorter side and centred, so a 17 by 20 button gives size 8
      // at (4, 6); below 3 no arrow is drawn.
      int size = Math.min(d.width, d.height) / 2;
      if (size < 3)
      {
         return;
      }
      int x = (d.width - size)/ 2;
      int y = (d.height - size) / 2;
      // A one-pixel shift right and down while pressed makes the arrow look pushed in.
      if (ispressed)
      {
         ++x;
         ++y;
      }
      g.setColor(isenabled ? Color.black : Color.darkGray);
      paintTriangle(g, x, y, size, size, direction);
   }

    /**
     * 三角マークを描く.<BR>
     * <BR>
     */
   private static void paintTriangle(Graphics g, int x, int y, int w, int h, int dir)
   {
      // Corners are computed in a w by h box at (0, 0), then the origin is moved to (x, y) for the
      // fill and moved back, which leaves the caller's Graphics as it was. A direction other than
      // 0, 3, 6, 9 or 12 leaves every corner at (0, 0), a degenerate polygon.
      int[] px = new int[3];
      int[] py = new int[3];
      switch (dir)
      {
         case 0:
         case 12:
             // 上向き
             px[0] = w / 2;
             px[1] = 0;
             px[2] = w;
             py[0] = 0;
             py[1] = h;
             py[2] = h;
             break;
         case 6:
             // 下向き
             px[0] = w / 2;
             px[1] = 0;
             px[2] = w;
             py[0] = h;
             py[1] = 0;
             py[2] = 0;
             break;
         case 3:
             // 右向き
             px[0] = w;
             px[1] = 0;
             px[2] = 0;
             py[0] = h / 2;
             py[1] = 0;
             py[2] = h;
             break;
         case 9:
             // 左向き
             px[0] = 0;
             px[1] = w;
             px[2] = w;
             py[0] = h / 2;
             py[1] = 0;
             py[2] = h;
             break;
         default:
             break;
      }
      g.translate(x, y);
      g.fillPolygon(new Polygon(px,py,3));
      g.translate(-x,-y);
   }
}
