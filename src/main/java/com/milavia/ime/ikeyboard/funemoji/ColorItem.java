package com.milavia.ime.ikeyboard.funemoji;

/**
 * One colour swatch of ColorFragment: its id, its key text colour (1 for white) and the keyboard
 * background colour. The RGB description is not read anywhere.
 */
public class ColorItem {

	private final String colorId;
	private final int fontColor;
	private final int backgroundColor;

	public ColorItem(String colorId, int fontColor, int backgroundColor, String rgb) {
		this.colorId = colorId;
		this.fontColor = fontColor;
		this.backgroundColor = backgroundColor;
	}

	public String getColorId() {
		return colorId;
	}

	public int getFontColor() {
		return fontColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}
}
