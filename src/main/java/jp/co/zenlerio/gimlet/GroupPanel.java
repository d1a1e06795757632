/*
 * Builds a dialog body that asks for a group name, with a labelled text field and confirm and
 * cancel buttons laid out through SwingBuilder. Confirming checks the text with
 * VjeSym.engine().isCorrectGroupName. A rejected name beeps and leaves the dialog open; an
 * accepted one is stored and the enclosing window is disposed. getGroupName therefore returns null
 * after a cancel.
 */
package jp.co.zenlerio.gimlet;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.zenlerio.awt.GridFitLayout;
import jp.co.zenlerio.awt.Leading;
import jp.co.zenlerio.awt.ListLayout;
import jp.co.zenlerio.awt.SwingBuilder;
import jp.co.zenlerio.awt.Tools;
import jp.co.zenlerio.awt.event.ActionDispatcher;

public class GroupPanel extends JPanel implements GimletConstants {

  // Public symbols

  public static final int CREATE = 1;

  public static final int DELETE = 2;

  public static final int RENAME = 3;

  // Instance fields

  private String groupName;

  private int mode;

  private JTextField groupText;

  // Constructors and initializers

  public GroupPanel(String name, int mode)
  {
    this.mode = mode;

    groupText = new JTextField(name);
    // A null font lets the field take its font from its container.
    groupText.setFont(null);

    SwingBuilder b = new SwingBuilder();

    // Build the top window.

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16)); // upper left down right

    b.begin(this);
    b.addPanel(new ListLayout(Y_AXIS), CENTER);
    b.addPanel(new GridFitLayout(0, 3, 4, 4, -1, 2));
    b.add(new JLabel("グループ名"));
    b.add(new JLabel("："));
    b.add(groupText);
    b.end();
    b.add(new Leading(256, 16), STRONG);
    b.end();
    b.addPanel(new ListLayout(X_AXIS), SOUTH);
    b.add(new Leading(), STRONG);
    // The strings "_OK" and "_Cancel" match the suffixes of the actionPerformed_OK and
    // actionPerformed_Cancel methods below.
    b.addButton("了解", new ActionDispatcher(this, "_OK"));
    b.add(new Leading(), STRONG); // insert strut
    b.addButton("取消", new ActionDispatcher(this, "_Cancel"));
    b.add(new Leading(), STRONG); // insert strut
    b.end();
    b.end();
    // The initial name starts out selected, so typing replaces it.
    groupText.selectAll();
  }

  // Overriding methods

  public void addNotify()
  {
    super.addNotify();
    // Focus is requested once the panel has been added to a displayable container, so the name
    // field takes the first keystrokes.
    groupText.requestFocus();
  }

  // Public methods

  public String getGroupName()
  {
    return groupName;
  }

  // Dispatchers

  public void actionPerformed_OK(ActionEvent event)
  {
    String name = groupText.getText();
    if (!VjeSym.engine().isCorrectGroupName(name)) {
      Toolkit.getDefaultToolkit().beep();
    }
    else {
      groupName = name;
      Tools.getRootWindow(this).dispose();
    }
  }

  public void actionPerformed_Cancel(ActionEvent event)
  {
    Tools.getRootWindow(this).dispose();
  }

}
