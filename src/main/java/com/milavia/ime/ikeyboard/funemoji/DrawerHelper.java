package com.milavia.ime.ikeyboard.funemoji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard chores of the drawer screens: hiding the soft keyboard, and making SoftKeyboard take up
 * a newly saved theme or colour. SoftKeyboard rebuilds its view from the preferences in every
 * onStartInput, so restarting input on the focused view is enough.
 */
public class DrawerHelper {

	private final Activity activity;
	private final InputMethodManager imm;

	public DrawerHelper(Activity activity) {
		this.activity = activity;
		imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void hideKeyboard() {
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public void update() {
		View focused = activity.getCurrentFocus();
		if (focused != null) {
			imm.restartInput(focused);
		}
	}

	public void refresh() {
		update();
	}
}
