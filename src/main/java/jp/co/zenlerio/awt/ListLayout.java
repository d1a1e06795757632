/*
 * Lays out a container's components in a single row or column, in the order they were added. Each
 * add stores the component in items and a constraint tag in props at the same index, and remove
 * deletes the same index from both, so the two vectors stay aligned. The size queries sum the
 * children's minimum or preferred extents along the axis, take the largest across it, and add the
 * container's insets. layoutContainer compares the available length with those totals and picks
 * one of three cases: grow from preferred size, grow from minimum size, or shrink below minimum.
 * In every case the last component takes whatever length remains.
 */
package jp.co.zenlerio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Vector;

/**
 *  Simple linear layout.
 */
public class ListLayout
	implements LayoutManager2, Serializable {

	/**
	 *  Horizontal alignment.
	 */
	public static final int X_AXIS = 0;
	/**
	 *  Vertical alignment.
	 */
	public static final int Y_AXIS = 1;
	
	/**
	 *  Constraint.
	 */
	public static final String MODEST = "Modest";
	/**
	 * Except for the last component, STRONG items get a share of surplus length and may shrink;
	 * MIGHTY items get a share but never shrink; TOUGH items neither grow nor shrink; MODEST items
	 * only shrink.
	 */
	public static final String STRONG = "Strong";
	public static final String TOUGH = "Tough";
	public static final String MIGHTY = "Mighty";

	/**
	 * Only X_AXIS is tested, so any other value lays the components out vertically.
	 */
	private int axis;
	/**
	 *  List of components.
	 */
	private Vector items;
	/**
	 * Holds the constant String objects themselves, because layoutContainer compares the tags with
	 * == rather than equals.
	 */
	private Vector props;

	public ListLayout(int axis) {
		this.axis = axis;
		items = new Vector();
		props = new Vector();
	}

	// LayoutManager2

	public void addLayoutComponent(Component comp, Object constraints) {
		items.addElement(comp);
		// The matching constant is stored rather than the argument, so an equal but distinct
		// string still passes the == tests later. A null or unknown constraint becomes TOUGH.
		if (MODEST.equals(constraints))
			props.addElement(MODEST);
		else if (STRONG.equals(constraints))
			props.addElement(STRONG);
		else if (TOUGH.equals(constraints))
			props.addElement(TOUGH);
		else if (MIGHTY.equals(constraints))
			props.addElement(MIGHTY);
		else
			props.addElement(TOUGH);
	}

	// LayoutManager

	public void addLayoutComponent(String name, Component comp) {
		// The name acts as the constraint, so adding with the name "Strong" behaves like the
		// STRONG constraint.
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		// If a component was added twice, only its first entry and that entry's tag are removed.
		int index = items.indexOf(comp);
		if (index == -1)	return;
		items.removeElementAt(index);
		props.removeElementAt(index);
	}

	public Dimension minimumLayoutSize(Container target) {
		Dimension dim = minimumSize();
		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		return dim;
	}

	public Dimension preferredLayoutSize(Container target) {
		Dimension dim = preferredSize();
		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		return dim;
	}

	// LayoutManager2

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 1.0f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 1.0f;
	}

	/**
	 * Sizes are recomputed from the children on every call and nothing is cached, so there is
	 * nothing to clear.
	 */
	public void invalidateLayout(Container target) {
		;
	}

	public void layoutContainer(Container target) {
		Dimension size = target.getSize();
		Dimension minSize = minimumSize();
		Dimension prefSize = preferredSize();
		// Both counts include the last component, although the placement loops below skip it.
		int tough_count = 0;
		int prop_count = props.size();
		int stretch_count = 0;
		int i, j;
		for (i = 0; i < prop_count; i++) {
			String prop = (String)props.elementAt(i);
			if (prop == TOUGH || prop == MIGHTY)
				tough_count += 1;
			if (prop == STRONG || prop == MIGHTY)
				stretch_count += 1;
		}
		Insets insets = target.getInsets();
		int x = insets.left;
		int y = insets.top;
		int right_x = size.width - insets.right;
		int bottom_y = size.height - insets.bottom;
		int width = right_x - x;
		int height = bottom_y - y;
		// This is the index of the last component. The loops below place only the ones before it,
		// and the last one gets all the space that remains. With no component there is nothing to
		// place.
		int k = props.size() - 1;
		if (k < 0)	return;
		if (axis == X_AXIS) {
			// Example: width 300, preferred total 200 and two STRONG items give stretch = 50 each.
			// Any remainder from the integer division goes to the last component.
			if (width > prefSize.width) {
				int stretch;
				if (stretch_count > 0)
					stretch = (width - prefSize.width) / stretch_count;
				else
					stretch = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int w = item.getPreferredSize().width;
					if (prop == STRONG || prop == MIGHTY)
						w += stretch;
					setSize(item, x, y, w, height);
					x += w;
				}
			} else if (width > minSize.width) {
				int stretch;
				if (stretch_count > 0)
					stretch = (width - minSize.width) / stretch_count;
				else
					stretch = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int w = item.getMinimumSize().width;
					if (prop == STRONG || prop == MIGHTY)
						w += stretch;
					setSize(item, x, y, w, height);
					x += w;
				}
			} else {
				// Example: minimum total 200, width 170 and three shrinkable items give shrink =
				// 10 each, and a width never goes below 0. When every item is TOUGH or MIGHTY, the
				// divisor is 0 and shrink stays 0.
				int shrink;
				if (prop_count - tough_count > 0)
					shrink = (minSize.width - width) / (prop_count - tough_count);
				else
					shrink = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int w = item.getMinimumSize().width;
					if (prop != TOUGH && prop != MIGHTY && shrink > 0)
						w = Math.max(0, w - shrink);
					setSize(item, x, y, w, height);
					x += w;
				}
			}
		} else {
			// Mirrors the horizontal cases, swapping width for height and x for y.
			if (height > prefSize.height) {
				int stretch;
				if (stretch_count > 0)
					stretch = (height - prefSize.height) / stretch_count;
				else
					stretch = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int h = item.getPreferredSize().height;
					if (prop == STRONG || prop == MIGHTY)
						h += stretch;
					// Across the axis, each item gets the container's full inner width.
					setSize(item, x, y, width, h);
					y += h;
				}
			} else if (height > minSize.height) {
				int stretch;
				if (stretch_count > 0)
					stretch = (height - minSize.height) / stretch_count;
				else
					stretch = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int h = item.getMinimumSize().height;
					if (prop == STRONG || prop == MIGHTY)
						h += stretch;
					setSize(item, x, y, width, h);
					y += h;
				}
			} else {
				int shrink;
				if (prop_count - tough_count > 0)
					shrink = (minSize.height - height) / (prop_count - tough_count);
				else
					shrink = 0;
				for (j = 0; j < k; j++) {
					String prop = (String)props.elementAt(j);
					Component item = (Component)items.elementAt(j);
					int h = item.getMinimumSize().height;
					if (prop != TOUGH && prop != MIGHTY && shrink > 0)
						h = Math.max(0, h - shrink);
					setSize(item, x, y, width, h);
					y += h;
				}
			}
		}
		// Last component always stretched.
		Component item = (Component)items.elementAt(k);
		// The last component spans from the running position to the inset edge. This absorbs
		// rounding leftovers and any difference from its own minimum or preferred size.
		setSize(item, x, y, right_x - x, bottom_y - y);
	}

	private void setSize(Component item, int x, int y, int width, int height) {
		item.setBounds(x, y, width, height);
	}

	/**
	 * With no items, the result is 0x0. Example on X_AXIS: minimums 50x20 and 30x40 give 80x40.
	 */
	private Dimension minimumSize() {
		Dimension dim = new Dimension(0, 0);
		int k = items.size();
		if (axis == X_AXIS) {
			for (int i = 0; i < k; i++) {
				Component item = (Component)items.elementAt(i);
				Dimension min = item.getMinimumSize();
				dim.width += min.width;
				if (dim.height < min.height)
					dim.height = min.height;
			}
		} else {
			for (int i = 0; i < k; i++) {
				Component item = (Component)items.elementAt(i);
				Dimension min = item.getMinimumSize();
				dim.height += min.height;
				if (dim.width < min.width)
					dim.width = min.width;
			}
		}
		return dim;
	}

	/**
	 * Same rule as minimumSize, using preferred sizes.
	 */
	private Dimension preferredSize() {
		Dimension dim = new Dimension(0, 0);
		int k = items.size();
		if (axis == X_AXIS) {
			for (int i = 0; i < k; i++) {
				Component item = (Component)items.elementAt(i);
				Dimension pref = item.getPreferredSize();
				dim.width += pref.width;
				if (dim.height < pref.height)
					dim.height = pref.height;
			}
		} else {
			for (int i = 0; i < k; i++) {
				Component item = (Component)items.elementAt(i);
				Dimension pref = item.getPreferredSize();
				dim.height += pref.height;
				if (dim.width < pref.width)
					dim.width = pref.width;
			}
		}
		return dim;
	}
}
