/*
 * Lays out a search dialog for character parts. It takes a reading, a stroke count and sample
 * characters as criteria, and shows a candidate list and a large preview of the chosen character.
 * findParts turns the filled fields into criteria for VjeBsy.engine().findParts; when anything
 * matches, setCandidate sorts the items and loads them into the candidate scroller in the chosen
 * order. Picking a candidate puts that one character into the preview, and selecting copies the
 * preview into the target CodeSelecter and disposes the window. The sort order is saved in the
 * profile.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jp.co.zenlerio.awt.CodeSelecter;
import jp.co.zenlerio.awt.CodeSource;
import jp.co.zenlerio.awt.FreeSource;
import jp.co.zenlerio.awt.GlyphSet;
import jp.co.zenlerio.awt.GridFitLayout;
import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.Scroller;
import jp.co.zenlerio.awt.SpinBox;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.event.ActionDispatcher;
import jp.co.zenlerio.awt.event.ItemDispatcher;

public class SelectionPanel extends JPanel implements GimletConstants {

  // Static members

  private static final String[] orderList = { "読み順", "画数順" };

  // Sort codes passed to the parts engine, one per entry of orderList
  private static final int[] orderCodes = { VjeBsy.ORDER_BY_PHONETIC, VjeBsy.ORDER_BY_STROKE };

  // Instance fields

  private JTextField phonetic;

  private SpinBox stroke;

  private JTextField sample;

  private JButton clearButton;

  private JButton findButton;

  private JComboBox selectionOrder;

  private FontSelecter partsFont;

  private Scroller candidate;

  private CodeSelecter result;

  private JButton selectButton;

  private JButton cancelButton;

  private CodeSelecter target;

  // Constructors and initializers

  public SelectionPanel(CodeSelecter target, GlyphSet glyphSet)
  {
    this.target = target;

    // One dispatcher serves Enter in the reading and sample fields and the find button.
    ActionDispatcher findAction = new ActionDispatcher(this, "_Find");

    phonetic = new JTextField();
    phonetic.addActionListener(findAction);
    // Only a positive stroke count is later used as a criterion.
    stroke = new SpinBox(0, 32);
    sample = new JTextField();
    sample.addActionListener(findAction);
    clearButton = new JButton("リセット");
    clearButton.addActionListener(new ActionDispatcher(this, "_Clear"));
    findButton = new JButton("検索");
    findButton.addActionListener(findAction);
    selectionOrder = new JComboBox(orderList);
    // The saved sort-order index picks the entry, with 0 given as the default.
    selectionOrder.setSelectedIndex(Main.profile().getInteger("selectionOrder", 0));
    selectionOrder.addActionListener(new ActionDispatcher(this, "_PartsOrder"));
    partsFont = new FontSelecter();
    partsFont.addItemListener(new ItemDispatcher(this, "_PartsFont"));
    CodeSelecter tmp = new CodeSelecter(glyphSet);
    tmp.setTitleJustification(TitledBorder.CENTER);
    candidate = new Scroller(tmp);
    // The candidate list uses the shared font as it is, while the preview gets the same face and
    // style at 48 points through getResultFont.
    candidate.setFont(partsFont.getSelectedFont());
    candidate.setForeground(Color.black);
    candidate.setBackground(Color.white);
    candidate.addItemListener(new ItemDispatcher(this, "_Candidate"));
    // An action on the candidate list and the select button both run actionPerformed_Select.
    candidate.addActionListener(new ActionDispatcher(this, "_Select"));
    result = new CodeSelecter(glyphSet);
    result.setFont(getResultFont(partsFont.getSelectedFont()));
    result.setForeground(Color.black);
    result.setBackground(Color.white);
    selectButton = new JButton("選択");
    selectButton.addActionListener(new ActionDispatcher(this, "_Select"));
    cancelButton = new JButton("キャンセル");
    cancelButton.addActionListener(new ActionDispatcher(this, "_Cancel"));

    SwingBuilder b = new SwingBuilder();

    setLayout(new BorderLayout());

    b.begin(this);
    b.addPanel(new ListLayout(Y_AXIS), CENTER);
    b.addPanel("検索条件", new BorderLayout());
    b.addPanel(new GridFitLayout(0, 3, 4, 4, -1, 2), CENTER);
    b.add(new JLabel("読み"));
    b.add(new JLabel("："));
    b.add(phonetic);
    b.add(new JLabel("画数"));
    b.add(new JLabel("："));
    b.add(stroke);
    b.add(new JLabel("漢字分解"));
    b.add(new JLabel("："));
    b.add(sample);
    b.end();
    b.addPanel(new ListLayout(Y_AXIS), EAST);
    b.add(clearButton);
    b.add(new Leading(), STRONG);
    b.add(findButton);
    b.end();
    b.end();
    b.addPanel("候補", new ListLayout(Y_AXIS));
    b.addPanel(new ListLayout(X_AXIS));
    b.add(selectionOrder);
    b.add(new Leading(), STRONG); // insert strut (Leading instance)
    b.add(partsFont);
    b.end();
    b.add(candidate, MIGHTY);
    b.end();
    b.end();
    b.addPanel(new ListLayout(Y_AXIS), EAST);
    b.addPanel("結果", new GridLayout(1, 1));
    b.add(result);
    b.setFixedSize(64, 64);
    b.end();
    b.add(new Leading(), STRONG);
    b.add(selectButton);
    b.add(cancelButton);
    b.end();
    b.end();

    // A first search runs with the fields empty, passing null for every criterion.
    findParts();
  }

  // Overriding methods

  public void addNotify()
  {
    super.addNotify();
    phonetic.requestFocus();
  }

  // Dispatchers

  public void actionPerformed_Clear(ActionEvent event)
  {
    phonetic.setText("");
    stroke.deselect();
    sample.setText("");
    findParts();
  }

  public void actionPerformed_Find(ActionEvent event)
  {
    findParts();
  }

  public void actionPerformed_PartsOrder(ActionEvent event)
  {
    // The list is only re-sorted when it holds items, but the chosen order is saved either way.
    int items = ((CodeSelecter) candidate.getMaster()).getLength();
    if (items > 0) {
      setCandidate();
    }
    Main.profile().putInteger("selectionOrder", selectionOrder.getSelectedIndex());
  }

  public void itemStateChanged_PartsFont(ItemEvent event)
  {
    // Deselection events are ignored; the item is the new Font.
    if (event.getStateChange() != ItemEvent.SELECTED) return;
    Font font = (Font) event.getItem();
    candidate.setFont(font);
    result.setFont(getResultFont(font));
  }

  public void itemStateChanged_Candidate(ItemEvent event)
  {
    if (event.getStateChange() != ItemEvent.SELECTED) return;
    // The candidate item is a Character, and it becomes a one-character source with an empty title
    // for the preview.
    char c = ((Character) event.getItem()).charValue();
    String s = new Character(c).toString();
    result.loadSource(new FreeSource("", s));
  }

  public void actionPerformed_Select(ActionEvent event)
  {
    // The target takes the preview's sources, and its first entry is selected before the window
    // closes.
    target.loadSource(result.getSources());
    target.select(0, false);
    Tools.getRootWindow(this).dispose();
  }

  public void actionPerformed_Cancel(ActionEvent event)
  {
    Tools.getRootWindow(this).dispose();
  }

  // Private utilities

  private void findParts()
  {
    String items;

    items = phonetic.getText();
    String[] phonet = null;
    // Each empty field is passed as null. A filled reading becomes a one-element array, and the
    // sample text becomes its characters.
    if (items != null && items.length() > 0) {
      phonet = new String[] { items };
    }

    items = stroke.getSelectedItem();
    int[] strokeCount = null;
    int t;
    if (items != null && items.length() > 0) {
      try {
        // Text that is not a number, or a count of zero or less, leaves strokeCount null; "5"
        // gives {5}.
        if ((t = Integer.parseInt(items)) > 0) {
          strokeCount = new int[] { t };
        }
      }
      catch (NumberFormatException anError) {}
    }

    items = sample.getText();
    char[] sampleChar = null;
    if (items != null && items.length() > 0) {
      sampleChar = items.toCharArray();
    }

    int n;
    try {
      n = VjeBsy.engine().findParts(phonet, strokeCount, sampleChar);
    }
    catch (IOException anError) {
      // A failing engine call disables searching and selecting from then on and clears both
      // displays.
      fatalPartsError();
      return;
    }
    // No match clears both the candidate list and the preview.
    if (n > 0) {
      setCandidate();
    }
    else {
      ((CodeSelecter) candidate.getMaster()).clearSource();
      result.clearSource();
    }
  }

  private void setCandidate()
  {
    String items;

    VjeBsy engine = VjeBsy.engine();
    CodeSelecter master = (CodeSelecter) candidate.getMaster();

    // The combo index picks the code: 0 gives ORDER_BY_PHONETIC and 1 gives ORDER_BY_STROKE.
    int order = orderCodes[selectionOrder.getSelectedIndex()];
    try {
      // The engine is switched to the parts level before sorting, and the items are then read in
      // the sorted order.
      engine.setLevel(VjeBsy.LEVEL_PARTS);
      engine.sortItems(order);
    }
    catch (IOException anError) {
      fatalPartsError();
      return;
    }

    switch (order) {

      case VjeBsy.ORDER_BY_STROKE: // Show parts grouped by strokes
        String[] groupedItems = engine.getGroupedItems(order);
        int n = groupedItems.length;
        Vector v = new Vector();
        int i;
        for (i = 0; i < n; i++) {
          // Null groups are skipped, so each remaining group becomes one source titled by
          // getGroupName for its index.
          if (groupedItems[i] != null) {
            v.addElement(new FreeSource(engine.getGroupName(order, i), groupedItems[i]));
          }
        }
        CodeSource[] sources = new CodeSource[v.size()];
        v.copyInto(sources);
        master.loadSource(sources);
        break;

      case VjeBsy.ORDER_BY_PHONETIC: // Show parts in one scroller
        items = engine.getItems();
        // Phonetic order loads all the items as one untitled source.
        master.loadSource(new FreeSource("", items));
        break;

    }

    // The first candidate is selected and the list takes focus, so the keyboard can move through
    // it at once.
    master.select(0, true);
    master.requestFocus();
  }

  private Font getResultFont(Font source)
  {
    // Keeps the name and style and fixes the size at 48 points, so 12-point Serif becomes 48-point
    // Serif.
    return new Font(source.getName(), source.getStyle(), 48);
  }

  private void fatalPartsError()
  {
    findButton.setEnabled(false);
    selectButton.setEnabled(false);
    ((CodeSelecter) candidate.getMaster()).clearSource();
    result.clearSource();
  }

}
