// Stand-in of the client panel library: places components on a uniform grid of rows and columns.
package com.miranda.icontrol.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class MTGridLayout implements LayoutManager2 {

	private final int rows;
	private final int cols;
	private final Map<Component, MTGridLayoutConstraint> constraints = new HashMap<>();

	public MTGridLayout(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
	}

	@Override
	public void addLayoutComponent(Component component, Object constraint) {
		constraints.put(component, (MTGridLayoutConstraint) constraint);
	}

	@Override
	public void addLayoutComponent(String name, Component component) {
	}

	@Override
	public void removeLayoutComponent(Component component) {
		constraints.remove(component);
	}

	/** A container that was given a size keeps it; otherwise each cell is as large as its largest component needs. */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		if (parent.getWidth() > 0 && parent.getHeight() > 0) {
			return parent.getSize();
		}
		double cellWidth = 1;
		double cellHeight = 1;
		for (Component component : parent.getComponents()) {
			MTGridLayoutConstraint c = constraints.get(component);
			if (c != null && component.isVisible()) {
				Dimension size = component.getPreferredSize();
				cellWidth = Math.max(cellWidth, (double) size.width / c.colSpan);
				cellHeight = Math.max(cellHeight, (double) size.height / c.rowSpan);
			}
		}
		Insets insets = parent.getInsets();
		return new Dimension((int) Math.ceil(cellWidth * cols) + insets.left + insets.right,
				(int) Math.ceil(cellHeight * rows) + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	@Override
	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		double cellWidth = (double) (parent.getWidth() - insets.left - insets.right) / cols;
		double cellHeight = (double) (parent.getHeight() - insets.top - insets.bottom) / rows;
		for (Component component : parent.getComponents()) {
			MTGridLayoutConstraint c = constraints.get(component);
			if (c != null) {
				int x = insets.left + (int) Math.round(c.col * cellWidth);
				int y = insets.top + (int) Math.round(c.row * cellHeight);
				component.setBounds(x, y, insets.left + (int) Math.round((c.col + c.colSpan) * cellWidth) - x,
						insets.top + (int) Math.round((c.row + c.rowSpan) * cellHeight) - y);
			}
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
