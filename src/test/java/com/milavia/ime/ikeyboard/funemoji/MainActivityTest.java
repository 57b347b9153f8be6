/*
 * Exercises MainActivity's navigation drawer, launch extras, back handling and rate prompt under
 * ImeShadow. launch, open and pick drive the activity as a user would, idling the main looper
 * after each step, and shows checks the screen left afterwards. The rate tests seed START_COUNT
 * and IS_RATE_IGNORED in the "EMO_KEY" preferences before launching.
 */
package com.milavia.ime.ikeyboard.funemoji;

import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.idle;
import static com.milavia.ime.ikeyboard.funemoji.ImeShadow.keyboard;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.milavia.ime.ikeyboard.funemoji.fragments.ColorFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.SettingFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.ThemesFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.TryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImeShadow.class)
public class MainActivityTest {

	/**
	 * A non-null extra is put as boolean true. setup runs the activity through resume before the
	 * looper is idled.
	 */
	static MainActivity launch(String extra) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (extra != null) {
			i.putExtra(extra, true);
		}
		MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		idle();
		return a;
	}

	static ListView open(MainActivity a) {
		a.findViewById(R.id.ivBack).performClick();
		idle();
		return a.findViewById(R.id.lvDrawerMenu);
	}

	/**
	 * Drawer entries sit at rows 1 to 8, so position 1 is Themes and 8 is Setup Keyboard; row 0
	 * comes before them.
	 */
	static void pick(MainActivity a, int position) {
		ListView list = open(a);
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/**
	 * A shown screen has its fragment in flContent, its title, one view of its own, the ad view
	 * gone and the drawer closed.
	 */
	static void shows(MainActivity a, Class<?> fragment, String title, int view) {
		assertSame(fragment, a.getSupportFragmentManager().findFragmentById(R.id.flContent).getClass());
		assertEquals(title, ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
		assertNotNull(a.findViewById(view));
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lvDrawerMenu).getVisibility());
	}

	static SharedPreferences emo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("EMO_KEY", Context.MODE_PRIVATE);
	}

	@Test
	public void drawerListsItsEightEntriesWithIcons() {
		ListView list = open(launch(null));
		assertEquals(View.VISIBLE, list.getVisibility());
		String[] names = { "Themes", "Colors", "Try Keyboard", "Settings", "Privacy Policy", "Share", "Quit", "Setup Keyboard" };
		int[] icons = { R.drawable.thems, R.drawable.color, R.drawable.trys, R.drawable.settings, R.drawable.pp, R.drawable.share, R.drawable.exit, R.drawable.setup };
		String[] shown = new String[8];
		// Nine rows: the eight entries plus row 0.
		assertEquals(9, list.getCount());
		for (int p = 1; p <= 8; p++) {
			View row = list.getChildAt(p);
			shown[p - 1] = ((TextView) row.findViewById(R.id.tvMenuName)).getText().toString();
			ImageView icon = row.findViewById(R.id.ivMenuIcon);
			assertEquals(icons[p - 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertArrayEquals(names, shown);
	}

	@Test
	public void setupRowHiddenOnlyOnceKeyboardIsEnabledAndDefault() {
		// The Setup row hides only when the keyboard is default. Being enabled alone leaves it
		// visible.
		boolean[][] states = { { false, false }, { true, false }, { true, true } };
		for (boolean[] s : states) {
			keyboard(s[0], s[1]);
			View row = open(launch(null)).getChildAt(8).findViewById(R.id.llMainItem);
			assertEquals(s[1] ? View.GONE : View.VISIBLE, row.getVisibility());
		}
	}

	@Test
	public void drawerEntriesShowTheirScreens() {
		MainActivity a = launch(null);
		// At launch the Themes screen carries the app name as its title. Choosing Themes from the
		// drawer later titles it "Themes".
		shows(a, ThemesFragment.class, a.getString(R.string.app_name), R.id.fab);
		pick(a, 2);
		shows(a, ColorFragment.class, "Color Themes", R.id.fab1);
		pick(a, 3);
		shows(a, TryFragment.class, "Try Keyboard", R.id.etShow);
		pick(a, 4);
		shows(a, SettingFragment.class, "Settings", R.id.swKey);
		pick(a, 1);
		shows(a, ThemesFragment.class, "Themes", R.id.fab);
	}

	@Test
	public void drawerPolicyShareQuitAndSetup() {
		MainActivity a = launch(null);
		// Privacy Policy opens a VIEW intent on the policy address.
		pick(a, 5);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("https://keyboard.example/privacypolicy.md"), i.getData());
		// Share opens a chooser around a SEND intent whose text holds this package's store details
		// id, and it closes the drawer.
		pick(a, 6);
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + a.getPackageName()));
		assertEquals(View.GONE, a.findViewById(R.id.lvDrawerMenu).getVisibility());
		// Quit finishes the activity, so a fresh launch is needed for Setup, which starts
		// SetupActivity and finishes.
		pick(a, 7);
		assertTrue(a.isFinishing());
		a = launch(null);
		pick(a, 8);
		assertEquals(SetupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void launchExtrasOpenTheirScreens() {
		MainActivity a = launch("showThemes");
		shows(a, ThemesFragment.class, a.getString(R.string.app_name), R.id.fab);
		// The showThemes extra also brings up the soft keyboard.
		assertTrue(ImeShadow.get().isSoftInputVisible());
		shows(launch("showColor"), ColorFragment.class, "Color Themes", R.id.fab1);
		shows(launch("setting"), SettingFragment.class, "Settings", R.id.swKey);
	}

	@Test
	public void backClosesDrawerThenReturnsToThemesThenLeaves() {
		MainActivity a = launch(null);
		open(a);
		// Back with the drawer open only closes it. From another screen, back returns to Themes.
		// From Themes, back finishes the activity and no rate dialog appears.
		a.onBackPressed();
		assertEquals(View.GONE, a.findViewById(R.id.lvDrawerMenu).getVisibility());
		pick(a, 3);
		a.onBackPressed();
		idle();
		shows(a, ThemesFragment.class, a.getString(R.string.app_name), R.id.fab);
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Stores count - 1 as START_COUNT so that the launch here counts as the count-th start, then
	 * presses back on the Themes screen.
	 */
	static MainActivity backAt(int count, boolean ignored) {
		emo().edit().putInt("START_COUNT", count - 1).putBoolean("IS_RATE_IGNORED", ignored).commit();
		MainActivity a = launch(null);
		a.onBackPressed();
		return a;
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void backAsksToRateAtEveryFourthStart() {
		// On the fourth start the dialog shows instead of finishing. The positive button marks
		// rating as ignored and opens the market page for this package.
		MainActivity a = backAt(4, false);
		assertFalse(a.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(emo().getBoolean("IS_RATE_IGNORED", false));
		assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), shadowOf(a).getNextStartedActivity().getData());

		a = backAt(8, false);
		// On the eighth start the neutral button finishes and leaves the flag false.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(a.isFinishing());
		assertFalse(emo().getBoolean("IS_RATE_IGNORED", false));

		a = backAt(12, false);
		// On the twelfth start the negative button finishes and sets the flag.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertTrue(emo().getBoolean("IS_RATE_IGNORED", false));

		// Start 16 with the flag set, and start 10, which is not a multiple of four, both finish
		// at once. The latest dialog stays the same object, so neither of them showed one.
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(backAt(16, true).isFinishing());
		assertTrue(backAt(10, false).isFinishing());
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}
}
