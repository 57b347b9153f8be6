/*
 * Drives MainActivity's theme, colour, try and settings screens under ImeShadow, which records
 * input restarts and lets a test set whether the keyboard is enabled and default. Taps save the
 * preferences SoftKeyboard reads, move the grid's selection mark and restart input on the focused
 * view. The floating buttons either reopen MainActivity or send the user to setup.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.idle;
import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.keyboard;
import static com.milavia.ime.ikeyboard.funemoji.MainActivityTest.launch;
import static com.milavia.ime.ikeyboard.funemoji.MainActivityTest.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImeShadow.class)
public class FragmentsTest {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Idles first so the grid has laid out its children. Then exactly the child at position shows
	 * its mark; position -1 expects no child marked.
	 */
	static void marked(GridView grid, int position) {
		idle();
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertEquals(i == position ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.ivSelected).getVisibility());
		}
	}

	/**
	 * When the keyboard is enabled and default, the button restarts MainActivity with the same
	 * extra and finishes the current one. When it is enabled but not default, the button starts
	 * SetupActivity instead and also finishes.
	 */
	static void reopens(String extra, int fab) {
		keyboard(true, true);
		MainActivity a = launch(extra);
		a.findViewById(fab).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra(extra, false));
		assertTrue(a.isFinishing());
		keyboard(true, false);
		a = launch(extra);
		a.findViewById(fab).performClick();
		assertEquals(SetupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void themeTapSavesMarksAndRestartsInput() {
		MainActivity a = launch(null);
		GridView grid = a.findViewById(R.id.rv);
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(2, grid.getNumColumns());
		marked(grid, 0);
		// restartInput acts on the focused view, so the grid is made the focus in order to be
		// recorded.
		shadowOf(a).setCurrentFocus(grid);
		for (int p : new int[] { 3, 5 }) {
			grid.getChildAt(p).findViewById(R.id.flbg).performClick();
			// The tapped theme index is stored under both keys.
			assertEquals(p, prefs().getInt("keyboard", 0));
			assertEquals(p, prefs().getInt("ArrayListPos", 0));
			marked(grid, p);
		}
		assertSame(grid, ImeShadow.get().restarted);
	}

	@Test
	public void themesFabReopensMainOrSetup() {
		reopens("showThemes", R.id.fab);
	}

	@Test
	public void colorTapSavesMarksAndRestartsInput() {
		MainActivity a = launch("showColor");
		GridView grid = a.findViewById(R.id.rv);
		// 85 swatches laid out in 5 columns, and none is marked before a colour is chosen.
		assertEquals(85, grid.getAdapter().getCount());
		assertEquals(5, grid.getNumColumns());
		marked(grid, -1);
		shadowOf(a).setCurrentFocus(grid);
		// Swatch 7 stores keyboard -1 for colour mode, its id, font colour 1 (white) and its
		// background colour.
		grid.getChildAt(7).performClick();
		assertEquals(-1, prefs().getInt("keyboard", 0));
		assertEquals("Fuchsia", prefs().getString("color_id", null));
		assertEquals(1, prefs().getInt("font_color", 0));
		assertEquals(Color.parseColor("#c2185b"), prefs().getInt("background_color", 0));
		marked(grid, 7);
		assertSame(grid, ImeShadow.get().restarted);
	}

	@Test
	public void colorFabReopensMainOrSetup() {
		reopens("showColor", R.id.fab1);
	}

	@Test
	public void tryFabShowsOrHidesTheKeyboard() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		pick(c.get(), 3);
		// The try screen's text field is expected to hold focus once the window gains focus.
		c.windowFocusChanged(true);
		idle();
		assertTrue(c.get().findViewById(R.id.etShow).isFocused());
		boolean shown = ImeShadow.get().isSoftInputVisible();
		// Each tap on the try button flips the soft keyboard's visibility, whatever it was at the
		// start.
		c.get().findViewById(R.id.fab2).performClick();
		assertEquals(!shown, ImeShadow.get().isSoftInputVisible());
		c.get().findViewById(R.id.fab2).performClick();
		assertEquals(shown, ImeShadow.get().isSoftInputVisible());
	}

	@Test
	public void keyBordersSwitchSavesAndReopensSettings() {
		keyboard(true, true);
		// The switch starts on, so one click stores false. With the keyboard enabled and default,
		// the screen then reopens with the "setting" extra.
		MainActivity a = launch("setting");
		View sw = a.findViewById(R.id.swKey);
		sw.performClick();
		assertFalse(prefs().getBoolean("showKeyboard", true));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra("setting", false));
		assertTrue(a.isFinishing());
		keyboard(false, false);
		// With the keyboard neither enabled nor default, the click stores true, nothing restarts
		// and the activity stays open.
		a = launch("setting");
		a.findViewById(R.id.swKey).performClick();
		assertTrue(prefs().getBoolean("showKeyboard", false));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}
}
