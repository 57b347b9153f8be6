/*
 * Drives the keyboard through ImeHost under Robolectric and checks which page its view shows after
 * key codes, swipes and long presses. It also counts the hide and input-method-picker requests
 * that ImeSystem.requests(host) lists. Pages are compared by identity with host.keyboard(name), so
 * a test fails if the view holds a different Keyboard object, even one with the same layout.
 * ImeSystem.forget() runs after every test.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	@After
	public void forgetRequests() throws Exception {
		ImeSystem.forget();
	}

	private static void assertPage(ImeHost host, String page) {
		// assertSame checks object identity; the page name is the failure message.
		assertSame(page, host.keyboard(page), host.view().getKeyboard());
	}

	@Test
	public void pageKeysSwitchBetweenLettersSymbolsAndEmoji() {
		ImeHost host = new ImeHost();
		// Each code is paired with the page expected after it. -2 toggles qwerty and symbols, and
		// -1 toggles symbols and symbols-shift. -11 returns to qwerty and -10 opens emojiA1. 9999
		// steps to A2 and 10000 steps back, and -2 from an emoji page lands on symbols.
		int[] codes = { -12, -1, -2, -2, -1, -1, -11, -10, 9999, 10000, -2 };
		String[] pages = { "symbolsKeyboard", "symbolsShiftKeyboard", "qwertyKeyboard",
				"symbolsKeyboard", "symbolsShiftKeyboard", "symbolsKeyboard", "qwertyKeyboard",
				"emojiA1", "emojiA2", "emojiA1", "symbolsKeyboard" };
		for (int i = 0; i < codes.length; i++) {
			host.key(codes[i]);
			assertPage(host, pages[i]);
		}
	}

	@Test
	public void emojiGroupKeysCycleTheirGroupsPages() {
		ImeHost host = new ImeHost();
		int[] codes = { -21, -31, -41, -51, -61 };
		String[] groups = { "A1 A2 A3 A4", "B1 B2", "C1 C2 C3 C4 C5", "D1 D2 D3", "E1 E2 E3 E4" };
		// -10 first opens the emoji pages, where the group keys are looked for.
		host.key(-10);
		for (int g = 0; g < codes.length; g++) {
			List<String> pages = Arrays.asList(groups[g].split(" "));
			host.key(codes[g]);
			// The first press of a group key may land on any page of its group, so this loop finds
			// which one before the cycle is checked; the last match wins.
			int at = -1;
			for (int p = 0; p < pages.size(); p++) {
				at = host.view().getKeyboard() == host.keyboard("emoji" + pages.get(p)) ? p : at;
			}
			assertTrue(groups[g], at >= 0);
			// Pressing the key size times steps forward with wrap-around and ends where it
			// started. For group B starting at index 0 that gives B2, then B1.
			for (int n = 1; n <= pages.size(); n++) {
				host.key(codes[g]);
				assertPage(host, "emoji" + pages.get((at + n) % pages.size()));
			}
		}
	}

	@Test
	public void swipesWalkThroughAllPagesBothWays() {
		ImeHost host = new ImeHost();
		String[] pages = ImeSystem.PAGES;
		// Starting on PAGES[0], each swipeLeft moves one page on, and the last swipe wraps back to
		// PAGES[0]. swipeRight then walks back from PAGES[length-1] down to PAGES[0]. With three
		// pages the order is 1, 2, 0, then 2, 1, 0.
		for (int i = 1; i <= pages.length; i++) {
			host.ime.swipeLeft();
			assertPage(host, pages[i % pages.length]);
		}
		for (int i = pages.length - 1; i >= 0; i--) {
			host.ime.swipeRight();
			assertPage(host, pages[i]);
		}
	}

	@Test
	public void closeKeySwipeDownAndBackHideTheKeyboardKeepingTheWord() throws Exception {
		ImeHost host = new ImeHost();
		List<String> requests = ImeSystem.requests(host);
		host.type("hel");
		// -3 hides the keyboard without ending the word, so "lo" continues it to "hello".
		// swipeDown hides again and leaves no composing span, which makes two hide requests.
		host.key(-3);
		host.type("lo");
		host.ime.swipeDown();
		assertEquals("hello", host.text());
		assertEquals(-1, BaseInputConnection.getComposingSpanStart(host.field.getText()));
		assertEquals(2, frequency(requests, "hideMySoftInput"));
		// onKeyDown must return true to claim BACK; the tracked ACTION_UP then makes the third
		// hide request.
		assertTrue(host.ime.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		host.ime.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
		assertEquals(3, frequency(requests, "hideMySoftInput"));
	}

	@Test
	public void longPressOnEnterEmojiAbcOr123OpensTheInputMethodPicker() throws Exception {
		ImeHost host = new ImeHost();
		List<String> requests = ImeSystem.requests(host);
		// The codes are Enter (10), -12, -10, 'q' and -11. Four picker requests mean every key
		// except 'q' opens the picker.
		for (int code : new int[] { 10, -12, -10, 'q', -11 }) {
			// Keys are searched only on the current keyboard, so -11 is looked up on the page that
			// -12 opens.
			if (code == -11) {
				host.key(-12);
			}
			for (Keyboard.Key key : host.view().getKeyboard().getKeys()) {
				if (key.codes[0] == code) {
					host.view().onLongPress(key);
				}
			}
		}
		assertEquals(4, frequency(requests, "showInputMethodPickerFromClient"));
	}
}
