/*
 * Checks how SoftKeyboard adapts to the field it serves, using ImeHost to bind it to a real
 * EditText. Each case builds a fresh host, so preferences written before a host is built are what
 * the keyboard reads when input starts. The cases cover fields that must neither compose nor
 * suggest, fields that open on symbols, the enter key's action label or icon, and the theme,
 * colour and key-border preferences.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static android.text.InputType.TYPE_CLASS_TEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FieldTest {

	@Test
	public void passwordEmailUriAndFilterFieldsCommitLettersAtOnceAndLogNoKey() {
		// For password, e-mail, URI and filter variations, letters go straight into the text with
		// no composing span (start -1) and no suggestions.
		int[] variations = { InputType.TYPE_TEXT_VARIATION_PASSWORD,
				InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
				InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_URI,
				InputType.TYPE_TEXT_VARIATION_FILTER };
		for (int variation : variations) {
			ImeHost host = new ImeHost(TYPE_CLASS_TEXT | variation, 0);
			host.type("ab");
			assertEquals("variation " + variation, "ab -1",
					host.text() + " " + BaseInputConnection.getComposingSpanStart(host.field.getText()));
			assertTrue("variation " + variation, host.suggestions() == null || host.suggestions().isEmpty());
		}
		// 97 and 98 are the char codes of 'a' and 'b'. No message logged under the "Main" tag may
		// contain them after typing into these fields.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Main")) {
			assertFalse(item.msg, item.msg.contains("97") || item.msg.contains("98"));
		}
	}

	@Test
	public void numberPhoneAndDateFieldsOpenOnSymbols() {
		for (int type : new int[] { InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
				InputType.TYPE_CLASS_DATETIME }) {
			ImeHost host = new ImeHost(type, 0);
			assertSame(host.keyboard("symbolsKeyboard"), host.view().getKeyboard());
		}
	}

	@Test
	public void enterKeyShowsTheFieldsAction() {
		int[] actions = { EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT,
				EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NONE };
		// Go, Next and Send show a text label and no icon. Search and None show an icon and no
		// label. The second assertion reuses the label as its failure message.
		String[] labels = { "Go", "Next", "Send", null, null };
		int[] icons = { 0, 0, 0, R.drawable.sym_keyboard_search, R.drawable.sym_keyboard_return };
		for (int i = 0; i < actions.length; i++) {
			ImeHost host = new ImeHost(TYPE_CLASS_TEXT, actions[i]);
			for (Keyboard.Key key : host.view().getKeyboard().getKeys()) {
				// Code 10 is the enter key.
				if (key.codes[0] == 10) {
					assertEquals(labels[i], key.label == null ? null : key.label.toString());
					assertEquals(labels[i], icons[i], key.icon == null ? 0 : shadowOf(key.icon).getCreatedFromResId());
				}
			}
		}
	}

	@Test
	public void keyboardAndStripTakeTheSavedThemeOrColourWithOrWithoutKeyBorders() {
		List<String> wrong = new ArrayList<>();
		for (boolean borders : new boolean[] { true, false }) {
			// Theme -1 selects a plain colour and 0 to 11 select theme drawables. font_color 1
			// marks a white font.
			for (int theme = -1; theme <= 11; theme++) {
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
						.edit().putBoolean("showKeyboard", borders).putInt("keyboard", theme)
						.putInt("font_color", 1).putInt("background_color", 0xFF123456).commit();
				ImeHost host = new ImeHost();
				Drawable keys = (Drawable) ImeHost.get(KeyboardView.class, host.view(), "mKeyBackground");
				String found = name(host.view().getBackground()) + " "
						+ name(host.strip().getBackground()) + " " + name(keys);
				// Theme 4 without borders must give "bg_4 sg_4 key_plain". Theme 0 keeps the
				// bordered key background either way. Theme -1 with borders gives "#ff123456
				// #ff123456 key_border".
				String wanted = (theme < 0 ? "#ff123456 #ff123456" : "bg_" + theme + " sg_" + theme)
						+ (borders || theme == 0 ? " key_border" : " key_plain");
				// Mismatches are collected so that one failure lists every wrong combination at
				// once.
				if (!found.equals(wanted)) {
					wrong.add(theme + (borders ? " with" : " without") + " borders: " + found);
				}
			}
			// A colour whose font is not white keeps the stored background and takes black keys.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
					.edit().putInt("keyboard", -1).putInt("font_color", 0).commit();
			ImeHost host = new ImeHost();
			// 0xFF000000 concatenates as the int -16777216, so the expected text is "#ff123456
			// -16777216".
			assertEquals("#ff123456 " + 0xFF000000, name(host.view().getBackground()) + " "
					+ ImeHost.get(KeyboardView.class, host.view(), "mKeyTextColor"));
		}
		assertEquals(List.of(), wrong);
	}

	/** The drawable's resource name, or its colour when it was made from a colour value. */
	private static String name(Drawable drawable) {
		// Drawables not built from a resource report id 0 and are read as ColorDrawable. For
		// example, 0xFF123456 formats as "#ff123456".
		int id = shadowOf(drawable).getCreatedFromResId();
		return id > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
				: String.format("#%08x", ((ColorDrawable) drawable).getColor());
	}
}
