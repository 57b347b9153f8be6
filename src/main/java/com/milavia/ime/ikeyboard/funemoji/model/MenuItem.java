/*
 * Holds one drawer entry's name and two icon resources, one for the plain row and one for the
 * selected row. Only the selected flag can change after construction.
 */
package com.milavia.ime.ikeyboard.funemoji.model;

/**
 * One entry of MainActivity's navigation drawer.
 */
public class MenuItem {

	private boolean selected;
	private final String name;
	private final int icon;
	private final int selectedIcon;

	public MenuItem(boolean selected, String name, int icon, int selectedIcon) {
		this.selected = selected;
		this.name = name;
		this.icon = icon;
		this.selectedIcon = selectedIcon;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getIcon() {
		return icon;
	}

	public int getSelectedIcon() {
		return selectedIcon;
	}
}
