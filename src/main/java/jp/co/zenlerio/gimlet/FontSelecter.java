/*
 * Provides a face box and a point-size box that all live instances keep in step through static
 * fields. The first instance reads the saved font from Main.profile() into the shared indices and
 * sharedFont. A user change in any instance updates those fields, saves the new font, sets every
 * instance in alives to match, and sends each instance's listeners an ItemEvent carrying the Font.
 * The inUpdate flag stops the selection changes made during that push from starting another round.
 */
package jp.co.zenlerio.gimlet;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class FontSelecter extends JPanel implements ItemSelectable, ItemListener {

  // Static members

  private static final String[] faceList = { "明朝", "ゴシック" };

  private static final String[] nameList = { "Serif", "SansSerif" };

  private static final String[] pointList = { "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28"
      , "36", "48" };

  /**
   * Point sizes used to build the Font. They are parallel to the labels in pointList, so combo
   * index 3 means 12 points.
   */
  private static final int[] sizeList = { 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48 };

  private static int sharedNameIndex;

  private static int sharedSizeIndex;

  /**
   * The font every instance reports. It is saved under the profile key "font" each time the
   * selection changes.
   */
  private static Font sharedFont;

  /**
   * Every FontSelecter that is constructed and not yet removed from its window, so one change can
   * be pushed to all of them.
   */
  private static Vector alives;

  /**
   * Set while selections are being pushed to the instances, so the item events raised by those
   * setSelectedIndex calls return at once in itemStateChanged.
   */
  private static boolean inUpdate;

  // Instance fields

  private JComboBox face;

  private JComboBox size;

  /**
   * This instance's listeners, chained with AWTEventMulticaster; null while none is registered.
   */
  private ItemListener itemListener;

  // Constructors and initializers

  public FontSelecter()
  {
    // Only the first construction sets up the shared state; later instances reuse it.
    if (alives == null) {
      alives = new Vector();
      sharedFont = Main.profile().getFont("font");
      int n = -1;
      int z = -1;
      if (sharedFont != null) {
        n = indexOf(nameList, sharedFont.getName());
        z = indexOf(sizeList, sharedFont.getSize());
      }
      // A missing saved font, or one whose name or size is not in the lists, falls back to index 0
      // and index 3, which gives a plain 12-point Serif font.
      if (n == -1 || z == -1) {
        n = 0;
        sharedNameIndex = n;
        z = 3;
        sharedSizeIndex = z;
        sharedFont = new Font(nameList[n], Font.PLAIN, sizeList[z]);
      }
      else {
        sharedNameIndex = n;
        sharedSizeIndex = z;
      }
    }
    alives.addElement(this);
    face = new JComboBox(faceList);
    size = new JComboBox(pointList);
    // The boxes are set before this instance listens to them, so the initial selection does not
    // run itemStateChanged.
    face.setSelectedIndex(sharedNameIndex);
    size.setSelectedIndex(sharedSizeIndex);
    if (itemListener != null) { // not necessary
      itemListener.itemStateChanged(new ItemEvent(this,
        ItemEvent.ITEM_STATE_CHANGED, sharedFont, ItemEvent.SELECTED));
    }
    face.addItemListener(this);
    size.addItemListener(this);
    setLayout(new BorderLayout());
    add(face, BorderLayout.WEST);
    add(size, BorderLayout.EAST);
  }

  public void finalize()
  {
    alives.removeElement(this);
  }

  /**
   * One that comes back after removeNotify is brought up to the shared font again; the shared
   * indices are set with nested events dropped, as in itemStateChanged.
   */
  public void addNotify()
  {
    super.addNotify();
    if (!alives.contains(this)) {
      alives.addElement(this);
      inUpdate = true;
      reload();
      inUpdate = false;
    }
  }

  /**
   * A selecter whose window is disposed no longer takes shared changes, and is not kept by them.
   */
  public void removeNotify()
  {
    super.removeNotify();
    alives.removeElement(this);
  }

  // Private utilities

  private void reload()
  {
    face.setSelectedIndex(sharedNameIndex);
    size.setSelectedIndex(sharedSizeIndex);
    if (itemListener != null) {
      itemListener.itemStateChanged(new ItemEvent(this,
        ItemEvent.ITEM_STATE_CHANGED, sharedFont, ItemEvent.SELECTED));
    }
  }

  private static void setSharedFont()
  {
    // Builds the font from the shared indices and keeps the style of the previous shared font, so
    // sharedFont must already be non-null here.
    sharedFont = new Font(nameList[sharedNameIndex], sharedFont.getStyle(), sizeList[sharedSizeIndex]);
    Main.profile().putFont("font", sharedFont);
  }

  // ItemListener methods

  public void itemStateChanged(ItemEvent event)
  {
    if (inUpdate) {
      return;
    }
    inUpdate = true;
    sharedNameIndex = face.getSelectedIndex();
    sharedSizeIndex = size.getSelectedIndex();
    setSharedFont();
    int i;
    int n = alives.size();
    // The loop covers every registered instance, this one included, so each one sends its own
    // listeners the new font.
    for (i = 0; i < n; i++) {
      FontSelecter fs = (FontSelecter) alives.elementAt(i);
      fs.face.setSelectedIndex(sharedNameIndex);
      fs.size.setSelectedIndex(sharedSizeIndex);
      if (fs.itemListener != null) {
        fs.itemListener.itemStateChanged(new ItemEvent(fs,
          ItemEvent.ITEM_STATE_CHANGED, sharedFont, ItemEvent.SELECTED));
      }
    }
    inUpdate = false;
  }

  //ItemSelectable methods

  public void addItemListener(ItemListener listener)
  {
    if (listener == null) {
      return;
    }
    itemListener = AWTEventMulticaster.add(itemListener, listener);
  }

  public void removeItemListener(ItemListener listener)
  {
    if (listener == null) {
      return;
    }
    itemListener = AWTEventMulticaster.remove(itemListener, listener);
  }

  public Object[] getSelectedObjects()
  {
    return new Object[] { sharedFont };
  }

  // Private dispatchers

  private void fireItemEvent()
  {
    if (itemListener != null) {
      itemListener.itemStateChanged(new ItemEvent(this,
        ItemEvent.ITEM_STATE_CHANGED, sharedFont, ItemEvent.SELECTED));
    }
  }

  // Public methods

  public Font getSelectedFont()
  {
    return sharedFont;
  }

  // Utilities

  private int indexOf(Object[] array, Object e)
  {
    int i;
    for (i = 0; i < array.length; i++) {
      if (e.equals(array[i])) {
        return i;
      }
    }
    return -1;
  }

  private int indexOf(int[] array, int e)
  {
    int i;
    for (i = 0; i < array.length; i++) {
      if (e == array[i]) {
        return i;
      }
    }
    return -1;
  }

}
