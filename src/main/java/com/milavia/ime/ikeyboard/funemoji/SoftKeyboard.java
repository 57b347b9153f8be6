/*
 * Runs an Android input method whose on-screen keyboard switches among a QWERTY layout, two symbol
 * layouts and eighteen emoji pages, all built in onInitializeInterface, and turns key codes from
 * the view into editor edits through onKey. Letter keys build a composing word in composingText,
 * which is mirrored to the editor with setComposingText; separators, symbol keys, closing and
 * cursor moves either commit that word or drop it. While a word is composing, updateSuggestions
 * starts a SuggestionTask that queries the dictionary on a background thread and hands the typed
 * word plus its matches to the CandidateView, and pickSuggestion applies a chosen entry. For each
 * editor, onStartInput decides whether composing and fullscreen completions are used and rebuilds
 * the input view from preferences, and onStartInputView then shows the chosen layout.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.lantavel.dictionay.DictionaryDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoftKeyboard extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener {

	/**
	 * Input method manager obtained once in onCreate; showInputPicker looks the service up again
	 * on its own.
	 */
	private InputMethodManager imm;
	/**
	 * The view built by onCreateInputView. It is replaced for every field because onStartInput
	 * calls setInputView(onCreateInputView()), and many handlers test it for null before the first
	 * view exists.
	 */
	private LatinKeyboardView keyboardView;
	/**
	 * Created in onCreateCandidatesView and null until the framework asks for the candidates view,
	 * so setSuggestions and pickSuggestion check it before each use.
	 */
	private CandidateView candidateView;
	/**
	 * Display width recorded at the last layout build. onInitializeInterface compares getMaxWidth
	 * against it to decide whether the keyboards must be rebuilt.
	 */
	private int lastMaxWidth;

	/**
	 * The word being typed but not yet committed; the editor shows the same text as its composing
	 * region. Its length decides how backspace behaves, whether a suggestion query runs and
	 * whether a separator must commit first.
	 */
	private StringBuilder composingText = new StringBuilder();

	/**
	 * Set in onStartInput: true only for text-class fields that are not password, email, URI,
	 * filter or auto-complete fields. When false, letters bypass the buffer and are committed one
	 * at a time by handleCharacter's last branch.
	 */
	private boolean composing;

	/**
	 * Word store opened in onCreate. SuggestionTask reads it from a worker thread, and
	 * pickSuggestion writes to it when the typed word itself is chosen.
	 */
	public DictionaryDatabase dictionary;

	/**
	 * Completion list last sent by the editor while in fullscreen mode; pickSuggestion indexes
	 * into it, and onStartInput sets it back to null for each new field.
	 */
	private CompletionInfo[] completions;

	/**
	 * Time of the last shift tap in milliseconds, or 0 right after a double tap, so a third quick
	 * tap starts a new pair instead of toggling again.
	 */
	private long lastShiftTapTime;
	/**
	 * Caps-lock flag. While it is true, handleShiftKey and updateShiftState keep the QWERTY layout
	 * shifted whatever the editor's caps mode says.
	 */
	private boolean shiftLocked;

	/**
	 * The three text layouts. The shift key flips between symbolsKeyboard and symbolsShiftKeyboard
	 * instead of changing letter case on them.
	 */
	private CustomKeyboard qwertyKeyboard, symbolsKeyboard, symbolsShiftKeyboard;

	/**
	 * Emoji pages grouped by letter. Each group is a cycle that its own key code steps through in
	 * onKey, while left and right swipes step across every group.
	 */
	private CustomKeyboard emojiA1, emojiA2, emojiA3, emojiA4;
	private CustomKeyboard emojiB1, emojiB2;
	private CustomKeyboard emojiC1, emojiC2, emojiC3, emojiC4, emojiC5;
	private CustomKeyboard emojiD1, emojiD2, emojiD3;
	private CustomKeyboard emojiE1, emojiE2, emojiE3, emojiE4;

	/**
	 * Layout chosen for the current editor by onStartInput and put on screen by onStartInputView;
	 * onFinishInput resets it to QWERTY.
	 */
	private CustomKeyboard inputKeyboard;

	/**
	 * Characters loaded from the word_separators string resource in onCreate. A key code whose
	 * char form appears here commits the composing word before being sent.
	 */
	private String wordSeparators;

	/**
	 * Meta-key state, updated in onKeyUp only while composing and reset to 0 when a new,
	 * non-restarting input starts.
	 */
	private long metaState;

	/**
	 * Default shared preferences, read for the prediction switch, the layout choice and the layout
	 * colours.
	 */
	private SharedPreferences prefs;

	/**
	 * True only when the field requests auto-complete and the service reports fullscreen mode. It
	 * switches suggestions from dictionary queries to the editor's own completions.
	 */
	private boolean fullscreenMode;

	// Two shift taps within 800 ms toggle the caps lock.
	private void handleShiftTap() {
		long when = System.currentTimeMillis();
		// Example: taps at 1000 ms and 1500 ms give 1000 + 800 > 1500, so the lock toggles; a tap
		// at 2000 ms after one at 1000 ms only records 2000 as the new time.
		if (lastShiftTapTime + 800 > when) {
			shiftLocked = !shiftLocked;
			// Resetting the time to 0 makes the next tap look old, so three fast taps toggle once
			// and then start a new pair.
			lastShiftTapTime = 0;
		} else {
			lastShiftTapTime = when;
		}
	}

	/**
	 * The most recently started task. querySuggestions creates a fresh one for every query because
	 * an AsyncTask instance can be executed only once.
	 */
	private SuggestionTask suggestionTask;

	/**
	 * Runs the dictionary lookup off the main thread, then delivers the list on the main thread,
	 * where it can be shown in the candidate view.
	 */
	protected class SuggestionTask extends
			AsyncTask<String, String, ArrayList<String>> {

		/**
		 * Builds the list with the typed text as entry 0, followed by column 1 of every row the
		 * suggest_text_1 MATCH query returns. Only element 0 of the arguments is used, and
		 * querySuggestions passes exactly one.
		 */
		protected ArrayList<String> queryDictionary(String... theCharacterSequence) {
			ArrayList<String> suggestions = new ArrayList<String>();
			// The typed text always comes first, so the list is never empty and pickSuggestion can
			// treat position 0 as the user's own word.
			suggestions.add(theCharacterSequence[0]);

			Cursor cursor = dictionary.query("suggest_text_1 MATCH ?",
					theCharacterSequence, theCharacterSequence, "10");

			// With no rows the list holds just the typed text; for example a query for xq returns
			// [xq].
			if (cursor.getCount() != 0 && cursor.moveToFirst()) {
				do {
					suggestions.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
			// The cursor is closed before returning, both after reading rows and when nothing
			// matched.
			cursor.close();
			return suggestions;
		}

		/**
		 * Sorts the query results and shows them as suggestions.
		 * 
		 * @param results
		 *            words found in the dictionary
		 */
		protected void showResults(ArrayList<String> results) {
			// Null is ignored here; queryDictionary as written always returns a non-null list.
			if (results != null) {
				Log.i("QueryResults", results.size() + " results");
				// Only the dictionary words after the typed text are sorted, so the typed text
				// stays entry 0. String natural order puts uppercase entries before lowercase ones.
				Collections.sort(results.subList(1, results.size()));
				// Passes true for both flags, as the second branch of updateSuggestions does for
				// its empty list.
				setSuggestions(results, true, true);
			}
		}

		@Override
		protected ArrayList<String> doInBackground(String... query) {
			// Runs on a worker thread, so it only touches the dictionary and never the views.
			return queryDictionary(query);
		}

		@Override
		protected void onPostExecute(ArrayList<String> results) {
			// Runs on the main thread once the query finishes, which is why setSuggestions may
			// update views from here.
			showResults(results);
		}
	}

	private void querySuggestions(String characterSequence) {
		// The word is lowercased before the query, so HEL and hel give the same matches, and the
		// lowercased form becomes entry 0 of the shown list.
		String[] args = { characterSequence.toLowerCase() };
		
		// Failures while starting the task, such as a rejected execution, are only printed, so the
		// strip keeps whatever it showed before.
		try{
			suggestionTask = new SuggestionTask();
			suggestionTask.execute(args);
		}
		
		catch(Exception e){
			e.printStackTrace();
		}
		
	}

	private String getWordSeparators() {
		return wordSeparators;
	}

	/**
	 * Casts the key code to a char and checks whether the separator string contains it. Example:
	 * code 32 becomes a space and counts as a separator only if the resource includes a space.
	 */
	public boolean isWordSeparator(int code) {
		return getWordSeparators().contains(String.valueOf((char) code));
	}

	/**
	 * Uses the Unicode letter test on the whole code point, so accented and non-Latin letters
	 * count as letters as well.
	 */
	private boolean isLetterCode(int code) {
		return Character.isLetter(code);
	}

	/**
	 * Edits the composing word when there is one, so the editor's composing region shrinks in
	 * step; only when nothing is composing does a real delete key reach the editor.
	 */
	private void handleBackspace() {
		final int length = composingText.length();
		// Example: composing hel becomes he and is sent again as composing text with the cursor
		// after it.
		if (length > 1) {
			composingText.delete(length - 1, length);
			getCurrentInputConnection().setComposingText(composingText, 1);
			// Type 2 skips the dictionary query; since the word is still non-empty,
			// updateSuggestions shows an empty list instead.
			updateSuggestions(2);
		} else if (length > 0) {
			// With one character left, clearing the buffer and committing empty text replaces the
			// composing region with nothing, ending the composition.
			composingText.setLength(0);
			getCurrentInputConnection().commitText("", 0);
			// The buffer is already empty here, so this updateSuggestions(2) call changes nothing
			// on screen.
			updateSuggestions(2);
		} else {
			sendKeyPress(KeyEvent.KEYCODE_DEL);
		}
		// Shift is recomputed after every backspace because deleting can move the cursor back to a
		// point where the editor wants capitals.
		updateShiftState(getCurrentInputEditorInfo());
	}

	/**
	 * Sends a down event then an up event so the editor sees one complete key press; the
	 * two-argument KeyEvent constructor gives both events no meta state.
	 */
	private void sendKeyPress(int keyEventCode) {
		getCurrentInputConnection().sendKeyEvent(
				new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
		getCurrentInputConnection().sendKeyEvent(
				new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
	}

	/**
	 * On QWERTY the key toggles the view's shift, which stays on while locked; on the two symbol
	 * pages it swaps one page for the other. Any other layout, such as an emoji page, ignores it.
	 */
	private void handleShiftKey() {
		if (keyboardView != null) {
			Keyboard currentKeyboard = keyboardView.getKeyboard();
			if (qwertyKeyboard == currentKeyboard) {
				handleShiftTap();
				// Example: not locked and currently shifted gives false, so the view unshifts;
				// once a double tap turns the lock on, the result is true whatever the current
				// state.
				boolean shifted = shiftLocked || !keyboardView.isShifted();
				keyboardView.setShifted(shifted);
			} else if (currentKeyboard == this.symbolsKeyboard) {
				// The shift flags are set on the layout objects as well as swapping the view, so
				// each symbol page holds a shift state that matches which page is showing.
				symbolsKeyboard.setShifted(true);
				keyboardView.setKeyboard(symbolsShiftKeyboard);
				symbolsShiftKeyboard.setShifted(true);
			} else if (currentKeyboard == symbolsShiftKeyboard) {
				symbolsShiftKeyboard.setShifted(false);
				keyboardView.setKeyboard(symbolsKeyboard);
				symbolsKeyboard.setShifted(false);
			}
		}
	}

	/**
	 * Called for separator keys after the composing word has been committed. Code 10 becomes an
	 * Enter key event, the codes 48 to 57 become digit key events, and any other separator is
	 * committed as its character.
	 */
	private void handleSpecialCode(int primaryCode) {
		switch (primaryCode) {
		case 10:
			// Sent as a key press rather than committed text, so the editor receives Enter as a
			// key event.
			sendKeyPress(KeyEvent.KEYCODE_ENTER);
			break;
		default:
			// digits are sent as KEYCODE_0 .. KEYCODE_9
			if (primaryCode >= 48 && primaryCode <= 57) {
				// Example: code 53 gives 53 + KEYCODE_0 - 48, which is KEYCODE_0 + 5, the key for
				// digit 5.
				sendKeyPress(primaryCode + KeyEvent.KEYCODE_0 - 48);
			} else {
				// Example: a comma separator commits a single comma with the cursor placed after
				// it.
				getCurrentInputConnection().commitText(
						String.valueOf((char) primaryCode), 1);
			}
		}

	}

	/**
	 * Auto-capitalises only the QWERTY layout, from the editor's caps mode at the cursor; any
	 * other layout keeps its own shift state. Nothing happens before the view exists or without
	 * editor info.
	 */
	private void updateShiftState(EditorInfo editorInfo) {
		if (editorInfo != null && keyboardView != null) {
			if (qwertyKeyboard == keyboardView.getKeyboard()) {
				int shiftMode = 0;
				EditorInfo currentInfo = getCurrentInputEditorInfo();
				// An editor whose input type is TYPE_NULL gets caps mode 0, so only the lock can
				// shift it.
				if (currentInfo != null && currentInfo.inputType != InputType.TYPE_NULL) {
					// getCursorCapsMode receives the caps flags requested by the field's input
					// type and returns those that apply at the cursor; any non-zero result shifts
					// the layout.
					shiftMode = getCurrentInputConnection().getCursorCapsMode(
							editorInfo.inputType);
				}

				keyboardView.setShifted(shiftLocked || shiftMode != 0);
			}
		}
	}

	/**
	 * Commits the composing word as final text and clears the buffer. An empty buffer makes it do
	 * nothing, so callers may call it without checking.
	 */
	private void commitComposing(InputConnection connection) {
		if (composingText.length() > 0) {
			connection.commitText(composingText, 1);
			composingText.setLength(0);
			// The buffer is now empty, so with prediction on this type-1 update clears the strip.
			updateSuggestions(1);
		}
	}

	/**
	 * Type 1 is the normal request: with prediction on, API level 18 or later and no fullscreen
	 * mode, a non-empty word starts a dictionary query and an empty word clears the strip. Any
	 * other type, or prediction off, takes the second branch, which shows an empty list while a
	 * word is being typed. In fullscreen mode neither branch touches the strip, leaving it to
	 * onDisplayCompletions.
	 */
	private void updateSuggestions(int type) {

		// The prediction preference defaults to true, so a missing setting still enables
		// dictionary queries.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& prefs.getBoolean("prediction", true) && type == 1) {

			if (!fullscreenMode) {
				if (composingText.length() > 0) {
					querySuggestions(composingText.toString());
				}

				else {
					setSuggestions(null, false, false);

				}
			}
		}

		else {
			if (!fullscreenMode && composingText.length() > 0) {
				// Example: with prediction turned off and hel being typed, the strip is shown with
				// no entries.
				setSuggestions(new ArrayList<String>(), true, true);
			}
		}
	}

	/**
	 * Opens the system input method chooser; onKey reaches it through key code -100.
	 */
	private void showInputPicker() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.showInputMethodPicker();
	}

	/**
	 * Mirrors the two paths of updateSuggestions. Outside fullscreen mode with prediction on, the
	 * chosen word replaces the composing text but stays composing, so a later separator or close commits it. Otherwise, in
	 * fullscreen mode, the editor's completion at that index is committed. An out-of-range
	 * position just commits whatever is composing.
	 */
	public void pickSuggestion(int position, List<String> suggestionList) {
		Log.e("position", "" + position);
		if (!fullscreenMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& prefs.getBoolean("prediction", true)) {

			// Position 0 is the typed text that SuggestionTask always places first.
			if (suggestionList.size() > 0 && position >= 0
					&& position < suggestionList.size()) {

				if (position == 0) {

					// Choosing the typed word stores it in the dictionary; choosing any other
					// entry leaves the dictionary unchanged.
					dictionary.dbHelper.addWordIfAbsent(suggestionList.get(position));
				}

				// The chosen word also replaces the buffer, so a later separator commits exactly
				// what the editor shows. Example: typing helo and picking hello leaves hello
				// composing in both places.
				composingText.setLength(0);
				composingText.append(suggestionList.get(position));
				getCurrentInputConnection().setComposingText(
						suggestionList.get(position), 1);

				if (candidateView != null) {
					candidateView.clearSuggestions();
				}
				// Shift is recomputed because the replaced word may change the caps mode at the
				// cursor.
				updateShiftState(getCurrentInputEditorInfo());
			}

			else if (composingText.length() > 0) {
				commitComposing(getCurrentInputConnection());
			}

		}

		else {
			if (fullscreenMode && completions != null && position >= 0
					&& position < completions.length) {
				// Commits the editor's own CompletionInfo object, so the editor receives the
				// completion it offered rather than plain text.
				getCurrentInputConnection().commitCompletion(completions[position]);
				if (candidateView != null) {
					candidateView.clearSuggestions();
				}
				updateShiftState(getCurrentInputEditorInfo());
			} else if (composingText.length() > 0) {
				commitComposing(getCurrentInputConnection());
			}
		}

	}

	/**
	 * Shows the candidate strip when there is at least one entry, or while the extract view is up,
	 * then passes the list and flags to the candidate view if it exists. This method only ever
	 * shows the strip; onFinishInput is where it is hidden.
	 */
	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {
		if (suggestions != null && suggestions.size() > 0) {
			setCandidatesViewShown(true);
		} else if (isExtractViewShown()) {
			setCandidatesViewShown(true);
		}
		if (candidateView != null) {
			candidateView.setSuggestions(suggestions, completions, typedWordValid);
		}
	}

	/**
	 * Finds the layout now on screen in the array and shows the next entry, wrapping to the first.
	 * If the current layout is not in the array, pos stays 0 and the second entry is shown.
	 * Example: with emojiA4 showing in the four-page A group, pos is 3, so the choice wraps to
	 * emojiA1.
	 */
	public void nextKeyboard(CustomKeyboard[] keyboards) {
		int pos = 0, i;

		for (i = 0; i < keyboards.length; i++)
			if (keyboards[i] == keyboardView.getKeyboard())
				pos = i;

		if (pos + 1 < keyboards.length)
			keyboardView.setKeyboard(keyboards[pos + 1]);
		else
			keyboardView.setKeyboard(keyboards[0]);
	}

	/**
	 * Works like nextKeyboard in reverse: the scan runs from the end, keeping the first match, and
	 * the previous entry is shown, wrapping to the last. If nothing matches, pos stays at the last
	 * index and the entry before it is shown. Example: with qwertyKeyboard at index 0 showing, the
	 * choice wraps to the last entry.
	 */
	public void previousKeyboard(CustomKeyboard[] keyboards) {
		int pos = keyboards.length - 1, i;

		for (i = keyboards.length - 1; i >= 0; i--)
			if (keyboards[i] == keyboardView.getKeyboard())
				pos = i;

		if (pos - 1 >= 0)
			keyboardView.setKeyboard(keyboards[pos - 1]);
		else
			keyboardView.setKeyboard(keyboards[keyboards.length - 1]);
	}

	@Override
	public void onCreate() {
		// Loads state shared by every field once per service: separators, preferences and the
		// dictionary.
		super.onCreate();

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		wordSeparators = getResources().getString(R.string.word_separators);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		dictionary = new DictionaryDatabase(getApplicationContext());
		// initialize runs here, before any suggestion task can query the dictionary.
		dictionary.initialize();
	}

	@Override
	public View onCreateCandidatesView() {
		// Builds the candidate strip and registers this service with it, then tells it which
		// layout is current.
		candidateView = new CandidateView(this);
		candidateView.setService(this);

		if (candidateView != null)
			candidateView.setCurrentKeyboard(inputKeyboard);

		return candidateView;
	}

	/**
	 * The layout comes from the "showKeyboard" and "keyboard" preferences. Values 0 to 11 pick a
	 * numbered layout, -1 picks the white layout ("font_color" 1) or the black one with a stored
	 * background colour, and any other value falls back to input.
	 */
	@Override
	public View onCreateInputView() {

		// showKeyboard chooses between the two layout families: the _k resources when true, the
		// plain numbered ones when false; both families use the same keyboard values.
		if (prefs.getBoolean("showKeyboard", true)) {
			if (prefs.getInt("keyboard", 0) == -1) {
				if (prefs.getInt("font_color", 1) == 1) {
					keyboardView = (LatinKeyboardView) getLayoutInflater()
							.inflate(R.layout.input_white_k,
									null);
				} else {
					keyboardView = (LatinKeyboardView) getLayoutInflater()
							.inflate(R.layout.input_black_k, null);
				}
				// The saved background colour is applied on top of the inflated layout, with 1
				// used when none was saved.
				keyboardView.setBackgroundColor(prefs.getInt(
						"background_color", 1));
			}

			else if (prefs.getInt("keyboard", 0) == 0) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input, null);
			}

			else if (prefs.getInt("keyboard", 0) == 1) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k1, null);
			}

			else if (prefs.getInt("keyboard", 0) == 2) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k2, null);
			}

			else if (prefs.getInt("keyboard", 0) == 3) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k3, null);
			}

			else if (prefs.getInt("keyboard", 0) == 4) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k4, null);
			}

			else if (prefs.getInt("keyboard", 0) == 5) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k5, null);
			}

			else if (prefs.getInt("keyboard", 0) == 6) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k6, null);
			}

			else if (prefs.getInt("keyboard", 0) == 7) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k7, null);
			}

			else if (prefs.getInt("keyboard", 0) == 8) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k8, null);
			}

			else if (prefs.getInt("keyboard", 0) == 9) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k9, null);
			}

			else if (prefs.getInt("keyboard", 0) == 10) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k10, null);
			}

			else if (prefs.getInt("keyboard", 0) == 11) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_k11, null);
			}

			else {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input, null);
			}

		} else {
			if (prefs.getInt("keyboard", 0) == -1) {
				if (prefs.getInt("font_color", 1) == 1) {
					keyboardView = (LatinKeyboardView) getLayoutInflater()
							.inflate(R.layout.input_white, null);
				} else {
					keyboardView = (LatinKeyboardView) getLayoutInflater()
							.inflate(R.layout.input_black, null);
				}
				keyboardView.setBackgroundColor(prefs.getInt(
						"background_color", 1));
			}

			else if (prefs.getInt("keyboard", 0) == 0) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input, null);
			}

			else if (prefs.getInt("keyboard", 0) == 1) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_1, null);
			}

			else if (prefs.getInt("keyboard", 0) == 2) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_2, null);
			}

			else if (prefs.getInt("keyboard", 0) == 3) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_3, null);
			}

			else if (prefs.getInt("keyboard", 0) == 4) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_4, null);
			}

			else if (prefs.getInt("keyboard", 0) == 5) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_5, null);
			}

			else if (prefs.getInt("keyboard", 0) == 6) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_6, null);
			}

			else if (prefs.getInt("keyboard", 0) == 7) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_7, null);
			}

			else if (prefs.getInt("keyboard", 0) == 8) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_8, null);
			}

			else if (prefs.getInt("keyboard", 0) == 9) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_9, null);
			}

			else if (prefs.getInt("keyboard", 0) == 10) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_10, null);
			}

			else if (prefs.getInt("keyboard", 0) == 11) {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input_11, null);
			}

			else {
				keyboardView = (LatinKeyboardView) getLayoutInflater()
						.inflate(R.layout.input, null);
			}

		}

		// The new view always starts on QWERTY; onStartInputView later switches it to
		// inputKeyboard.
		keyboardView.setOnKeyboardActionListener(this);
		keyboardView.setKeyboard(qwertyKeyboard);
		keyboardView.setPreviewEnabled(false);

		// A strip that already exists is told the current layout again, because the keyboard view
		// has just been recreated.
		if (candidateView != null)
			candidateView.setCurrentKeyboard(inputKeyboard);

		return keyboardView;
	}

	@Override
	public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
		// Hands the new subtype to the view's setSubtypeOnSpaceKey; this relies on the input view
		// already existing.
		keyboardView.setSubtypeOnSpaceKey(subtype);
	}

	@Override
	public void onDisplayCompletions(CompletionInfo[] completions) {
		// Editor completions are used only in fullscreen mode: the array is kept for
		// pickSuggestion and its texts are shown in order. Outside fullscreen the call is ignored
		// and the dictionary drives suggestions.
		if (fullscreenMode) {
			this.completions = completions;
			if (completions == null) {
				// A null array clears the strip and leaves completions null, so pickSuggestion's
				// fullscreen branch finds nothing to commit.
				setSuggestions(null, false, false);
				return;
			}

			List<String> stringList = new ArrayList<String>();
			for (int i = 0; i < completions.length; i++) {
				CompletionInfo ci = completions[i];
				// Null entries are left out of the displayed list.
				if (ci != null)
					stringList.add(ci.getText().toString());
			}
			setSuggestions(stringList, true, true);
		}
	}

	@Override
	public void onFinishInput() {
		// Drops the composing buffer without committing it, clears the strip, hides it and resets
		// the layout to QWERTY for the next field.
		super.onFinishInput();
		composingText.setLength(0);
		updateSuggestions(1);
		setCandidatesViewShown(false);

		inputKeyboard = qwertyKeyboard;
		if (keyboardView != null) {
			// closing lets the view shut anything it still has open from the finished field.
			keyboardView.closing();
		}

	}

	@Override
	public void onInitializeInterface() {

		// The width check runs only when layouts already exist. Example: the first call builds
		// without storing a width; a later call with width 1080 compares it with the starting 0,
		// stores 1080 and rebuilds; a further call at 1080 returns early.
		if (qwertyKeyboard != null) {
			int displayWidth = getMaxWidth();
			if (displayWidth == lastMaxWidth) {
				return;
			}
			lastMaxWidth = displayWidth;
		}

		// All layouts are rebuilt together, so the == comparisons in onKey, handleShiftKey and
		// updateShiftState refer to the new objects.
		qwertyKeyboard = new CustomKeyboard(this, R.xml.qwerty);
		symbolsKeyboard = new CustomKeyboard(this, R.xml.symbols);
		symbolsShiftKeyboard = new CustomKeyboard(this, R.xml.symbols_shift);

		emojiA1 = new CustomKeyboard(this, R.xml.emoji_a1);
		emojiA2 = new CustomKeyboard(this, R.xml.emoji_a2);
		emojiA3 = new CustomKeyboard(this, R.xml.emoji_a3);
		emojiA4 = new CustomKeyboard(this, R.xml.emoji_a4);

		emojiB1 = new CustomKeyboard(this, R.xml.emoji_b1);
		emojiB2 = new CustomKeyboard(this, R.xml.emoji_b2);
		emojiC1 = new CustomKeyboard(this, R.xml.emoji_c1);
		emojiC2 = new CustomKeyboard(this, R.xml.emoji_c2);
		emojiC3 = new CustomKeyboard(this, R.xml.emoji_c3);
		emojiC4 = new CustomKeyboard(this, R.xml.emoji_c4);
		emojiC5 = new CustomKeyboard(this, R.xml.emoji_c5);
		emojiD1 = new CustomKeyboard(this, R.xml.emoji_d1);
		emojiD2 = new CustomKeyboard(this, R.xml.emoji_d2);
		emojiD3 = new CustomKeyboard(this, R.xml.emoji_d3);
		emojiE1 = new CustomKeyboard(this, R.xml.emoji_e1);
		emojiE2 = new CustomKeyboard(this, R.xml.emoji_e2);
		emojiE3 = new CustomKeyboard(this, R.xml.emoji_e3);
		emojiE4 = new CustomKeyboard(this, R.xml.emoji_e4);

	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {

		Log.d("Main", "Primary Code");

		// Separators are tested before everything else. Example: with hel composing, a space
		// commits hel, is then sent through handleSpecialCode, and shift is recomputed for the new
		// cursor position.
		if (isWordSeparator(primaryCode)) {
			if (composingText.length() > 0) {
				commitComposing(getCurrentInputConnection());
			}
			handleSpecialCode(primaryCode);
			updateShiftState(getCurrentInputEditorInfo());
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			handleBackspace();
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			handleShiftKey();
		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			handleClose();
		} else if (primaryCode == -100) {
			// Key code -100 opens the input method chooser.
			showInputPicker();
		} else if (primaryCode == -12 && keyboardView != null) {
			// The layout-switch codes also require the view; with no view, such a code falls
			// through to handleCharacter.
			keyboardView.setKeyboard(symbolsKeyboard);
			// Shift is cleared so the symbols page opens unshifted.
			keyboardView.setShifted(false);
		}

		else if (primaryCode == -11 && keyboardView != null) {
			keyboardView.setKeyboard(qwertyKeyboard);
		}

		else if (primaryCode == -10 && keyboardView != null) {
			// Opens the emoji pages at the first page of group A.
			keyboardView.setKeyboard(emojiA1);
		}

		else if (primaryCode == -21 && keyboardView != null) {
			// Each group code cycles within its own group; for example -41 pressed on emojiC5
			// wraps to emojiC1. The arrays are rebuilt from the current fields on each press.
			nextKeyboard(new CustomKeyboard[] { emojiA1, emojiA2, emojiA3,
					emojiA4 });
		} else if (primaryCode == -31 && keyboardView != null) {
			nextKeyboard(new CustomKeyboard[] { emojiB1, emojiB2 });
		} else if (primaryCode == -41 && keyboardView != null) {
			nextKeyboard(new CustomKeyboard[] { emojiC1, emojiC2, emojiC3,
					emojiC4, emojiC5 });
		} else if (primaryCode == -51 && keyboardView != null) {
			nextKeyboard(new CustomKeyboard[] { emojiD1, emojiD2, emojiD3 });
		} else if (primaryCode == -61 && keyboardView != null) {
			nextKeyboard(new CustomKeyboard[] { emojiE1, emojiE2, emojiE3,
					emojiE4 });
		} 
		

		else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE
				&& keyboardView != null) {
			// Mode change toggles QWERTY and the symbols page: from either symbol page it returns
			// to QWERTY, and from any other layout, emoji pages included, it opens symbols.
			Keyboard current = keyboardView.getKeyboard();
			if (current == symbolsKeyboard || current == symbolsShiftKeyboard) {
				current = qwertyKeyboard;
			} else {
				current = symbolsKeyboard;
			}
			keyboardView.setKeyboard(current);
			if (current == symbolsKeyboard) {
				// Unshifting after the switch means a return to symbols always lands on the
				// unshifted state.
				current.setShifted(false);
			}
		} else {
			handleCharacter(primaryCode, keyCodes);
		}

	}

	// Letters go to the composing text; emoji keys carry private-use codes
	// that are mapped to the text they commit.
	private void handleCharacter(int primaryCode, int[] keyCodes) {
		// Shift is applied before the letter test; Character.toUpperCase returns codes without a
		// case mapping unchanged, so only letters are affected. keyboardView is read only while
		// the input view is shown.
		if (isInputViewShown() && keyboardView.isShifted()) {
			primaryCode = Character.toUpperCase(primaryCode);
		}
		// A symbol or emoji key commits the word being typed before its own text.
		if (!(isLetterCode(primaryCode) && composing) && primaryCode != 9999
				&& primaryCode != 10000) {
			commitComposing(getCurrentInputConnection());
		}
		// Example: with he composing, the key l gives hel, sent as composing text; with prediction
		// on, this also starts a query for hel.
		if (isLetterCode(primaryCode) && composing) {
			composingText.append((char) primaryCode);
			getCurrentInputConnection().setComposingText(composingText, 1);

			updateShiftState(getCurrentInputEditorInfo());
			updateSuggestions(1);

		} else if (primaryCode == 9999) {

			// 9999 and 10000 flip between the first two A pages and commit nothing; pressed on any
			// other layout they do nothing, and they never commit the composing word.
			if (keyboardView.getKeyboard() == emojiA1) {
				keyboardView.setKeyboard(emojiA2);
			}

		} else if (primaryCode == 10000) {

			if (keyboardView.getKeyboard() == emojiA2) {
				keyboardView.setKeyboard(emojiA1);
			}

		} else if (primaryCode == 58372) {

			getCurrentInputConnection().commitText("\uD83D\uDE01", 1);

		} else if (primaryCode == 58386) {

			getCurrentInputConnection().commitText("\uD83D\uDE02", 1);

		} else if (primaryCode == 57431) {

			getCurrentInputConnection().commitText("\uD83D\uDE03", 1);

		} else if (primaryCode == 58389) {

			getCurrentInputConnection().commitText("\uD83D\uDE04", 1);

		} else if (primaryCode == 58374) {

			getCurrentInputConnection().commitText("\uD83D\uDE06", 1);

		} else if (primaryCode == 58373) {

			getCurrentInputConnection().commitText("\uD83D\uDE09", 1);

		} else if (primaryCode == 57430) {

			getCurrentInputConnection().commitText("\uD83D\uDE0A", 1);

		} else if (primaryCode == 58378) {

			getCurrentInputConnection().commitText("\uD83D\uDE0C", 1);

		} else if (primaryCode == 57606) {

			getCurrentInputConnection().commitText("\uD83D\uDE0D", 1);

		} else if (primaryCode == 58370) {

			getCurrentInputConnection().commitText("\uD83D\uDE0F", 1);

		} else if (primaryCode == 58382) {

			getCurrentInputConnection().commitText("\uD83D\uDE12", 1);

		} else if (primaryCode == 57608) {

			getCurrentInputConnection().commitText("\uD83D\uDE13", 1);

		} else if (primaryCode == 58371) {

			getCurrentInputConnection().commitText("\uD83D\uDE14", 1);

		} else if (primaryCode == 58374) {

			getCurrentInputConnection().commitText("\uD83D\uDE16", 1);

		} else if (primaryCode == 58392) {

			getCurrentInputConnection().commitText("\uD83D\uDE18", 1);

		} else if (primaryCode == 58391) {

			getCurrentInputConnection().commitText("\uD83D\uDE1A", 1);

		} else if (primaryCode == 57605) {

			getCurrentInputConnection().commitText("\uD83D\uDE1C", 1);

		} else if (primaryCode == 58377) {

			getCurrentInputConnection().commitText("\uD83D\uDE1D", 1);

		} else if (primaryCode == 57432) {

			getCurrentInputConnection().commitText("\uD83D\uDE1E", 1);

		} else if (primaryCode == 58387) {

			getCurrentInputConnection().commitText("\uD83D\uDE22", 1);

		} else if (primaryCode == 58374) {

			getCurrentInputConnection().commitText("\uD83D\uDE23", 1);

		} else if (primaryCode == 58369) {

			getCurrentInputConnection().commitText("\uD83D\uDE25", 1);

		} else if (primaryCode == 58379) {

			getCurrentInputConnection().commitText("\uD83D\uDE28", 1);

		} else if (primaryCode == 58375) {

			getCurrentInputConnection().commitText("\uD83D\uDE2B", 1);

		} else if (primaryCode == 58385) {

			getCurrentInputConnection().commitText("\uD83D\uDE2D", 1);

		} else if (primaryCode == 57607) {

			getCurrentInputConnection().commitText("\uD83D\uDE31", 1);

		} else if (primaryCode == 58384) {

			getCurrentInputConnection().commitText("\uD83D\uDE32", 1);

		} else if (primaryCode == 58381) {

			getCurrentInputConnection().commitText("\uD83D\uDE33", 1);

		} else if (primaryCode == 58388) {

			getCurrentInputConnection().commitText("\uD83D\uDE0B", 1);

		} else if (primaryCode == 58383) {

			getCurrentInputConnection().commitText("\uD83D\uDE29", 1);

		} else if (primaryCode == 57433) {

			getCurrentInputConnection().commitText("\uD83D\uDE20", 1);

		} else if (primaryCode == 58390) {

			getCurrentInputConnection().commitText("\uD83D\uDE21", 1);

		} else if (primaryCode == 58376) {

			getCurrentInputConnection().commitText("\uD83D\uDE2A", 1);

		} else if (primaryCode == 58380) {

			getCurrentInputConnection().commitText("\uD83D\uDE37", 1);

		} else if (primaryCode == 57626) {

			getCurrentInputConnection().commitText("\uD83D\uDE06", 1);

		} else if (primaryCode == 57612) {

			getCurrentInputConnection().commitText("\uD83D\uDE47", 1);

		} else if (primaryCode == 58156) {

			getCurrentInputConnection().commitText("\uD83D\uDC9B", 1);

		} else if (primaryCode == 58154) {

			getCurrentInputConnection().commitText("\uD83D\uDC99", 1);

		} else if (primaryCode == 58157) {

			getCurrentInputConnection().commitText("\uD83D\uDC9C", 1);

		} else if (primaryCode == 58152) {

			getCurrentInputConnection().commitText("\uD83D\uDC95", 1);

		} else if (primaryCode == 58155) {

			getCurrentInputConnection().commitText("\uD83D\uDC9A", 1);

		} else if (primaryCode == 57378) {

			getCurrentInputConnection().commitText("\uD83D\uDC9D", 1);

		} else if (primaryCode == 57379) {

			getCurrentInputConnection().commitText("\uD83D\uDC94", 1);

		} else if (primaryCode == 58151) {

			getCurrentInputConnection().commitText("\uD83D\uDC96", 1);

		} else if (primaryCode == 58153) {

			getCurrentInputConnection().commitText("\uD83D\uDC98", 1);

		} else if (primaryCode == 58158) {

			getCurrentInputConnection().commitText("\u2728", 1);

		} else if (primaryCode == 58159) {

			getCurrentInputConnection().commitText("\u2B50", 1);

		} else if (primaryCode == 58165) {

			getCurrentInputConnection().commitText("\u2600", 1);

		} else if (primaryCode == 58164) {

			getCurrentInputConnection().commitText("\uD83D\uDCA2", 1);

		} else if (primaryCode == 57377) {

			// Not every branch commits an escape; a few commit plain ASCII text directly.
			getCurrentInputConnection().commitText("!", 1);

		} else if (primaryCode == 58167) {

			getCurrentInputConnection().commitText("\uD83C\uDFB7", 1);

		} else if (primaryCode == 57376) {

			getCurrentInputConnection().commitText("\uD83C\uDFB8", 1);

		} else if (primaryCode == 58166) {

			getCurrentInputConnection().commitText("\uD83C\uDFBA", 1);

		} else if (primaryCode == 57660) {

			getCurrentInputConnection().commitText("\uD83D\uDCA4", 1);

		} else if (primaryCode == 58160) {

			getCurrentInputConnection().commitText("\uD83D\uDCA8", 1);

		}

		else if (primaryCode == 58161) {

			getCurrentInputConnection().commitText("\uD83D\uDCA6", 1);

		} else if (primaryCode == 58150) {

			getCurrentInputConnection().commitText("\uD83C\uDFB6", 1);

		} else if (primaryCode == 9377) {

			getCurrentInputConnection().commitText("\u2606", 1);

		} else if (primaryCode == 57395) {

			getCurrentInputConnection().commitText("\uD83C\uDF84", 1);

		} else if (primaryCode == 57373) {

			getCurrentInputConnection().commitText("\uD83C\uDFB5", 1);

		} else if (primaryCode == 57876) {

			getCurrentInputConnection().commitText("\uD83C\uDD92", 1);

		} else if (primaryCode == 57406) {

			getCurrentInputConnection().commitText("\uD83C\uDFB5", 1);

		} else if (primaryCode == 57629) {

			getCurrentInputConnection().commitText("\uD83D\uDD25", 1);

		} else if (primaryCode == 57434) {

			getCurrentInputConnection().commitText("\uD83D\uDCA9", 1);

		}

		else if (primaryCode == 57358) {

			getCurrentInputConnection().commitText("\uD83D\uDC4D", 1);

		} else if (primaryCode == 58401) {

			getCurrentInputConnection().commitText("\uD83D\uDC4E", 1);

		}

		else if (primaryCode == 58400) {

			getCurrentInputConnection().commitText("\uD83D\uDC4C", 1);

		} else if (primaryCode == 57357) {

			getCurrentInputConnection().commitText("\uD83D\uDC4A", 1);

		} else if (primaryCode == 57360) {

			getCurrentInputConnection().commitText("\u270A", 1);

		}

		else if (primaryCode == 57361) {

			getCurrentInputConnection().commitText("\u270C", 1);

		} else if (primaryCode == 58398) {

			getCurrentInputConnection().commitText("\uD83D\uDC4B", 1);

		} else if (primaryCode == 57362) {

			getCurrentInputConnection().commitText("\u270B", 1);

		} else if (primaryCode == 58402) {

			getCurrentInputConnection().commitText("\uD83D\uDC50", 1);

		}

		else if (primaryCode == 57902) {

			getCurrentInputConnection().commitText("\uD83D\uDC46", 1);

		} else if (primaryCode == 57903) {

			getCurrentInputConnection().commitText("\uD83D\uDC47", 1);

		} else if (primaryCode == 57905) {

			getCurrentInputConnection().commitText("\uD83D\uDC49", 1);

		} else if (primaryCode == 57904) {

			getCurrentInputConnection().commitText("\uD83D\uDC48", 1);

		} else if (primaryCode == 58407) {

			getCurrentInputConnection().commitText("\uD83D\uDE4C", 1);

		} else if (primaryCode == 58397) {

			getCurrentInputConnection().commitText("\uD83D\uDE4F", 1);

		}

		else if (primaryCode == 57359) {

			getCurrentInputConnection().commitText("\uD83D\uDC4F", 1);

		} else if (primaryCode == 58399) {

			getCurrentInputConnection().commitText("\u261D", 1);

		}

		else if (primaryCode == 57676) {

			getCurrentInputConnection().commitText("\uD83D\uDCAA", 1);

		} else if (primaryCode == 57857) {

			getCurrentInputConnection().commitText("\uD83D\uDEB6", 1);

		} else if (primaryCode == 57621) {

			getCurrentInputConnection().commitText("\uD83C\uDFC3", 1);

		} else if (primaryCode == 58408) {

			getCurrentInputConnection().commitText("\uD83D\uDC6B", 1);

		} else if (primaryCode == 58655) {

			getCurrentInputConnection().commitText("\uD83D\uDC83", 1);

		} else if (primaryCode == 58409) {

			getCurrentInputConnection().commitText("\uD83D\uDC6F", 1);

		} else if (primaryCode == 58404) {

			getCurrentInputConnection().commitText("\uD83D\uDE46", 1);

		} else if (primaryCode == 58403) {

			getCurrentInputConnection().commitText("\uD83D\uDE45", 1);

		} else if (primaryCode == 57939) {

			getCurrentInputConnection().commitText("\uD83D\uDC81", 1);

		} else if (primaryCode == 58406) {

			getCurrentInputConnection().commitText("\uD83D\uDE47", 1);

		} else if (primaryCode == 57617) {

			getCurrentInputConnection().commitText("\uD83D\uDC8F", 1);

		} else if (primaryCode == 58405) {

			getCurrentInputConnection().commitText("\uD83D\uDC91", 1);

		} else if (primaryCode == 58142) {

			getCurrentInputConnection().commitText("\uD83D\uDC86", 1);

		} else if (primaryCode == 58143) {

			getCurrentInputConnection().commitText("\uD83D\uDC87", 1);

		} else if (primaryCode == 58141) {

			getCurrentInputConnection().commitText("\uD83D\uDC85", 1);

		} else if (primaryCode == 57345) {

			getCurrentInputConnection().commitText("\uD83D\uDC66", 1);

		} else if (primaryCode == 57346) {

			getCurrentInputConnection().commitText("\uD83D\uDC67", 1);

		} else if (primaryCode == 57349) {

			getCurrentInputConnection().commitText("\uD83D\uDC69", 1);

		} else if (primaryCode == 57348) {

			getCurrentInputConnection().commitText("\uD83D\uDC68", 1);

		} else if (primaryCode == 58650) {

			getCurrentInputConnection().commitText("\uD83D\uDC76", 1);

		} else if (primaryCode == 58649) {

			getCurrentInputConnection().commitText("\uD83D\uDC75", 1);

		} else if (primaryCode == 58648) {

			getCurrentInputConnection().commitText("\uD83D\uDC74", 1);

		} else if (primaryCode == 58645) {

			getCurrentInputConnection().commitText("\uD83D\uDC71", 1);

		} else if (primaryCode == 58646) {

			getCurrentInputConnection().commitText("\uD83D\uDC72", 1);

		} else if (primaryCode == 58647) {

			getCurrentInputConnection().commitText("\uD83D\uDC73", 1);

		} else if (primaryCode == 58651) {

			getCurrentInputConnection().commitText("\uD83D\uDC77", 1);

		} else if (primaryCode == 57682) {

			getCurrentInputConnection().commitText("\uD83D\uDC6E", 1);

		} else if (primaryCode == 57422) {

			getCurrentInputConnection().commitText("\uD83D\uDC7C", 1);

		} else if (primaryCode == 58652) {

			getCurrentInputConnection().commitText("\uD83D\uDC78", 1);

		} else if (primaryCode == 58654) {

			getCurrentInputConnection().commitText("\uD83D\uDC82", 1);

		} else if (primaryCode == 57628) {

			getCurrentInputConnection().commitText("\uD83D\uDC80", 1);

		} else if (primaryCode == 58678) {

			getCurrentInputConnection().commitText("\uD83D\uDC63", 1);

		} else if (primaryCode == 57347) {

			getCurrentInputConnection().commitText("\uD83D\uDC8B", 1);

		} else if (primaryCode == 58396) {

			getCurrentInputConnection().commitText("\uD83D\uDC44", 1);

		} else if (primaryCode == 58395) {

			getCurrentInputConnection().commitText("\uD83D\uDC42", 1);

		} else if (primaryCode == 58393) {

			getCurrentInputConnection().commitText("\uD83D\uDC40", 1);

		} else if (primaryCode == 58394) {

			getCurrentInputConnection().commitText("\uD83D\uDC43", 1);

		} else if (primaryCode == 58657) {

			getCurrentInputConnection().commitText("\uD83D\uDC26", 1);

		} else if (primaryCode == 58659) {

			getCurrentInputConnection().commitText("\uD83D\uDC24", 1);

		} else if (primaryCode == 58670) {

			getCurrentInputConnection().commitText("\uD83D\uDC14", 1);

		}

		else if (primaryCode == 57429) {

			getCurrentInputConnection().commitText("\uD83D\uDC27", 1);

		} else if (primaryCode == 58661) {

			getCurrentInputConnection().commitText("\uD83D\uDC1B", 1);

		} else if (primaryCode == 57610) {

			getCurrentInputConnection().commitText("\uD83D\uDC19", 1);

		} else if (primaryCode == 57609) {

			getCurrentInputConnection().commitText("\uD83D\uDC35", 1);

		} else if (primaryCode == 58658) {

			getCurrentInputConnection().commitText("\uD83D\uDC20", 1);

		} else if (primaryCode == 57369) {

			getCurrentInputConnection().commitText("\uD83D\uDC1F", 1);

		} else if (primaryCode == 57428) {

			getCurrentInputConnection().commitText("\uD83D\uDC33", 1);

		} else if (primaryCode == 58656) {

			getCurrentInputConnection().commitText("\uD83D\uDC2C", 1);

		} else if (primaryCode == 58118) {

			getCurrentInputConnection().commitText("\uD83D\uDC90", 1);

		} else if (primaryCode == 57392) {

			getCurrentInputConnection().commitText("\uD83C\uDF38", 1);

		} else if (primaryCode == 58116) {

			getCurrentInputConnection().commitText("\uD83C\uDF37", 1);

		} else if (primaryCode == 57616) {

			getCurrentInputConnection().commitText("\uD83C\uDF40", 1);

		} else if (primaryCode == 57394) {

			getCurrentInputConnection().commitText("\uD83C\uDF39", 1);

		}

		else if (primaryCode == 58117) {

			getCurrentInputConnection().commitText("\uD83C\uDF3B", 1);

		} else if (primaryCode == 58115) {

			getCurrentInputConnection().commitText("\uD83C\uDF3A", 1);

		}

		else if (primaryCode == 57624) {

			getCurrentInputConnection().commitText("\uD83C\uDF41", 1);

		}

		else if (primaryCode == 58439) {

			getCurrentInputConnection().commitText("\uD83C\uDF43", 1);

		}

		else if (primaryCode == 57625) {

			getCurrentInputConnection().commitText("\uD83C\uDF42", 1);

		} else if (primaryCode == 58119) {

			getCurrentInputConnection().commitText("\uD83C\uDF34", 1);

		} else if (primaryCode == 58120) {

			getCurrentInputConnection().commitText("\uD83C\uDF35", 1);

		} else if (primaryCode == 58436) {

			getCurrentInputConnection().commitText("\uD83C\uDF3E", 1);

		} else if (primaryCode == 58433) {

			// This string is also committed by an earlier code in the chain, so two different keys
			// insert the same text.
			getCurrentInputConnection().commitText("\uD83C\uDF40", 1);

		}

		else if (primaryCode == 57418) {

			getCurrentInputConnection().commitText("\u2600", 1);

		} else if (primaryCode == 57419) {

			getCurrentInputConnection().commitText("\u2614", 1);

		} else if (primaryCode == 57417) {

			getCurrentInputConnection().commitText("\u2601", 1);

		} else if (primaryCode == 57416) {

			getCurrentInputConnection().commitText("\u26C4", 1);

		} else if (primaryCode == 57420) {

			getCurrentInputConnection().commitText("\uD83C\uDF19", 1);

		} else if (primaryCode == 57661) {

			getCurrentInputConnection().commitText("\u26A1", 1);

		} else if (primaryCode == 58435) {

			getCurrentInputConnection().commitText("\uD83C\uDF00", 1);

		} else if (primaryCode == 58430) {

			getCurrentInputConnection().commitText("\uD83C\uDF0A", 1);

		} else if (primaryCode == 57423) {

			getCurrentInputConnection().commitText("\uD83D\uDC31", 1);

		} else if (primaryCode == 57426) {

			getCurrentInputConnection().commitText("\uD83D\uDC36", 1);

		} else if (primaryCode == 57427) {

			getCurrentInputConnection().commitText("\uD83D\uDC2D", 1);

		} else if (primaryCode == 58660) {

			getCurrentInputConnection().commitText("\uD83D\uDC39", 1);

		} else if (primaryCode == 58668) {

			getCurrentInputConnection().commitText("\uD83D\uDC30", 1);

		} else if (primaryCode == 58666) {

			getCurrentInputConnection().commitText("\uD83D\uDC3A", 1);

		} else if (primaryCode == 58673) {

			getCurrentInputConnection().commitText("\uD83D\uDC38", 1);

		}

		else if (primaryCode == 57424) {

			getCurrentInputConnection().commitText("\uD83D\uDC2F", 1);

		}

		else if (primaryCode == 58663) {

			getCurrentInputConnection().commitText("\uD83D\uDC28", 1);

		} else if (primaryCode == 57425) {

			getCurrentInputConnection().commitText("\uD83D\uDC3B", 1);

		} else if (primaryCode == 57611) {

			getCurrentInputConnection().commitText("\uD83D\uDC37", 1);

		} else if (primaryCode == 58667) {

			getCurrentInputConnection().commitText("\uD83D\uDC2E", 1);

		} else if (primaryCode == 58671) {

			getCurrentInputConnection().commitText("\uD83D\uDC17", 1);

		} else if (primaryCode == 58664) {

			getCurrentInputConnection().commitText("\uD83D\uDC12", 1);

		} else if (primaryCode == 57370) {

			getCurrentInputConnection().commitText("\uD83D\uDC34", 1);

		} else if (primaryCode == 57652) {

			getCurrentInputConnection().commitText("\uD83D\uDC0E", 1);

		} else if (primaryCode == 58672) {

			getCurrentInputConnection().commitText("\uD83D\uDC2B", 1);

		} else if (primaryCode == 58665) {

			getCurrentInputConnection().commitText("\uD83D\uDC11", 1);

		} else if (primaryCode == 58662) {

			getCurrentInputConnection().commitText("\uD83D\uDC18", 1);

		} else if (primaryCode == 58669) {

			getCurrentInputConnection().commitText("\uD83D\uDC0D", 1);

		} else if (primaryCode == 58422) {

			getCurrentInputConnection().commitText("\uD83C\uDF8D", 1);

		}

		else if (primaryCode == 58423) {

			getCurrentInputConnection().commitText("\uD83D\uDC9D", 1);

		} else if (primaryCode == 58424) {

			getCurrentInputConnection().commitText("\uD83C\uDF8E", 1);

		} else if (primaryCode == 58426) {

			getCurrentInputConnection().commitText("\uD83C\uDF92", 1);

		} else if (primaryCode == 58425) {

			getCurrentInputConnection().commitText("\uD83C\uDF19", 1);

		} else if (primaryCode == 58427) {

			getCurrentInputConnection().commitText("\uD83C\uDF8F", 1);

		} else if (primaryCode == 57623) {

			getCurrentInputConnection().commitText("\uD83C\uDF86", 1);

		} else if (primaryCode == 58432) {

			getCurrentInputConnection().commitText("\uD83C\uDF87", 1);

		} else if (primaryCode == 58434) {

			getCurrentInputConnection().commitText("\uD83C\uDF90", 1);

		} else if (primaryCode == 58438) {

			getCurrentInputConnection().commitText("\uD83C\uDF91", 1);

		} else if (primaryCode == 58437) {

			getCurrentInputConnection().commitText("\uD83C\uDF83", 1);

		} else if (primaryCode == 57627) {

			getCurrentInputConnection().commitText("\uD83D\uDC7B", 1);

		} else if (primaryCode == 58440) {

			getCurrentInputConnection().commitText("\uD83C\uDF85", 1);

		} else if (primaryCode == 57395) {

			getCurrentInputConnection().commitText("\uD83C\uDF84", 1);

		} else if (primaryCode == 57618) {

			getCurrentInputConnection().commitText("\uD83C\uDF81", 1);

		} else if (primaryCode == 58149) {

			getCurrentInputConnection().commitText("\uD83D\uDD14", 1);

		}

		else if (primaryCode == 58130) {

			getCurrentInputConnection().commitText("\uD83C\uDF89", 1);

		} else if (primaryCode == 58128) {

			getCurrentInputConnection().commitText("\uD83C\uDF88", 1);

		} else if (primaryCode == 57638) {

			getCurrentInputConnection().commitText("\uD83D\uDCBF", 1);

		}

		else if (primaryCode == 57639) {

			getCurrentInputConnection().commitText("\uD83D\uDCC0", 1);

		} else if (primaryCode == 57352) {

			getCurrentInputConnection().commitText("\uD83D\uDCF7", 1);

		}

		else if (primaryCode == 57405) {

			getCurrentInputConnection().commitText("\uD83C\uDFA5", 1);

		} else if (primaryCode == 57356) {

			getCurrentInputConnection().commitText("\uD83D\uDCBB", 1);

		} else if (primaryCode == 57642) {

			getCurrentInputConnection().commitText("\uD83D\uDCFA", 1);

		}

		else if (primaryCode == 57354) {

			getCurrentInputConnection().commitText("\uD83D\uDCF1", 1);

		} else if (primaryCode == 57355) {

			getCurrentInputConnection().commitText("\uD83D\uDCE0", 1);

		}

		else if (primaryCode == 57353) {

			getCurrentInputConnection().commitText("\u260E", 1);

		}

		else if (primaryCode == 58134) {

			getCurrentInputConnection().commitText("\uD83D\uDCBD", 1);

		} else if (primaryCode == 57641) {

			getCurrentInputConnection().commitText("\uD83D\uDCFC", 1);

		} else if (primaryCode == 57665) {

			getCurrentInputConnection().commitText("\uD83D\uDD0A", 1);

		} else if (primaryCode == 57666) {

			getCurrentInputConnection().commitText("\uD83D\uDCE2", 1);

		} else if (primaryCode == 58135) {

			getCurrentInputConnection().commitText("\uD83D\uDCE3", 1);

		} else if (primaryCode == 57640) {

			getCurrentInputConnection().commitText("\uD83D\uDCFB", 1);

		} else if (primaryCode == 57675) {

			getCurrentInputConnection().commitText("\uD83D\uDCE1", 1);

		} else if (primaryCode == 57873) {

			getCurrentInputConnection().commitText("\u27BF", 1);

		} else if (primaryCode == 57620) {

			getCurrentInputConnection().commitText("\uD83D\uDD0D", 1);

		} else if (primaryCode == 57669) {

			getCurrentInputConnection().commitText("\uD83D\uDD13", 1);

		} else if (primaryCode == 57668) {

			getCurrentInputConnection().commitText("\uD83D\uDD12", 1);

		} else if (primaryCode == 57407) {

			getCurrentInputConnection().commitText("\uD83D\uDD11", 1);

		}

		else if (primaryCode == 58131) {

			getCurrentInputConnection().commitText("\u2702", 1);

		}

		else if (primaryCode == 57622) {

			getCurrentInputConnection().commitText("\uD83D\uDD28", 1);

		} else if (primaryCode == 57615) {

			getCurrentInputConnection().commitText("\uD83D\uDCA1", 1);

		}

		else if (primaryCode == 57604) {

			getCurrentInputConnection().commitText("\uD83D\uDCF2", 1);

		} else if (primaryCode == 57603) {

			getCurrentInputConnection().commitText("\uD83D\uDCE9", 1);

		} else if (primaryCode == 57601) {

			getCurrentInputConnection().commitText("\uD83D\uDCED", 1);

		} else if (primaryCode == 57602) {

			getCurrentInputConnection().commitText("\uD83D\uDCEE", 1);

		}

		else if (primaryCode == 57663) {

			getCurrentInputConnection().commitText("\uD83D\uDEC0", 1);

		} else if (primaryCode == 57664) {

			getCurrentInputConnection().commitText("\uD83D\uDEBD", 1);

		}

		else if (primaryCode == 57631) {

			getCurrentInputConnection().commitText("\uD83D\uDCBA", 1);

		} else if (primaryCode == 57647) {

			getCurrentInputConnection().commitText("\uD83D\uDCB0", 1);

		} else if (primaryCode == 57393) {

			getCurrentInputConnection().commitText("\uD83D\uDD31", 1);

		} else if (primaryCode == 58126) {

			getCurrentInputConnection().commitText("\uD83D\uDEAC", 1);

		} else if (primaryCode == 58129) {

			getCurrentInputConnection().commitText("\uD83D\uDCA3", 1);

		} else if (primaryCode == 57619) {

			getCurrentInputConnection().commitText("\uD83D\uDD2B", 1);

		}

		else if (primaryCode == 58127) {

			getCurrentInputConnection().commitText("\uD83D\uDC8A", 1);

		} else if (primaryCode == 57659) {

			getCurrentInputConnection().commitText("\uD83D\uDC89", 1);

		} else if (primaryCode == 58411) {

			getCurrentInputConnection().commitText("\uD83C\uDFC8", 1);

		}

		else if (primaryCode == 58410) {

			getCurrentInputConnection().commitText("\uD83C\uDFC0", 1);

		} else if (primaryCode == 57368) {

			getCurrentInputConnection().commitText("\u26BD", 1);

		} else if (primaryCode == 57366) {

			getCurrentInputConnection().commitText("\u26BE", 1);

		} else if (primaryCode == 57365) {

			getCurrentInputConnection().commitText("\uD83C\uDFBE", 1);

		}

		else if (primaryCode == 57364) {

			getCurrentInputConnection().commitText("", 1);

		}

		else if (primaryCode == 58412) {

			getCurrentInputConnection().commitText("\uD83C\uDFB1", 1);

		}

		else if (primaryCode == 58413) {

			getCurrentInputConnection().commitText("\uD83C\uDFCA", 1);

		} else if (primaryCode == 57367) {

			getCurrentInputConnection().commitText("\uD83C\uDFC4", 1);

		} else if (primaryCode == 57363) {

			getCurrentInputConnection().commitText("\uD83C\uDFBF", 1);

		}

		else if (primaryCode == 57870) {

			getCurrentInputConnection().commitText("\u2660", 1);

		} else if (primaryCode == 57868) {

			getCurrentInputConnection().commitText("\u2665", 1);

		} else if (primaryCode == 57871) {

			getCurrentInputConnection().commitText("\u2663", 1);

		} else if (primaryCode == 57869) {

			getCurrentInputConnection().commitText("\u2666", 1);

		} else if (primaryCode == 57649) {

			getCurrentInputConnection().commitText("\uD83C\uDFC6", 1);

		} else if (primaryCode == 57643) {

			getCurrentInputConnection().commitText("\uD83D\uDC7E", 1);

		} else if (primaryCode == 57648) {

			getCurrentInputConnection().commitText("\uD83C\uDFAF", 1);

		} else if (primaryCode == 57645) {

			getCurrentInputConnection().commitText("\uD83C\uDC04", 1);

		}

		else if (primaryCode == 58148) {

			getCurrentInputConnection().commitText("\uD83C\uDFAC", 1);

		}

		else if (primaryCode == 58113) {

			getCurrentInputConnection().commitText("\uD83D\uDCDD", 1);

		}

		else if (primaryCode == 57672) {

			getCurrentInputConnection().commitText("\uD83D\uDCD6", 1);

		}

		else if (primaryCode == 58626) {

			getCurrentInputConnection().commitText("\uD83C\uDFA8", 1);

		}

		else if (primaryCode == 57404) {

			getCurrentInputConnection().commitText("\uD83C\uDFA4", 1);

		} else if (primaryCode == 58122) {

			getCurrentInputConnection().commitText("\uD83C\uDFA7", 1);

		} else if (primaryCode == 57410) {

			getCurrentInputConnection().commitText("\uD83C\uDFBA", 1);

		} else if (primaryCode == 57408) {

			getCurrentInputConnection().commitText("\uD83C\uDFB7", 1);

		} else if (primaryCode == 57409) {

			getCurrentInputConnection().commitText("\uD83C\uDFB8", 1);

		}

		else if (primaryCode == 57644) {

			getCurrentInputConnection().commitText("\u303D", 1);

		}

		else if (primaryCode == 57351) {

			getCurrentInputConnection().commitText("\uD83D\uDC5E", 1);

		} else if (primaryCode == 58138) {

			getCurrentInputConnection().commitText("\uD83D\uDC61", 1);

		} else if (primaryCode == 57662) {

			getCurrentInputConnection().commitText("\uD83D\uDC60", 1);

		} else if (primaryCode == 58139) {

			getCurrentInputConnection().commitText("\uD83D\uDC62", 1);

		} else if (primaryCode == 57350) {

			getCurrentInputConnection().commitText("\uD83D\uDC55", 1);

		} else if (primaryCode == 58114) {

			getCurrentInputConnection().commitText("\uD83D\uDC54", 1);

		} else if (primaryCode == 58137) {

			getCurrentInputConnection().commitText("\uD83D\uDC57", 1);

		} else if (primaryCode == 58145) {

			getCurrentInputConnection().commitText("\uD83D\uDC58", 1);

		} else if (primaryCode == 58146) {

			getCurrentInputConnection().commitText("\uD83D\uDC59", 1);

		}

		else if (primaryCode == 58132) {

			getCurrentInputConnection().commitText("\uD83C\uDF80", 1);

		}

		else if (primaryCode == 58627) {

			getCurrentInputConnection().commitText("\uD83C\uDFA9", 1);

		}

		else if (primaryCode == 57614) {

			getCurrentInputConnection().commitText("\uD83D\uDC51", 1);

		} else if (primaryCode == 58136) {

			getCurrentInputConnection().commitText("\uD83D\uDC52", 1);

		}

		else if (primaryCode == 58428) {

			getCurrentInputConnection().commitText("\uD83C\uDF02", 1);

		}

		else if (primaryCode == 57630) {

			getCurrentInputConnection().commitText("\uD83D\uDCBC", 1);

		} else if (primaryCode == 58147) {

			getCurrentInputConnection().commitText("\uD83D\uDC5C", 1);

		}

		else if (primaryCode == 58140) {

			getCurrentInputConnection().commitText("\uD83D\uDC84", 1);

		} else if (primaryCode == 57396) {

			getCurrentInputConnection().commitText("\uD83D\uDC8D", 1);

		} else if (primaryCode == 57397) {

			getCurrentInputConnection().commitText("\uD83D\uDC8E", 1);

		}

		else if (primaryCode == 57413) {

			getCurrentInputConnection().commitText("\u2615", 1);

		}

		else if (primaryCode == 58168) {

			getCurrentInputConnection().commitText("\uD83C\uDF75", 1);

		}

		else if (primaryCode == 57415) {

			getCurrentInputConnection().commitText("\uD83C\uDF7A", 1);

		} else if (primaryCode == 58124) {

			getCurrentInputConnection().commitText("\uD83C\uDF7B", 1);

		} else if (primaryCode == 57412) {

			getCurrentInputConnection().commitText("\uD83C\uDF78", 1);

		} else if (primaryCode == 58123) {

			getCurrentInputConnection().commitText("\uD83C\uDF76", 1);

		} else if (primaryCode == 57411) {

			getCurrentInputConnection().commitText("\uD83C\uDF74", 1);

		} else if (primaryCode == 57632) {

			getCurrentInputConnection().commitText("\uD83C\uDF54", 1);

		}

		else if (primaryCode == 58171) {

			getCurrentInputConnection().commitText("\uD83C\uDF5F", 1);

		} else if (primaryCode == 58175) {

			getCurrentInputConnection().commitText("\uD83C\uDF5D", 1);

		} else if (primaryCode == 58177) {

			getCurrentInputConnection().commitText("\uD83C\uDF5B", 1);

		} else if (primaryCode == 58188) {

			getCurrentInputConnection().commitText("\uD83C\uDF71", 1);

		} else if (primaryCode == 58180) {

			getCurrentInputConnection().commitText("\uD83C\uDF63", 1);

		} else if (primaryCode == 58178) {

			getCurrentInputConnection().commitText("\uD83C\uDF59", 1);

		} else if (primaryCode == 58173) {

			getCurrentInputConnection().commitText("\uD83C\uDF58", 1);

		} else if (primaryCode == 58174) {

			getCurrentInputConnection().commitText("\uD83C\uDF5A", 1);

		} else if (primaryCode == 58176) {

			getCurrentInputConnection().commitText("\uD83C\uDF5C", 1);

		} else if (primaryCode == 58189) {

			getCurrentInputConnection().commitText("\uD83C\uDF72", 1);

		}

		else if (primaryCode == 58169) {

			getCurrentInputConnection().commitText("\uD83C\uDF5E", 1);

		} else if (primaryCode == 57671) {

			getCurrentInputConnection().commitText("\uD83C\uDF73", 1);

		} else if (primaryCode == 58179) {

			getCurrentInputConnection().commitText("\uD83C\uDF62", 1);

		} else if (primaryCode == 58172) {

			getCurrentInputConnection().commitText("\uD83C\uDF61", 1);

		} else if (primaryCode == 58170) {

			getCurrentInputConnection().commitText("\uD83C\uDF66", 1);

		} else if (primaryCode == 58431) {

			getCurrentInputConnection().commitText("\uD83C\uDF67", 1);

		}

		else if (primaryCode == 58187) {

			getCurrentInputConnection().commitText("\uD83C\uDF82", 1);

		} else if (primaryCode == 57414) {

			getCurrentInputConnection().commitText("\uD83C\uDF70", 1);

		} else if (primaryCode == 58181) {

			getCurrentInputConnection().commitText("\uD83C\uDF4E", 1);

		} else if (primaryCode == 58182) {

			getCurrentInputConnection().commitText("\uD83C\uDF4A", 1);

		}

		else if (primaryCode == 58184) {

			getCurrentInputConnection().commitText("\uD83C\uDF49", 1);

		}

		else if (primaryCode == 58183) {

			getCurrentInputConnection().commitText("\uD83C\uDF53", 1);

		} else if (primaryCode == 58186) {

			getCurrentInputConnection().commitText("\uD83C\uDF46", 1);

		} else if (primaryCode == 58185) {

			getCurrentInputConnection().commitText("\uD83C\uDF45", 1);

		}

		else if (primaryCode == 57398) {

			getCurrentInputConnection().commitText("\uD83C\uDFE0", 1);

		}

		else if (primaryCode == 57687) {

			getCurrentInputConnection().commitText("\uD83C\uDFEB", 1);

		} else if (primaryCode == 57400) {

			getCurrentInputConnection().commitText("\uD83C\uDFE2", 1);

		} else if (primaryCode == 57683) {

			getCurrentInputConnection().commitText("\uD83C\uDFE3", 1);

		}

		else if (primaryCode == 57685) {

			getCurrentInputConnection().commitText("\uD83C\uDFE5", 1);

		}

		else if (primaryCode == 57677) {

			getCurrentInputConnection().commitText("\uD83C\uDFE6", 1);

		} else if (primaryCode == 57686) {

			getCurrentInputConnection().commitText("\uD83C\uDFEA", 1);

		}

		else if (primaryCode == 58625) {

			getCurrentInputConnection().commitText("\uD83C\uDFE9", 1);

		}

		else if (primaryCode == 57688) {

			getCurrentInputConnection().commitText("\uD83C\uDFE8", 1);

		} else if (primaryCode == 58429) {

			getCurrentInputConnection().commitText("\uD83C\uDFE9", 1);

		}

		else if (primaryCode == 57399) {

			getCurrentInputConnection().commitText("\u26EA", 1);

		}

		else if (primaryCode == 58628) {

			getCurrentInputConnection().commitText("\uD83C\uDFEC", 1);

		}

		else if (primaryCode == 58442) {

			getCurrentInputConnection().commitText("\uD83C\uDF07", 1);

		}

		else if (primaryCode == 57670) {

			getCurrentInputConnection().commitText("\uD83C\uDF06", 1);

		} else if (primaryCode == 58634) {

			getCurrentInputConnection().commitText("\uD83C\uDF67", 1);

		}

		else if (primaryCode == 58629) {

			getCurrentInputConnection().commitText("\uD83C\uDFEF", 1);

		} else if (primaryCode == 58630) {

			getCurrentInputConnection().commitText("\uD83C\uDFF0", 1);

		} else if (primaryCode == 57634) {

			getCurrentInputConnection().commitText("\u26FA", 1);

		}

		else if (primaryCode == 58632) {

			getCurrentInputConnection().commitText("\uD83C\uDFED", 1);

		} else if (primaryCode == 58633) {

			getCurrentInputConnection().commitText("\uD83D\uDDFC", 1);

		} else if (primaryCode == 57403) {

			getCurrentInputConnection().commitText("\uD83D\uDDFB", 1);

		} else if (primaryCode == 57421) {

			getCurrentInputConnection().commitText("\uD83C\uDF04", 1);

		}

		else if (primaryCode == 58441) {

			getCurrentInputConnection().commitText("\uD83C\uDF05", 1);

		} else if (primaryCode == 58443) {

			getCurrentInputConnection().commitText("\uD83C\uDF03", 1);

		}

		else if (primaryCode == 58653) {

			getCurrentInputConnection().commitText("\uD83D\uDDFD", 1);

		}

		else if (primaryCode == 58444) {

			getCurrentInputConnection().commitText("\uD83C\uDF08", 1);

		} else if (primaryCode == 57636) {

			getCurrentInputConnection().commitText("\uD83C\uDFA1", 1);

		}

		else if (primaryCode == 57633) {

			getCurrentInputConnection().commitText("\u26F2", 1);

		}

		else if (primaryCode == 58419) {

			getCurrentInputConnection().commitText("\uD83C\uDFA2", 1);

		}

		else if (primaryCode == 57858) {

			getCurrentInputConnection().commitText("\uD83D\uDEA2", 1);

		} else if (primaryCode == 57653) {

			getCurrentInputConnection().commitText("\uD83D\uDEA4", 1);

		} else if (primaryCode == 57372) {

			getCurrentInputConnection().commitText("\u26F5", 1);

		}

		else if (primaryCode == 57373) {

			getCurrentInputConnection().commitText("\u2708", 1);

		} else if (primaryCode == 57613) {

			getCurrentInputConnection().commitText("\uD83D\uDE80", 1);

		}

		else if (primaryCode == 57654) {

			getCurrentInputConnection().commitText("\uD83D\uDEB2", 1);

		} else if (primaryCode == 58414) {

			getCurrentInputConnection().commitText("\uD83D\uDE99", 1);

		} else if (primaryCode == 57371) {

			getCurrentInputConnection().commitText("\uD83D\uDE97", 1);

		}

		else if (primaryCode == 57690) {

			getCurrentInputConnection().commitText("\uD83D\uDE95", 1);

		}

		else if (primaryCode == 57689) {

			getCurrentInputConnection().commitText("\uD83D\uDE8C", 1);

		} else if (primaryCode == 58418) {

			getCurrentInputConnection().commitText("\uD83D\uDE93", 1);

		}

		else if (primaryCode == 58416) {

			getCurrentInputConnection().commitText("\uD83D\uDE92", 1);

		} else if (primaryCode == 58417) {

			getCurrentInputConnection().commitText("\uD83D\uDE91", 1);

		} else if (primaryCode == 58415) {

			getCurrentInputConnection().commitText("\uD83D\uDE9A", 1);

		} else if (primaryCode == 57374) {

			getCurrentInputConnection().commitText("\uD83D\uDE83", 1);

		} else if (primaryCode == 57401) {

			getCurrentInputConnection().commitText("\uD83D\uDE89", 1);

		} else if (primaryCode == 58421) {

			getCurrentInputConnection().commitText("\uD83D\uDE84", 1);

		}

		else if (primaryCode == 57375) {

			getCurrentInputConnection().commitText("\uD83D\uDE85", 1);

		} else if (primaryCode == 57637) {

			getCurrentInputConnection().commitText("\uD83D\uDCB6", 1);

		} else if (primaryCode == 57402) {

			getCurrentInputConnection().commitText("\u26FD", 1);

		} else if (primaryCode == 57678) {

			getCurrentInputConnection().commitText("\uD83D\uDEA5", 1);

		} else if (primaryCode == 57938) {

			getCurrentInputConnection().commitText("\u26A0", 1);

		}

		else if (primaryCode == 57655) {

			getCurrentInputConnection().commitText("\uD83D\uDEA7", 1);

		}

		else if (primaryCode == 57865) {

			getCurrentInputConnection().commitText("\uD83D\uDD30", 1);

		} else if (primaryCode == 57684) {

			getCurrentInputConnection().commitText("\uD83C\uDFE7", 1);

		}

		else if (primaryCode == 57651) {

			getCurrentInputConnection().commitText("", 1);

		}

		else if (primaryCode == 57680) {

			getCurrentInputConnection().commitText("\uD83D\uDE8F", 1);

		}

		else if (primaryCode == 58144) {

			getCurrentInputConnection().commitText("\uD83D\uDC88", 1);

		} else if (primaryCode == 57635) {

			getCurrentInputConnection().commitText("\u2668", 1);

		} else if (primaryCode == 57650) {

			getCurrentInputConnection().commitText("\uD83C\uDFC1", 1);

		} else if (primaryCode == 57667) {

			getCurrentInputConnection().commitText("\uD83C\uDF8C", 1);

		} else if (primaryCode == 58635) {

			getCurrentInputConnection().commitText("\uD83C\uDDEF", 1);

		} else if (primaryCode == 58644) {

			getCurrentInputConnection().commitText("\uD83C\uDDF0", 1);

		} else if (primaryCode == 58643) {

			getCurrentInputConnection().commitText("\uD83C\uDDE8", 1);

		} else if (primaryCode == 58636) {

			getCurrentInputConnection().commitText("\uD83C\uDDFA", 1);

		}

		else if (primaryCode == 58637) {

			getCurrentInputConnection().commitText("\uD83C\uDDEB", 1);

		} else if (primaryCode == 58641) {

			getCurrentInputConnection().commitText("\uD83C\uDDEA", 1);

		} else if (primaryCode == 58639) {

			getCurrentInputConnection().commitText("\uD83C\uDDEE", 1);

		} else if (primaryCode == 58642) {

			getCurrentInputConnection().commitText("\uD83C\uDDF7", 1);

		} else if (primaryCode == 58640) {

			getCurrentInputConnection().commitText("\uD83C\uDDEC", 1);

		}

		else if (primaryCode == 58638) {

			getCurrentInputConnection().commitText("\uD83C\uDDE9", 1);

		} else if (primaryCode == 57884) {

			// This run commits the digits 1 to 9 and then 0 as text, unlike handleSpecialCode,
			// which sends digit separators as key events.
			getCurrentInputConnection().commitText("1", 1);

		} else if (primaryCode == 57885) {

			getCurrentInputConnection().commitText("2", 1);

		} else if (primaryCode == 57886) {

			getCurrentInputConnection().commitText("3", 1);

		} else if (primaryCode == 57887) {

			getCurrentInputConnection().commitText("4", 1);

		} else if (primaryCode == 57888) {

			getCurrentInputConnection().commitText("5", 1);

		} else if (primaryCode == 57889) {

			getCurrentInputConnection().commitText("6", 1);

		} else if (primaryCode == 57890) {

			getCurrentInputConnection().commitText("7", 1);

		} else if (primaryCode == 57891) {

			getCurrentInputConnection().commitText("8", 1);

		} else if (primaryCode == 57892) {

			getCurrentInputConnection().commitText("9", 1);

		} else if (primaryCode == 57893) {

			getCurrentInputConnection().commitText("0", 1);

		} else if (primaryCode == 57872) {

			getCurrentInputConnection().commitText("", 1);

		} else if (primaryCode == 57906) {

			getCurrentInputConnection().commitText("\u2B06", 1);

		} else if (primaryCode == 57907) {

			getCurrentInputConnection().commitText("\u2B07", 1);

		} else if (primaryCode == 57909) {

			getCurrentInputConnection().commitText("\u2B05", 1);

		} else if (primaryCode == 57908) {

			getCurrentInputConnection().commitText("\u27A1", 1);

		} else if (primaryCode == 57910) {

			getCurrentInputConnection().commitText("\u2197", 1);

		} else if (primaryCode == 57911) {

			getCurrentInputConnection().commitText("\u2196", 1);

		} else if (primaryCode == 57912) {

			getCurrentInputConnection().commitText("\u2198", 1);

		} else if (primaryCode == 57913) {

			getCurrentInputConnection().commitText("\u2199", 1);

		} else if (primaryCode == 57915) {

			getCurrentInputConnection().commitText("\u25C0", 1);

		} else if (primaryCode == 57914) {

			getCurrentInputConnection().commitText("\u25B6", 1);

		} else if (primaryCode == 57917) {

			getCurrentInputConnection().commitText("\u23EA", 1);

		} else if (primaryCode == 57916) {

			getCurrentInputConnection().commitText("\u23E9", 1);

		} else if (primaryCode == 57933) {

			getCurrentInputConnection().commitText("\uD83C\uDD97", 1);

		} else if (primaryCode == 57874) {

			getCurrentInputConnection().commitText("\uD83C\uDD95", 1);

		} else if (primaryCode == 57932) {

			getCurrentInputConnection().commitText("\uD83D\uDD1D", 1);

		} else if (primaryCode == 57875) {

			getCurrentInputConnection().commitText("\uD83C\uDD99", 1);

		} else if (primaryCode == 57876) {

			getCurrentInputConnection().commitText("\uD83C\uDD92", 1);

		} else if (primaryCode == 58631) {

			getCurrentInputConnection().commitText("\uD83C\uDFA6", 1);

		} else if (primaryCode == 57859) {

			getCurrentInputConnection().commitText("\uD83C\uDE01", 1);

		} else if (primaryCode == 57867) {

			getCurrentInputConnection().commitText("\uD83D\uDCF6", 1);

		} else if (primaryCode == 57898) {

			getCurrentInputConnection().commitText("\uD83C\uDE32", 1);

		} else if (primaryCode == 57899) {

			getCurrentInputConnection().commitText("\uD83C\uDE33", 1);

		} else if (primaryCode == 57894) {

			getCurrentInputConnection().commitText("", 1);

		} else if (primaryCode == 57895) {

			getCurrentInputConnection().commitText("\uD83C\uDE35", 1);

		} else if (primaryCode == 57900) {

			getCurrentInputConnection().commitText("\uD83C\uDE2F", 1);

		} else if (primaryCode == 57901) {

			getCurrentInputConnection().commitText("\uD83C\uDE3A", 1);

		} else if (primaryCode == 57877) {

			getCurrentInputConnection().commitText("\uD83C\uDE36", 1);

		} else if (primaryCode == 57878) {

			getCurrentInputConnection().commitText("\uD83C\uDE1A", 1);

		} else if (primaryCode == 57879) {

			getCurrentInputConnection().commitText("\uD83C\uDE37", 1);

		}

		else if (primaryCode == 57880) {

			getCurrentInputConnection().commitText("\uD83C\uDE38", 1);

		} else if (primaryCode == 57896) {

			getCurrentInputConnection().commitText("\uD83C\uDE02", 1);

		} else if (primaryCode == 57681) {

			getCurrentInputConnection().commitText("\uD83D\uDEBB", 1);

		} else if (primaryCode == 57656) {

			getCurrentInputConnection().commitText("\uD83D\uDEB9", 1);

		} else if (primaryCode == 57657) {

			getCurrentInputConnection().commitText("\uD83D\uDEBA", 1);

		} else if (primaryCode == 57658) {

			getCurrentInputConnection().commitText("\uD83D\uDEBC", 1);

		}

		else if (primaryCode == 57864) {

			getCurrentInputConnection().commitText("\uD83D\uDEAD", 1);

		}

		else if (primaryCode == 57679) {

			getCurrentInputConnection().commitText("\uD83C\uDD7F", 1);

		} else if (primaryCode == 57866) {

			getCurrentInputConnection().commitText("\u267F", 1);

		} else if (primaryCode == 58420) {

			getCurrentInputConnection().commitText("\uD83D\uDE87", 1);

		} else if (primaryCode == 58121) {

			getCurrentInputConnection().commitText("\uD83D\uDEBE", 1);

		} else if (primaryCode == 58133) {

			getCurrentInputConnection().commitText("\u3299", 1);

		} else if (primaryCode == 58125) {

			getCurrentInputConnection().commitText("\u3297", 1);

		} else if (primaryCode == 57863) {

			getCurrentInputConnection().commitText("\uD83D\uDD1E", 1);

		} else if (primaryCode == 57897) {

			getCurrentInputConnection().commitText("\uD83C\uDD94", 1);

		} else if (primaryCode == 57862) {

			getCurrentInputConnection().commitText("\u2733", 1);

		} else if (primaryCode == 57861) {

			getCurrentInputConnection().commitText("\u2734", 1);

		} else if (primaryCode == 57860) {

			getCurrentInputConnection().commitText("\uD83D\uDC9F", 1);

		} else if (primaryCode == 57646) {

			getCurrentInputConnection().commitText("\uD83C\uDD9A", 1);

		} else if (primaryCode == 57936) {

			getCurrentInputConnection().commitText("\uD83D\uDCF3", 1);

		} else if (primaryCode == 57937) {

			getCurrentInputConnection().commitText("\uD83D\uDCF4", 1);

		} else if (primaryCode == 57674) {

			getCurrentInputConnection().commitText("\uD83D\uDCB9", 1);

		} else if (primaryCode == 57673) {

			getCurrentInputConnection().commitText("\uD83D\uDCB1", 1);

		} else if (primaryCode == 57919) {

			getCurrentInputConnection().commitText("\u2648", 1);

		} else if (primaryCode == 57920) {

			getCurrentInputConnection().commitText("\u2649", 1);

		} else if (primaryCode == 57921) {

			getCurrentInputConnection().commitText("\u264A", 1);

		} else if (primaryCode == 57922) {

			getCurrentInputConnection().commitText("\u264B", 1);

		} else if (primaryCode == 57923) {

			getCurrentInputConnection().commitText("\u264C", 1);

		} else if (primaryCode == 57924) {

			getCurrentInputConnection().commitText("\u264D", 1);

		} else if (primaryCode == 57925) {

			getCurrentInputConnection().commitText("\u264E", 1);

		} else if (primaryCode == 57926) {

			getCurrentInputConnection().commitText("\u264F", 1);

		} else if (primaryCode == 57927) {

			getCurrentInputConnection().commitText("\u2650", 1);

		} else if (primaryCode == 57928) {

			getCurrentInputConnection().commitText("\u2651", 1);

		} else if (primaryCode == 57929) {

			getCurrentInputConnection().commitText("\u2652", 1);

		} else if (primaryCode == 57930) {

			getCurrentInputConnection().commitText("\u2653", 1);

		} else if (primaryCode == 57931) {

			getCurrentInputConnection().commitText("\u26CE", 1);

		} else if (primaryCode == 57918) {

			getCurrentInputConnection().commitText("\uD83D\uDD2F", 1);

		} else if (primaryCode == 58674) {

			getCurrentInputConnection().commitText("\uD83C\uDD70", 1);

		} else if (primaryCode == 58675) {

			getCurrentInputConnection().commitText("\uD83C\uDD71", 1);

		} else if (primaryCode == 58676) {

			getCurrentInputConnection().commitText("\uD83C\uDD8E", 1);

		} else if (primaryCode == 58677) {

			getCurrentInputConnection().commitText("\uD83C\uDD7E", 1);

		}

		else if (primaryCode == 57882) {

			getCurrentInputConnection().commitText("", 1);

		}

		else if (primaryCode == 57881) {

			getCurrentInputConnection().commitText("\uD83D\uDD34", 1);

		} else if (primaryCode == 57883) {

			getCurrentInputConnection().commitText("", 1);

		} else if (primaryCode == 57391) {

			getCurrentInputConnection().commitText("\uD83D\uDD5B", 1);

		} else if (primaryCode == 57380) {

			getCurrentInputConnection().commitText("\uD83D\uDD50", 1);

		} else if (primaryCode == 57381) {

			getCurrentInputConnection().commitText("\uD83D\uDD51", 1);

		} else if (primaryCode == 57382) {

			getCurrentInputConnection().commitText("\uD83D\uDD52", 1);

		} else if (primaryCode == 57383) {

			getCurrentInputConnection().commitText("\uD83D\uDD53", 1);

		} else if (primaryCode == 57384) {

			getCurrentInputConnection().commitText("\uD83D\uDD54", 1);

		} else if (primaryCode == 57385) {

			getCurrentInputConnection().commitText("\uD83D\uDD55", 1);

		} else if (primaryCode == 57386) {

			getCurrentInputConnection().commitText("\uD83D\uDD56", 1);

		} else if (primaryCode == 57387) {

			getCurrentInputConnection().commitText("\uD83D\uDD57", 1);

		} else if (primaryCode == 57388) {

			getCurrentInputConnection().commitText("\uD83D\uDD58", 1);

		} else if (primaryCode == 57389) {

			getCurrentInputConnection().commitText("\uD83D\uDD59", 1);

		} else if (primaryCode == 57390) {

			getCurrentInputConnection().commitText("\uD83D\uDD5A", 1);

		} else if (primaryCode == 58162) {

			getCurrentInputConnection().commitText("\u2B55", 1);

		} else if (primaryCode == 58163) {

			getCurrentInputConnection().commitText("\u274C", 1);

		}

		else if (primaryCode == 57934) {

			getCurrentInputConnection().commitText("\u00A9", 1);

		}

		else if (primaryCode == 57935) {

			getCurrentInputConnection().commitText("\u00AE", 1);

		}

		else if (primaryCode == 58679) {

			getCurrentInputConnection().commitText("\u2122", 1);

		}

		else {

			// Any code not matched above is cast to a char and committed as that one character;
			// this includes letters typed while composing is off. Example: with composing off and
			// shift on, the key a commits A at once.
			getCurrentInputConnection().commitText(
					String.valueOf((char) primaryCode), 1);
		}

	}

	private void handleClose() {
		// The composing word is committed before hiding, so text typed so far is kept; the cancel
		// key and a downward swipe both come here.
		commitComposing(getCurrentInputConnection());
		requestHideSelf(0);
		// closing lets the view shut anything it has open before it is hidden.
		keyboardView.closing();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles hardware keys. Back first gives the view a chance to consume it, Delete edits
		// the composing word while one exists, Enter is always left to the editor, and Alt+Space
		// types a fixed word.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first Back event is offered to the view's handleBack; repeats, or a false
			// result, go to the superclass handling.
			if (event.getRepeatCount() == 0 && keyboardView != null) {
				if (keyboardView.handleBack()) {
					return true;
				}
			}

			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_DEL:
			// Routed through onKey so that a hardware Delete follows the same composing rules as
			// the on-screen key; with no composing word, the superclass handles it.
			if (composingText.length() > 0) {
				onKey(Keyboard.KEYCODE_DELETE, null);
				return true;
			}

			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_ENTER:
			// Returning false here, before the default branch, leaves Enter unhandled so it
			// reaches the editor unchanged.
			return false;
		default:

			// Alt+Space types the word "android"
			if (keyCode == KeyEvent.KEYCODE_SPACE
					&& (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {

				InputConnection ic = getCurrentInputConnection();
				if (ic != null) {
					// Alt is cleared in the editor first, so the letters that follow are not read
					// as Alt combinations.
					ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
					sendKeyPress(KeyEvent.KEYCODE_A);
					sendKeyPress(KeyEvent.KEYCODE_N);
					sendKeyPress(KeyEvent.KEYCODE_D);
					sendKeyPress(KeyEvent.KEYCODE_R);
					sendKeyPress(KeyEvent.KEYCODE_O);
					sendKeyPress(KeyEvent.KEYCODE_I);
					sendKeyPress(KeyEvent.KEYCODE_D);

					return true;
				}
			}
		}
		// Every other key is reported as unhandled without calling the superclass.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Both branches call the superclass; while composing, the key release also updates
		// metaState.
		if (!composing) {
			return super.onKeyUp(keyCode, event);
		} else {
			metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		// Resets per-field state, picks the layout and composing mode from the editor's input
		// class and variation, then recreates the input view so that layout preferences changed
		// since the last field take effect.
		super.onStartInput(attribute, restarting);

		// Text left from a previous field is dropped without being committed; with the buffer
		// empty, updateSuggestions(1) clears the strip when prediction is on.
		composingText.setLength(0);
		updateSuggestions(1);
		
		// A restart of the same editor keeps the meta state; a new input starts from 0.
		if (!restarting) {
			metaState = 0;
		}

		composing = false;
		fullscreenMode = false;

		completions = null;
		switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
		// Number, phone and date fields open on the symbols layout and never compose.
		case InputType.TYPE_CLASS_NUMBER:
			inputKeyboard = symbolsKeyboard;
			break;
		case InputType.TYPE_CLASS_PHONE:
			inputKeyboard = symbolsKeyboard;
			break;
		case InputType.TYPE_CLASS_DATETIME:
			inputKeyboard = symbolsKeyboard;
			break;
		case InputType.TYPE_CLASS_TEXT:
			inputKeyboard = qwertyKeyboard;
			// Text fields compose by default; the checks below turn composing back off for
			// particular variations.
			composing = true;
			int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;

			// Password variations are typed character by character, so their text never enters the
			// buffer or a dictionary query.
			if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
				composing = false;
			}

			// Email, URI and filter fields also commit each letter directly.
			if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					|| variation == InputType.TYPE_TEXT_VARIATION_URI
					|| variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
				composing = false;
			}

			// Auto-complete fields use the editor's completions instead of the dictionary, and
			// fullscreenMode records whether the service is in fullscreen at this moment.
			if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
				composing = false;

				fullscreenMode = isFullscreenMode();

			}

			updateShiftState(attribute);

			break;

		// Any other input class gets QWERTY without composing.
		default:
			inputKeyboard = qwertyKeyboard;
			updateShiftState(attribute);
		}

		// Updates the action key for the field's imeOptions, on the chosen layout only;
		// inputKeyboard has to be non-null here, which requires the layouts built in
		// onInitializeInterface.
		inputKeyboard.updateActionKey(getResources(), attribute.imeOptions);

		// A new view is inflated for every field and starts on QWERTY until onStartInputView shows
		// inputKeyboard.
		setInputView(onCreateInputView());
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);

		// Puts the layout chosen in onStartInput on screen, closes anything left open and sets
		// auto-caps for the field.
		keyboardView.setKeyboard(inputKeyboard);
		keyboardView.closing();
		updateShiftState(attribute);
	}

	public void onText(CharSequence text) {
		// Commits multi-character key text after any composing word; the batch edit makes the
		// editor treat both commits as a single update.
		InputConnection ic = getCurrentInputConnection();
		if (ic == null)
			return;
		ic.beginBatchEdit();
		if (composingText.length() > 0) {
			commitComposing(ic);
		}
		ic.commitText(text, 1);
		ic.endBatchEdit();
		updateShiftState(getCurrentInputEditorInfo());
	}

	@Override
	public void onUpdateSelection(int oldSelStart, int oldSelEnd,
			int newSelStart, int newSelEnd, int candidatesStart,
			int candidatesEnd) {
		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
				candidatesStart, candidatesEnd);
		// The composing word is abandoned when the cursor is no longer a caret at the end of the
		// composing span. Example: with the span from 10 to 13, a cursor at 13 keeps the word,
		// while a tap that moves the cursor to 5 clears it.
		if (composingText.length() > 0
				&& (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
			composingText.setLength(0);
			updateSuggestions(1);
			InputConnection ic = getCurrentInputConnection();
			if (ic != null) {
				// finishComposingText keeps the text in the editor but ends its composing state,
				// matching the cleared buffer.
				ic.finishComposingText();
			}
		}
	}

	@Override
	public void swipeDown() {
		// A downward swipe closes the keyboard just as the cancel key does.
		handleClose();
	}

	@Override
	public void swipeLeft() {

		Log.d("Main", "swipe left");

		// Lists all 21 layouts in swipe order: the three text layouts followed by the emoji groups
		// A to E.
		CustomKeyboard[] keyboards = new CustomKeyboard[] { qwertyKeyboard,
				symbolsKeyboard, symbolsShiftKeyboard, emojiA1, emojiA2,
				emojiA3, emojiA4, emojiB1, emojiB2, emojiC1, emojiC2, emojiC3,
				emojiC4, emojiC5, emojiD1, emojiD2, emojiD3, emojiE1, emojiE2,
				emojiE3, emojiE4 };

		// Steps forward through the list, wrapping from emojiE4 back to qwertyKeyboard.
		nextKeyboard(keyboards);
	}

	@Override
	public void swipeRight() {

		Log.d("Main", "swipe right");

		// Same 21-entry order as swipeLeft, so the two directions are exact opposites.
		CustomKeyboard[] keyboards = new CustomKeyboard[] { qwertyKeyboard,
				symbolsKeyboard, symbolsShiftKeyboard, emojiA1, emojiA2,
				emojiA3, emojiA4, emojiB1, emojiB2, emojiC1, emojiC2, emojiC3,
				emojiC4, emojiC5, emojiD1, emojiD2, emojiD3, emojiE1, emojiE2,
				emojiE3, emojiE4 };

		// Steps backward; for example, from symbolsKeyboard it shows qwertyKeyboard, and from
		// qwertyKeyboard it wraps to emojiE4.
		previousKeyboard(keyboards);

	}

	/**
	 * Upward swipes are ignored.
	 */
	@Override
	public void swipeUp() {

	}
}
