package com.milavia.ime.ikeyboard.funemoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays the system's part in the keyboard tests: binds SoftKeyboard to a focused text field as
 * the system does (token, bind, start input, show over a focused window), and delivers keys as
 * the keyboard view does on a tap.
 */
public class ImeHost {

	public final EditText field;
	public final SoftKeyboard ime;
	public final InputMethod binding;
	public final EditorInfo info = new EditorInfo();

	public ImeHost() {
		this(InputType.TYPE_CLASS_TEXT, 0);
	}

	public ImeHost(int inputType, int imeOptions) {
		// Suggestion queries run at once; their results still arrive through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		field = new EditText(activity);
		field.setInputType(inputType);
		field.setImeOptions(imeOptions);
		activity.setContentView(field);
		field.requestFocus();
		InputConnection connection = field.onCreateInputConnection(info);
		ime = Robolectric.setupService(SoftKeyboard.class);
		binding = (InputMethod) ime.onCreateInputMethodInterface();
		try {
			// The window token the system hands over when it binds an input method.
			Object window = get(InputMethodService.class, ime, "mWindow");
			Method setToken = window.getClass().getDeclaredMethod("setToken", IBinder.class);
			setToken.setAccessible(true);
			setToken.invoke(window, new Binder());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		binding.bindInput(new InputBinding(connection, null, 0, 0));
		binding.startInput(connection, info);
		field.getViewRootImpl().windowFocusChanged(true);
		binding.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), null);
		idle();
	}

	/** Taps each character's key, as LatinKeyboardView reports it to its listener. */
	public void type(String text) {
		for (char c : text.toCharArray()) {
			key(c);
		}
	}

	public void key(int code) {
		ime.onKey(code, new int[] { code });
		idle();
	}

	public String text() {
		return field.getText().toString();
	}

	public LatinKeyboardView view() {
		return (LatinKeyboardView) get(SoftKeyboard.class, ime, "keyboardView");
	}

	public CandidateView strip() {
		return (CandidateView) get(SoftKeyboard.class, ime, "candidateView");
	}

	@SuppressWarnings("unchecked")
	public List<String> suggestions() {
		return (List<String>) get(CandidateView.class, strip(), "suggestions");
	}

	public Object keyboard(String name) {
		return get(SoftKeyboard.class, ime, name);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object get(Class<?> type, Object owner, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
