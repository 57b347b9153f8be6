/*
 * Robolectric tests of the splash, setup, deep-link and FAQ/policy screens, with ImeShadow
 * installed as a shadow. Each test builds an activity and advances the main looper with idle() and
 * idleFor(ms). It then checks the intent started next, the views' enabled state and alpha, and
 * whether the activity is finishing. Setup states are chosen with keyboard(...) before the screen
 * is built or before a focus change, and picker opens are read from ImeShadow.get().pickers.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.idle;
import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.idleFor;
import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.keyboard;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.milavia.ime.ikeyboard.funemoji.fb.DeepLinkActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImeShadow.class)
public class SplashSetupTest {

	static Intent next(Activity a) {
		// Takes the oldest started intent not yet read, or null if none.
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent with(Class<?> type, String key, String value) {
		// Builds an explicit intent to the given class in the app's package, carrying one string
		// extra, for screens that read extras at start.
		return new Intent().setClassName("com.milavia.ime.ikeyboard.funemoji", type.getName()).putExtra(key, value);
	}

	@Test
	public void splashOpensSetup1500msAfterTheAdFailsAndIgnoresBack() {
		SpalshActivity a = Robolectric.buildActivity(SpalshActivity.class).setup().get();
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The times below count from after idle(): nothing has started at 1499 ms, and
		// SetupActivity starts at 1500 ms.
		idle();
		idleFor(1499);
		// Back at 1499 ms neither starts nor finishes anything, so the splash ignores it.
		a.onBackPressed();
		assertNull(next(a));
		assertFalse(a.isFinishing());
		idleFor(1);
		assertEquals(SetupActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void setupStepsOpenSettingsAndPicker750msLater() {
		SetupActivity a = Robolectric.buildActivity(SetupActivity.class).setup().get();
		idle();
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		a.findViewById(R.id.ivStep1).performClick();
		// Step 1 opens input-method settings only 750 ms after the click: nothing at 749 ms, the
		// settings intent at 750 ms.
		idleFor(749);
		assertNull(next(a));
		idleFor(1);
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(a).getAction());
		// Reset so only the picker opened by step 2 is counted; step 2 uses the same 750 ms delay.
		ImeShadow.get().pickers = 0;
		a.findViewById(R.id.ivStep2).performClick();
		idleFor(749);
		assertEquals(0, ImeShadow.get().pickers);
		idleFor(1);
		assertEquals(1, ImeShadow.get().pickers);
	}

	@Test
	public void setupStepsDimOnceDoneThenMoveOnToMain() {
		// With neither flag set, step 1 is the active step: enabled and at full alpha.
		keyboard(false, false);
		SetupActivity a = Robolectric.buildActivity(SetupActivity.class).setup().get();
		assertTrue(a.findViewById(R.id.ivStep1).isEnabled());
		assertEquals(1f, a.findViewById(R.id.ivStep1).getAlpha(), 0);

		// With the first flag only, step 1 is done (disabled, half alpha) and step 2 is active.
		// Setup stays put and starts nothing.
		keyboard(true, false);
		ActivityController<SetupActivity> c = Robolectric.buildActivity(SetupActivity.class).setup();
		a = c.get();
		View one = a.findViewById(R.id.ivStep1), two = a.findViewById(R.id.ivStep2);
		assertFalse(one.isEnabled());
		assertEquals(.5f, one.getAlpha(), 0);
		assertTrue(two.isEnabled());
		assertEquals(1f, two.getAlpha(), 0);
		assertNull(next(a));

		// The same screen rereads the state when its window regains focus. With both flags set,
		// step 2 dims and MainActivity opens.
		keyboard(true, true);
		c.windowFocusChanged(true);
		assertFalse(two.isEnabled());
		assertEquals(.5f, two.getAlpha(), 0);
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void setupSkipOpensMain() {
		SetupActivity a = Robolectric.buildActivity(SetupActivity.class).setup().get();
		// Skip goes straight to MainActivity and finishes setup.
		a.findViewById(R.id.ivSkip).performClick();
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void setupHandsLinksOverToDeepLink() {
		// Either extra makes setup forward at once to DeepLinkActivity with the same key and
		// value, then finish.
		for (String key : new String[] { "AppLink", "Package" }) {
			SetupActivity a = Robolectric.buildActivity(SetupActivity.class, with(SetupActivity.class, key, "x.y")).setup().get();
			Intent i = next(a);
			assertEquals(DeepLinkActivity.class.getName(), i.getComponent().getClassName());
			assertEquals("x.y", i.getStringExtra(key));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void deepLinkOpensTheLinkOrTheStorePage() {
		DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class, with(DeepLinkActivity.class, "AppLink", "https://a.example/p")).setup().get();
		Intent i = next(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("https://a.example/p"), i.getData());
		assertTrue(a.isFinishing());
		a = Robolectric.buildActivity(DeepLinkActivity.class, with(DeepLinkActivity.class, "Package", "com.x")).setup().get();
		assertEquals(Uri.parse("market://details?id=com.x"), next(a).getData());
		assertTrue(a.isFinishing());
	}

	static String text(Activity a) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// Reads the first child of the content view's first child. This relies on the layout's
		// root being a ViewGroup whose first child is a TextView; any other shape throws
		// ClassCastException.
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void faqAndPolicyShowTheirOwnLayouts() {
		Intent policy = new Intent().setClassName("com.milavia.ime.ikeyboard.funemoji", FaqAndPolicyActivity.class.getName());
		// new Intent(policy) copies the base intent, so each launch carries only its own isPolicy
		// value.
		assertTrue(text(Robolectric.buildActivity(FaqAndPolicyActivity.class, new Intent(policy).putExtra("isPolicy", true)).setup().get()).startsWith("Privacy Policy"));
		assertTrue(text(Robolectric.buildActivity(FaqAndPolicyActivity.class, new Intent(policy).putExtra("isPolicy", false)).setup().get()).startsWith("FAQ"));
	}
}
