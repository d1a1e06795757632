/*
 * Shows a help string for the registered component the mouse is over. add stores the text in table
 * and listens for mouse events on that component. mouseEntered looks the text up, climbing the
 * parent chain until a registered component is found. mouseExited clears the bar only when the
 * mouse leaves the component that set the current text.
 */
package jp.co.zenlerio.gimlet;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;

import jp.co.zenlerio.awt.Static;

public class HelpBar extends Static implements MouseListener {

  // Instance fields

  private Hashtable table;

  private Component current;

  // Constructors and initializers

  public HelpBar()
  {
    this(0, 0, 0, 0);
  }

  public HelpBar(int upper, int left, int down, int right)
  {
    table = new Hashtable();
    current = null;
    setBorder(BorderFactory.createEmptyBorder(upper, left, down, right));
  }

  // Public methods

  public Component add(Component component, String help)
  {
    // A component already in the table keeps its first help text and is not given a second
    // listener.
    if (table.get(component) == null) {
      component.addMouseListener(this);
      table.put(component, help);
    }
    return component;
  }

  public void remove(Component component)
  {
    if (table.get(component) != null) {
      table.remove(component);
      component.removeMouseListener(this);
    }
  }

  // Overriding methods

  public void mouseClicked(MouseEvent event) {}
  public void mousePressed(MouseEvent event) {}
  public void mouseReleased(MouseEvent event) {}
  public void mouseEntered(MouseEvent event)
  {
    Component src = (Component) event.getSource();
    String text = null;
    Component comp = src;
    while (true) {
      if (comp == null) {
        break;
      }
      text = (String) table.get(comp);
      if (text != null) {
        current = src;
        setText(text);
        break;
      }
      comp = comp.getParent();
    }
  }

  public void mouseExited(MouseEvent event)
  {
    Component src = (Component) event.getSource();
    // Checking current stops an exit from one component from erasing text that another component
    // has just set.
    if (current == src) {
      current = null;
      setText("");
    }
  }

}
