/*
 * Keyboard that keeps references to its enter and space keys as the layout XML is inflated, and
 * relabels the enter key to match the editor's action. createKeyFromXml runs for each key during
 * construction, so updateActionKey relies on it having run and does nothing when the layout has no
 * newline key.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

public class CustomKeyboard extends Keyboard {

	private Key enterKey;
	private Key spaceKey;

	public CustomKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
	}

	/**
	 * The switch masks with IME_FLAG_NO_ENTER_ACTION as well, so when that flag is set no case
	 * matches and the key shows the return icon. Go, Next and Send show a text label, while Search
	 * and the default show an icon.
	 */
	void updateActionKey(Resources res, int imeOptions) {

		if (enterKey == null)
			return;
		switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			enterKey.iconPreview = null;
			enterKey.icon = null;
			enterKey.label = res.getText(R.string.label_go_key);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			enterKey.iconPreview = null;
			enterKey.icon = null;
			enterKey.label = res.getText(R.string.label_next_key);
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
			enterKey.label = null;
			break;
		case EditorInfo.IME_ACTION_SEND:
			enterKey.iconPreview = null;
			enterKey.icon = null;
			enterKey.label = res.getText(R.string.label_send_key);
			break;
		default:
			enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
			enterKey.label = null;
			break;
		}

	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
			XmlResourceParser parser) {
		Key key = new CustomKey(res, parent, x, y, parser);
		if (key.codes[0] == '\n') {
			enterKey = key;
		} else if (key.codes[0] == ' ') {
			spaceKey = key;
		}
		return key;
	}

	static class CustomKey extends Key {

		public CustomKey(Resources res, Row parent, int x, int y,
				XmlResourceParser parser) {
			super(res, parent, x, y, parser);
		}

		@Override
		public boolean isInside(int x, int y) {
			// The cancel key's hit test uses a point 10 px above the touch, which moves its touch
			// area 10 px down.
			return codes[0] == KEYCODE_CANCEL ? super.isInside(x, y - 10) : super
					.isInside(x, y);
		}
	}
}
