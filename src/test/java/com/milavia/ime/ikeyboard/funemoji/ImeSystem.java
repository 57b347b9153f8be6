/*
 * Lists SoftKeyboard's keyboard fields in swipe order and taps the calls the IME sends to the
 * system. requests swaps the cached input method manager service for a recording proxy around the
 * real service. It also installs a recording proxy for the privileged operations, and both append
 * to one shared list.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.inputmethodservice.InputMethodService;

import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.android.internal.view.IInputMethodManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.robolectric.util.ReflectionHelpers;

/** The keyboard pages in swipe order, and the IME's requests to the system, which the host drops. */
final class ImeSystem {

	private static final String INVOKER = "android.view.inputmethod.IInputMethodManagerGlobalInvoker";

	/**
	 * These are SoftKeyboard field names. Indexes 0 to 2 are the letter and symbol pages, and
	 * index 3 onward are the emoji pages.
	 */
	static final String[] PAGES = { "qwertyKeyboard", "symbolsKeyboard", "symbolsShiftKeyboard",
			"emojiA1", "emojiA2", "emojiA3", "emojiA4", "emojiB1", "emojiB2", "emojiC1", "emojiC2",
			"emojiC3", "emojiC4", "emojiC5", "emojiD1", "emojiD2", "emojiD3", "emojiE1", "emojiE2",
			"emojiE3", "emojiE4" };

	/** Names of the calls the IME makes on the input method manager service and its privileged operations. */
	static List<String> requests(ImeHost host) throws Exception {
		// The returned list keeps filling as calls arrive, so a test reads it after acting on the
		// host.
		List<String> calls = new ArrayList<>();
		Class<?> invoker = Class.forName(INVOKER);
		Method service = invoker.getDeclaredMethod("getService");
		service.setAccessible(true);
		ReflectionHelpers.setStaticField(invoker, "sServiceCache",
				record(IInputMethodManager.class, service.invoke(null), calls));
		((InputMethodPrivilegedOperations) ImeHost.get(InputMethodService.class, host.ime, "mPrivOps"))
				.set(record(IInputMethodPrivilegedOperations.class,
						ReflectionHelpers.createNullProxy(IInputMethodPrivilegedOperations.class), calls));
		return calls;
	}

	/** Lets the next test fetch the service afresh. */
	static void forget() throws Exception {
		ReflectionHelpers.setStaticField(Class.forName(INVOKER), "sServiceCache", null);
	}

	@SuppressWarnings("unchecked")
	private static <T> T record(Class<T> type, Object target, List<String> calls) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					calls.add(method.getName());
					// Any CompletableFuture argument is completed with null before the call goes
					// on, so a caller waiting on it receives a value.
					for (Object arg : args == null ? new Object[0] : args) {
						if (arg instanceof CompletableFuture) {
							((CompletableFuture<Object>) arg).complete(null);
						}
					}
					// The privileged operations forward to a null proxy, so their calls are only
					// recorded.
					return method.invoke(target, args);
				}));
	}
}
