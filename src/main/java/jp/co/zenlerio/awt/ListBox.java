/*
 * Wraps a JList in a scroll pane and offers methods to add, remove and select elements by index.
 * Element calls go to a DefaultListModel and selection calls go to the list's selection model. The
 * box listens to that selection model itself, so selection changes reach registered ItemListeners
 * as ItemEvents. Item and action listeners are chained with AWTEventMulticaster, and a double
 * click on the list becomes an ActionEvent carrying the selected element's text. Mouse,
 * mouse-motion and focus listeners are passed on to the inner list so they see events on the
 * items.
 */
package jp.co.zenlerio.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Scrollable list box backed by a JList.
 */
public class ListBox extends JScrollPane implements ListSelectionListener,
    ItemSelectable {

    /**
     * The list shown in the viewport; it is null while the JScrollPane constructor runs, and
     * setFont and addFocusListener check for that.
     */
    JList list;

    DefaultListModel model;

    /**
     * Head of the multicaster chain, null when no listener is registered.
     */
    ItemListener itemListener;

    /**
     * Non-null exactly while mouseListener is attached to list; addActionListener and
     * removeActionListener keep the two in step.
     */
    private ActionListener actionListener;

    /** Fires an action event on double click. */
    private MouseListener mouseListener = new MouseAdapter() {
	public void mouseClicked(MouseEvent event) {
	    // Only the second click of a run fires, so a triple click still gives one event.
	    if (event.getClickCount() == 2) {
		fireActionEvent();
	    }
	}
    };

    public ListBox(boolean multiple) {
	super(new JList());
	// The JList is handed to super before any field can be set, so it is taken back from the
	// viewport.
	list = (JList) getViewport().getView();
	model = new DefaultListModel();
	list.setModel(model);
	list.getSelectionModel().addListSelectionListener(this);
	setMultiple(multiple);
	// The scroll pane takes the list's default font, and the viewport and list are cleared to null
	// so they inherit the scroll pane's font.
	super.setFont(list.getFont());
	getViewport().setFont(null);
	list.setFont(null);
    }

    public ListBox() {
	this(false);
    }

    public ListBox(Object[] items, boolean multiple) {
	this(multiple);
	load(items);
    }

    public ListBox(Object[] items) {
	this(items, false);
    }

    public ListBox(Vector vector, boolean multiple) {
	this(multiple);
	load(vector);
    }

    public ListBox(Vector vector) {
	this(vector, false);
    }

    /**
     * Replaces all elements with the given items.
     */
    public void load(Object[] items) {
	// The model is emptied before items is read, so a null array clears the box and then throws
	// NullPointerException.
	model.removeAllElements();
	for (int i = 0; i < items.length; ++i) {
	    model.addElement(items[i]);
	}
    }

    /**
     * Replaces all elements with the given items.
     */
    public void load(Vector vector) {
	model.removeAllElements();
	for (int i = 0; i < vector.size(); ++i) {
	    model.addElement(vector.elementAt(i));
	}
    }

    public void setFont(Font font) {
	super.setFont(font);
	getViewport().setFont(font);
	if (list != null) {
	    list.setFont(font);
	}
    }

    public boolean isMultiple() {
	// SINGLE_INTERVAL_SELECTION also counts as not multiple.
	if (list.getSelectionModel().getSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
	    return false;
	}
	return true;
    }

    public void setMultiple(boolean multiple) {
	list.getSelectionModel().setSelectionMode(
	    multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
		: ListSelectionModel.SINGLE_SELECTION);
    }

    public int getElementCount() {
	return model.size();
    }

    public Object getElementAt(int index) {
	return model.getElementAt(index);
    }

    public void addElement(Object o) {
	model.addElement(o);
    }

    public void insertElementAt(Object o, int index) {
	model.insertElementAt(o, index);
    }

    /**
     * Removes only the first equal element and returns false when none matches.
     */
    public boolean removeElement(Object o) {
	return model.removeElement(o);
    }

    public void removeElementAt(int index) {
	model.removeElementAt(index);
    }

    public void removeAllElements() {
	model.removeAllElements();
    }

    public int indexOf(Object o) {
	return model.indexOf(o);
    }

    public int lastIndexOf(Object o) {
	return model.lastIndexOf(o);
    }

    /** Registers the listener on the list as well. */
    public void addFocusListener(FocusListener l) {
	super.addFocusListener(l);
	if (list != null) {
	    list.addFocusListener(l);
	}
    }

    /** Removes the listener from the list as well. */
    public void removeFocusListener(FocusListener l) {
	super.removeFocusListener(l);
	if (list != null) {
	    list.removeFocusListener(l);
	}
    }

    /**
     * Converts selection changes into item events. While the selection is
     * adjusting, changes are reported as DESELECTED, otherwise as SELECTED.
     */
    public void valueChanged(ListSelectionEvent event) {
	if (itemListener == null) {
	    return;
	}

	// The range spans every index whose state may have changed, so each index is checked against
	// its current state.
	int firstIndex = event.getFirstIndex();
	int lastIndex = event.getLastIndex();
	ListSelectionModel selectionModel = (ListSelectionModel) event
	    .getSource();
	int type = event.getValueIsAdjusting() ? ItemEvent.DESELECTED
	    : ItemEvent.SELECTED;
	// In single mode at most one event is sent, for the first index if it matches, else for the
	// last. For example a move from 2 to 5 when not adjusting gives SELECTED; index 2 is no longer
	// selected, so the event is for 5, while during adjusting it would be DESELECTED for 2.
	if (selectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
	    if (selectionModel.isSelectedIndex(firstIndex) ? type == ItemEvent.SELECTED
		: type == ItemEvent.DESELECTED) {
		itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, model.getElementAt(firstIndex), type));
	    } else if (selectionModel.isSelectedIndex(lastIndex) ? type == ItemEvent.SELECTED
		: type == ItemEvent.DESELECTED) {
		itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, model.getElementAt(lastIndex), type));
	    }
	} else {
	    // Every index in the range whose state matches type gets its own event, lowest first.
	    for (int i = firstIndex; i <= lastIndex; ++i) {
		if (selectionModel.isSelectedIndex(i) ? type == ItemEvent.SELECTED
		    : type == ItemEvent.DESELECTED) {
		    itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, model.getElementAt(i), type));
		}
	    }
	}
    }

    private void fireItemEvent(int index, int state) {
	itemListener.itemStateChanged(new ItemEvent(this,
	    ItemEvent.ITEM_STATE_CHANGED, model.getElementAt(index), state));
    }

    public void addListSelectionListener(ListSelectionListener listener) {
	// Such listeners sit on the selection model next to this box and receive the raw
	// ListSelectionEvents.
	list.getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
	list.getSelectionModel().removeListSelectionListener(listener);
    }

    /**
     * A null listener is ignored; synchronization keeps concurrent add and remove calls from
     * overwriting each other's chain.
     */
    public synchronized void addItemListener(ItemListener listener) {
	if (listener == null) {
	    return;
	}
	itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    public synchronized void removeItemListener(ItemListener listener) {
	if (listener == null) {
	    return;
	}
	itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }

    /** Returns the selected elements, lowest index first. */
    public Object[] getSelectedObjects() {
	ListSelectionModel model = list.getSelectionModel();
	int min = model.getMinSelectionIndex();
	int max = model.getMaxSelectionIndex();
	// The array is sized for the whole span from min to max and trimmed to the j selected ones;
	// for example indexes 1 and 4 selected give length 4 and j of 2.
	int length = max - min + 1;

	// With nothing selected the result is null, not an empty array.
	if (min == -1 || max == -1 || length <= 0) {
	    return null;
	}

	Object ret[] = new Object[length];
	int j = 0;
	for (int i = min; i <= max; i++) {
	    if (model.isSelectedIndex(i)) {
		ret[j++] = getElementAt(i);
	    }
	}
	return Arrays.copyOf(ret, j);
    }

    /** Returns the selected indexes, lowest first. */
    public int[] getSelectedIndexes() {
	ListSelectionModel model = list.getSelectionModel();
	int min = model.getMinSelectionIndex();
	int max = model.getMaxSelectionIndex();
	int length = max - min + 1;

	if (min == -1 || max == -1 || length <= 0) {
	    return null;
	}

	int ret[] = new int[length];
	int j = 0;
	for (int i = min; i <= max; i++) {
	    if (model.isSelectedIndex(i)) {
		ret[j++] = i;
	    }
	}
	return Arrays.copyOf(ret, j);
    }

    public Object getSelectedObject() {
	ListSelectionModel model = list.getSelectionModel();
	int min = model.getMinSelectionIndex();
	if (min == -1) {
	    return null;
	}
	return getElementAt(min);
    }

    public int getSelectedIndex() {
	ListSelectionModel model = list.getSelectionModel();
	// Returns -1 when nothing is selected, and the lowest index when several are.
	return model.getMinSelectionIndex();
    }

    public void reselect(int index) {
	reselect(index, index);
    }

    /** Replaces the selection with the given interval. */
    public void reselect(int first, int last) {
	// In SINGLE_SELECTION mode the selection model uses only last.
	list.getSelectionModel().setSelectionInterval(first, last);
    }

    public void select(int index) {
	select(index, index);
    }

    /** Adds the given interval to the selection. */
    public void select(int first, int last) {
	// In SINGLE_SELECTION mode this replaces the selection instead of adding to it.
	list.getSelectionModel().addSelectionInterval(first, last);
    }

    public void deselect() {
	// On an empty model this asks for 0 to -1, which the selection model ignores.
	deselect(0, model.size() - 1);
    }

    public void deselect(int index) {
	deselect(index, index);
    }

    public void deselect(int first, int last) {
	list.getSelectionModel().removeSelectionInterval(first, last);
    }

    public void addMouseListener(MouseListener listener) {
	// Mouse listeners go to the inner list, so event sources and coordinates are the list's, not
	// the scroll pane's.
	list.addMouseListener(listener);
    }

    public void removeMouseListener(MouseListener listener) {
	list.removeMouseListener(listener);
    }

    public void addMouseMotionListener(MouseMotionListener listener) {
	list.addMouseMotionListener(listener);
    }

    public void removeMouseMotionListener(MouseMotionListener listener) {
	list.removeMouseMotionListener(listener);
    }

    /**
     * Adds a listener notified when an element is double-clicked.
     *
     * @see ActionListener
     */
    public void addActionListener(ActionListener listener) {
	if (listener == null) {
	    return;
	}
	ActionListener l = actionListener;
	actionListener = AWTEventMulticaster.add(actionListener, listener);
	// The shared mouseListener is attached only when the chain goes from empty to non-empty, so
	// adding several listeners does not attach it more than once.
	if (l == null && actionListener != null) {
	    list.addMouseListener(mouseListener);
	}
    }

    /**
     * @see ActionListener
     */
    public void removeActionListener(ActionListener listener) {
	if (listener == null) {
	    return;
	}
	ActionListener l = actionListener;
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
	// It is detached once the last action listener is gone.
	if (l != null && actionListener == null) {
	    list.removeMouseListener(mouseListener);
	}
    }

    /**
     * Sends an action event carrying the selected element's text; with nothing selected, none.
     *
     * @see ActionListener
     */
    public void fireActionEvent() {
	// The command string is the toString of the element at the lowest selected index.
	if (actionListener != null && getSelectedObject() != null) {
	    actionListener
		.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getSelectedObject().toString()));
	}
    }
}
