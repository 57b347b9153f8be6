/*
 * Types through ImeHost and checks the suggestion strip. It covers the typed text shown first,
 * followed by dictionary words that start with it, and the word a tap puts into the field. It also
 * covers learning a picked typed word, the prediction preference, and editor completions in a
 * fullscreen field. Taps are sent as down and up touch events at positions read from the strip's
 * own layout arrays, so they go through its hit testing.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnectionWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

	/** Taps the middle of the strip's entry at index, as a finger would. */
	private static void tap(ImeHost host, int index) {
		tap(host, index, 0.5f, false);
	}

	/**
	 * Taps the strip's entry at index, at the given fraction of its width; with frame, one frame
	 * is drawn between down and up, as a screen draws one.
	 */
	private static void tap(ImeHost host, int index, float at, boolean frame) {
		// ImeHost.get reads CandidateView's private itemStarts and itemWidths. Then x = start +
		// width * at; for example, start 100, width 80 and at 0.5 give 140.
		int[] starts = (int[]) ImeHost.get(CandidateView.class, host.strip(), "itemStarts");
		int[] widths = (int[]) ImeHost.get(CandidateView.class, host.strip(), "itemWidths");
		float x = starts[index] + widths[index] * at;
		long now = SystemClock.uptimeMillis();
		// y is fixed at 10, and the up event comes 50 ms after the down event at the same x.
		host.strip().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		if (frame) {
			host.strip().draw(new Canvas(Bitmap.createBitmap(2000, 60, Bitmap.Config.ARGB_8888)));
		}
		host.strip().onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
		// Ends with ImeHost.idle(), before the caller reads the field or the strip.
		ImeHost.idle();
	}

	@Test
	public void stripShowsTheTypedTextAndDictionaryWordsAndATapPutsAWordIn() {
		ImeHost host = new ImeHost();
		host.type("hel");
		// The typed text comes first, then dictionary words in alphabetical order; index 4 is
		// "hello".
		assertEquals(List.of("hel", "held", "helix", "hell", "hello", "helm", "helms", "helot",
				"help", "helps"), host.suggestions());
		// No QueryResults log message may contain the typed prefix.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QueryResults")) {
			assertFalse(item.msg, item.msg.contains("hel"));
		}
		tap(host, 4);
		host.key(' ');
		assertEquals("hello ", host.text());
	}

	@Test
	public void aTapOnTheLastWordAfterALongerListPicksThatWord() {
		ImeHost host = new ImeHost();
		host.type("pe");
		// Eleven entries for "pe" make the strip's arrays longer than the later three-entry list.
		assertEquals(11, host.suggestions().size());
		host.type(" jou");
		assertEquals(List.of("jou", "joule", "joust"), host.suggestions());
		// The tap lands near the right edge of the last of three entries, with a frame drawn
		// between down and up, and must still pick "joust". The space leaves "pe" as typed.
		tap(host, 2, 0.99f, true);
		host.key(' ');
		assertEquals("pe joust ", host.text());
	}

	@Test
	public void pickingTheTypedTextAddsItToTheDictionaryForLaterStarts() {
		ImeHost host = new ImeHost();
		host.type("xy");
		assertEquals(List.of("xy", "xylem"), host.suggestions());
		// Picking entry 0, the typed "xy", adds it to the dictionary. A new ImeHost then lists
		// "xy" both as typed text and as a word before "xylem".
		tap(host, 0);
		host = new ImeHost();
		host.type("xy");
		assertEquals(List.of("xy", "xy", "xylem"), host.suggestions());
	}

	@Test
	public void aPrefixNoWordHasShowsTheTypedTextAlone() {
		ImeHost host = new ImeHost();
		host.type("zq");
		// No word starts with "zq", so only the typed text shows.
		assertEquals(List.of("zq"), host.suggestions());
	}

	@Test
	public void predictionOffLeavesTheStripEmpty() {
		// Turns prediction off in the default shared preferences before the host starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prediction", false).commit();
		ImeHost host = new ImeHost();
		host.type("hel");
		assertEquals(List.of(), host.suggestions());
	}

	@Test
	public void fullscreenAutoCompleteFieldShowsAndCommitsEditorCompletions() {
		// Switches to landscape qualifiers for the fullscreen field; the field type adds
		// TYPE_TEXT_FLAG_AUTO_COMPLETE.
		RuntimeEnvironment.setQualifiers("land");
		ImeHost host = new ImeHost(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE, 0);
		List<String> committed = new ArrayList<>();
		// Rebinds input through a wrapper that records each commitCompletion and passes it on, so
		// the test sees what the tap commits.
		host.binding.restartInput(new InputConnectionWrapper(host.ime.getCurrentInputConnection(), false) {
			@Override
			public boolean commitCompletion(CompletionInfo completion) {
				committed.add(completion.getText().toString());
				return super.commitCompletion(completion);
			}
		}, host.info);
		host.ime.onDisplayCompletions(new CompletionInfo[] { new CompletionInfo(1, 0, "apple"),
				new CompletionInfo(2, 1, "apricot") });
		// The strip shows the completion texts alone, without the typed text, and tapping entry 0
		// commits "apple" through commitCompletion.
		assertEquals(List.of("apple", "apricot"), host.suggestions());
		tap(host, 0);
		assertEquals(List.of("apple"), committed);
	}
}
