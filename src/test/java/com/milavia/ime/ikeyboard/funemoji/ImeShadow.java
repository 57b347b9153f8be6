/*
 * Shadows InputMethodManager for the tests. It counts picker requests, remembers the last view
 * whose input was restarted, and writes the secure settings that say whether SoftKeyboard is
 * enabled and default. Static helpers reach the shadow through the application's manager and run
 * the main looper.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import java.time.Duration;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Records the picker and input restarts, which the host's shadow drops; sets the keyboard's state. */
@Implements(InputMethodManager.class)
public class ImeShadow extends ShadowInputMethodManager {
	/**
	 * Counts showInputMethodPicker calls.
	 */
	public int pickers;
	public View restarted;

	@Implementation
	protected void showInputMethodPicker() {
		pickers++;
	}

	@Implementation
	@Override
	protected void restartInput(View view) {
		restarted = view;
	}

	static InputMethodManager imm() {
		return (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	static ImeShadow get() {
		return Shadow.extract(imm());
	}

	/**
	 * Registers SoftKeyboard as the only listed input method. ENABLED_INPUT_METHODS becomes
	 * "a/.B", plus ":" and its id when enabled. DEFAULT_INPUT_METHOD becomes its id when
	 * isDefault, otherwise "a/.B".
	 */
	static void keyboard(boolean enabled, boolean isDefault) {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		InputMethodInfo info = new InputMethodInfo(pkg, SoftKeyboard.class.getName(), "label", null);
		get().setInputMethodInfoList(List.of(info));
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.Secure.putString(r, Settings.Secure.ENABLED_INPUT_METHODS, "a/.B" + (enabled ? ":" + info.getId() : ""));
		Settings.Secure.putString(r, Settings.Secure.DEFAULT_INPUT_METHOD, isDefault ? info.getId() : "a/.B");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main-looper tasks that fall due within the next ms milliseconds.
	 */
	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
