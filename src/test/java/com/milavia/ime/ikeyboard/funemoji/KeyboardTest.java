/*
 * Types through ImeHost into a text field and checks the editor's text and composing span after
 * each step. Letters build a composing word, and separators, symbols, emoji and onText commit it.
 * Deletes shrink the word before they reach the editor, and a moved cursor ends it.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static android.view.inputmethod.BaseInputConnection.getComposingSpanEnd;
import static android.view.inputmethod.BaseInputConnection.getComposingSpanStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	/**
	 * Compares both ends as one "start..end" string, where -1..-1 means no composing span.
	 */
	private static void assertComposing(ImeHost host, int start, int end) {
		assertEquals(start + ".." + end, getComposingSpanStart(host.field.getText()) + ".."
				+ getComposingSpanEnd(host.field.getText()));
	}

	@Test
	public void lettersComposeSeparatorsCommitAndEnterAndDigitsGoAsKeys() {
		ImeHost host = new ImeHost();
		List<Integer> keys = new ArrayList<>();
		// Records the key codes that reach the field as key-down events.
		host.field.setOnKeyListener((view, code, event) -> {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				keys.add(code);
			}
			return false;
		});
		host.type("hi");
		assertEquals("hi", host.text());
		assertComposing(host, 0, 2);
		host.type(", 7");
		host.key(10);
		assertEquals("hi, 7", host.text());
		assertComposing(host, -1, -1);
		// Only the digit and enter arrive as key events; the comma committed "hi" as text.
		assertEquals(List.of(KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_ENTER), keys);
	}

	@Test
	public void shiftShiftsOneLetterTwoQuickTapsLockAndSentenceStartsShift() throws Exception {
		ImeHost once = new ImeHost();
		once.key(-1);
		once.type("ab");
		assertEquals("Ab", once.text());
		ImeHost locked = new ImeHost();
		locked.key(-1);
		locked.key(-1);
		locked.type("ab");
		assertEquals("AB", locked.text());
		ImeHost slow = new ImeHost();
		slow.key(-1);
		// Taps 850 ms apart do not lock shift. The second tap turns shift off again, so both
		// letters stay lower case.
		Thread.sleep(850);
		slow.key(-1);
		slow.type("ab");
		assertEquals("ab", slow.text());
		ImeHost caps = new ImeHost(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
		// With sentence caps, shift comes on at the start and after ". ", giving "Hi. Yo".
		caps.type("hi. yo");
		assertEquals("Hi. Yo", caps.text());
	}

	@Test
	public void deleteShrinksTheWordThenEmptiesItThenDeletesInTheEditor() {
		ImeHost host = new ImeHost();
		host.type("ab cd");
		// The first delete trims "cd" to "c", spanning 3..4. The second empties the word and ends
		// the span. The third reaches the editor and removes the space.
		host.key(-5);
		assertEquals("ab c", host.text());
		assertComposing(host, 3, 4);
		host.key(-5);
		assertEquals("ab ", host.text());
		assertComposing(host, -1, -1);
		host.key(-5);
		assertEquals("ab", host.text());
	}

	@Test
	public void aWordTypedBeforeOtherTextIsCommittedInPlace() {
		ImeHost host = new ImeHost();
		host.field.setText("ab");
		host.field.setSelection(0);
		host.type("hi ");
		assertEquals("hi ab", host.text());
	}

	@Test
	public void emojiKeyCommitsItsEmoji() {
		ImeHost host = new ImeHost();
		host.key(-10);
		host.key(58372);
		assertEquals("\uD83D\uDE01", host.text());
	}

	@Test
	public void aSymbolEmojiOrTextKeyCommitsTheWordBeforeItsText() {
		ImeHost host = new ImeHost();
		host.type("mail");
		// The negative-code keys add no text. '@', the emoji and onText each commit the word typed
		// before them, so the words stay in typing order.
		host.key(-12);
		host.key('@');
		host.key(-11);
		host.type("box hi");
		host.key(-10);
		host.key(58372);
		host.key(-11);
		host.type("yo");
		host.ime.onText(":-)");
		host.type("ok");
		assertEquals("mail@box hi\uD83D\uDE01yo:-)ok", host.text());
	}

	@Test
	public void everyEmojiPageKeyCommitsItsLabel() {
		ImeHost host = new ImeHost();
		for (int page = 3; page < ImeSystem.PAGES.length; page++) {
			for (Keyboard.Key key : ((Keyboard) host.keyboard(ImeSystem.PAGES[page])).getKeys()) {
				int code = key.codes[0];
				// From index 3 on, only emoji pages are walked. Codes below 0x2000 and the two
				// codes 9999 and 10000 are skipped.
				if (code >= 0x2000 && code != 9999 && code != 10000) {
					String before = host.text();
					host.key(code);
					assertEquals(ImeSystem.PAGES[page] + " key " + code,
							before + (key.label == null ? "" : key.label), host.text());
				}
			}
		}
	}

	@Test
	public void cursorMovedAwayEndsTheWord() {
		ImeHost host = new ImeHost();
		host.type("hel");
		host.field.setSelection(1);
		// Reports the cursor moving from 3 to 1 while the word spans 0..3, so the next letter
		// starts a new word at 1..2.
		host.ime.onUpdateSelection(3, 3, 1, 1, 0, 3);
		host.type("x");
		assertEquals("hxel", host.text());
		assertComposing(host, 1, 2);
	}

	@Test
	public void hardwareDeleteShrinksTheWordAndAltSpaceTypesAndroid() {
		ImeHost host = new ImeHost();
		host.type("hel");
		assertTrue(host.ime.onKeyDown(KeyEvent.KEYCODE_DEL,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		assertEquals("he", host.text());
		host.key(' ');
		// After the space there is no word, so the delete is not consumed. Because the key goes to
		// the IME directly here, the text stays "he ".
		assertFalse(host.ime.onKeyDown(KeyEvent.KEYCODE_DEL,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		// Alt+space is consumed, and "android" appears once the main looper runs.
		assertTrue(host.ime.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(0, 0,
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON)));
		ImeHost.idle();
		assertEquals("he android", host.text());
	}
}
