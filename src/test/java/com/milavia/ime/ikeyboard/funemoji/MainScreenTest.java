/*
 * Checks the Main screen under Robolectric with ImeShadow installed as a shadow. launch() builds a
 * Main activity through its whole start-up, and click() presses a view and returns the intent that
 * press started. The tests read started intents, view visibility, rate-dialog results and the
 * IS_RATE_IGNORED preference from emo(). That preference holds between launches within a test, so
 * the order of launches in the back-press test matters.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.idle;
import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.keyboard;
import static com.milavia.ime.ikeyboard.funemoji.MainActivityTest.emo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImeShadow.class)
public class MainScreenTest {

	static Main launch() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static Intent click(Main a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity takes the oldest started intent not yet read, or null if none.
		// Each click therefore has to start exactly one activity, or later calls will pair clicks
		// with the wrong intents.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void setupRowHiddenOnceKeyboardIsEnabledAndDefault() {
		// Only the second flag changes here: after keyboard(true, true) a fresh Main has the llFAQ
		// row gone, and after keyboard(true, false) a fresh Main shows it.
		keyboard(true, true);
		assertEquals(View.GONE, launch().findViewById(R.id.llFAQ).getVisibility());
		keyboard(true, false);
		assertEquals(View.VISIBLE, launch().findViewById(R.id.llFAQ).getVisibility());
	}

	@Test
	public void feedbackShareRateAndFaq() {
		Main a = launch();
		// Store path shared by the share text and the rate link: details?id= followed by the app's
		// package name.
		String store = "details?id=" + a.getPackageName();
		Intent i = click(a, R.id.btnFeedback);
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent mail = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		i = click(a, R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		assertTrue(((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + store));
		assertEquals(Uri.parse("market://" + store), click(a, R.id.btnRate).getData());
		assertEquals(SetupActivity.class.getName(), click(a, R.id.btnFAQ).getComponent().getClassName());
		// By the FAQ click, the last one, Main is finishing.
		assertTrue(a.isFinishing());
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void backAsksToRateAtEvenStartsCountedWithMainActivity() {
		Main a = launch();
		a.onBackPressed();
		assertFalse(a.isFinishing());
		// On the first start, back opens the rate dialog instead of finishing. The neutral button
		// closes Main without setting IS_RATE_IGNORED.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(a.isFinishing());
		assertFalse(emo().getBoolean("IS_RATE_IGNORED", false));

		// The MainActivity start in between puts the next Main start on an asking turn. There the
		// positive button stores IS_RATE_IGNORED and opens the market page.
		MainActivityTest.launch(null);
		a = launch();
		a.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(emo().getBoolean("IS_RATE_IGNORED", false));
		assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), shadowOf(a).getNextStartedActivity().getData());

		// With the flag cleared, asking alternates: this start finishes at once, the next one
		// asks, and the negative button also stores the flag.
		emo().edit().putBoolean("IS_RATE_IGNORED", false).commit();
		a = launch();
		a.onBackPressed();
		assertTrue(a.isFinishing());
		a = launch();
		a.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertTrue(emo().getBoolean("IS_RATE_IGNORED", false));
		// This extra start puts the following one on an asking turn. Finishing at once there shows
		// that the stored flag stops the dialog.
		launch();
		a = launch();
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
