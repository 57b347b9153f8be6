/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose list the inner MenuAdapter
 * draws from menuItems, and a content frame whose fragment showFragment swaps. Drawer taps in
 * onItemClick and the back handler keep menuItems' selected flags, the toolbar title and the shown
 * fragment in step, then ask the adapter to redraw. onStart recomputes the static inputState from
 * the system's input method settings, and the adapter reads it to hide the setup entry once the
 * keyboard is enabled and default. Launch extras choose whether the colors or settings page opens
 * first, and the EMO_KEY preferences count launches for a rating prompt on back.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milavia.ime.ikeyboard.funemoji.fragments.ColorFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.SettingFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.ThemesFragment;
import com.milavia.ime.ikeyboard.funemoji.fragments.TryFragment;
import com.milavia.ime.ikeyboard.funemoji.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
* This is main activity Class of this Application It has Navigation Drawer and
* Contain MainFragment to showcase other Contents
*/

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	public Toolbar toolbar;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;

	/**
	 * Text view inside the toolbar that carries page titles, because setupToolbar turns the
	 * toolbar's own title off.
	 */
	private TextView titleView;
	
	SharedPreferences prefs;
	
	private ListView drawerList;
	/**
	 * Drawer entries in display order; entry i sits at list position i + 1, because a header view
	 * takes position 0.
	 */
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	private MenuAdapter menuAdapter;

	private ImageView backIcon;
	private DrawerHelper drawerHelper;

	/**
	 * Static and rewritten on every onStart: 0 means enabled and default, 1 not enabled, 2 enabled
	 * but not default; MenuAdapter reads it each time it draws a row.
	 */
	public static int inputState = 0; // 0 for default and enabled keyboard

	/**
	 * Filled from the showColor, showThemes and setting extras; each stays false when there are no
	 * extras or its key is absent.
	 */
	boolean showColors = false,showThemes=false,showSettings =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey("showColor")){
			showColors = extras.getBoolean("showColor");

		}
		if(extras != null && extras.containsKey("showThemes")){
			showThemes = extras.getBoolean("showThemes");

		}
		if(extras != null && extras.containsKey("setting")){
			showSettings = extras.getBoolean("setting");

		}
		
		// Method to setup the Toolbar replace ActionBar
		setupToolbar();
		// Method to setup the navigation drawer
		setupDrawer();

	}

	/**
	 * Method to show the fragment
	 * 
	 * @param fragment
	 */
	private void showFragment(Fragment fragment) {

		// replace drops whatever fragment sits in flContent and adds the new one; commit only
		// schedules the change, so findFragmentById can still return the old fragment until it
		// runs.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.flContent, fragment);

		transaction.commit();

		// Null only when this is called before setupDrawer has looked the layout up.
		if (drawerLayout != null) {
			drawerLayout.closeDrawers();
		}

	}

	    
	/**
	 * Method to update the state of the keyboard inputState == 0 enable and
	 * defualt inputState == 1 Not enable inputState == 2 not default
	 */
	private void updateInputState() {
		// Every branch assigns a value, so the state also returns to 0 once setup is complete.
		if (!isKeyboardEnabled()) {
			inputState = 1;
		} else if (!isKeyboardDefault()) {
			inputState = 2;
		} else {
			inputState = 0;
		}
	}

	/**
	 * check that is keyboard enable or not
	 * 
	 * @return True or False
	 */
	private boolean isKeyboardEnabled() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> methodList = imm.getInputMethodList();

		// Only input methods from this app's package are tested; each is looked for among the
		// colon-separated IDs in the enabled_input_methods setting, e.g. "a:b" splits into ["a",
		// "b"].
		for (int i = 0; i < methodList.size(); i++) {
			if (methodList.get(i).getPackageName()
					.equals(getApplicationContext().getPackageName())) {
				String enabledInputMethods = Settings.Secure.getString(
						getContentResolver(), "enabled_input_methods");

				String[] enabledIds = enabledInputMethods.split(":");
				for (int j = 0; j < enabledIds.length; j++) {

					if (methodList.get(i).getId().equals(enabledIds[j])) {
						return true;
					}
				}

			}
		}
		return false;
	}

	/**
	 * check that is keyboard default or not
	 * 
	 * @return True or False
	 */
	private boolean isKeyboardDefault() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> methodList = imm.getInputMethodList();

		for (int i = 0; i < methodList.size(); i++) {
			if (methodList.get(i).getPackageName()
					.equals(getApplicationContext().getPackageName())) {
				String defaultInputMethod = Settings.Secure.getString(
						getContentResolver(), "default_input_method");

				// default_input_method holds one ID, so a single exact comparison settles it.
				if (methodList.get(i).getId().equals(defaultInputMethod)) {
					return true;

				}

			}
		}
		return false;
	}
 
	/**
	 * Method to setup the Toolbar replace ActionBar
	 */
	private void setupToolbar() {

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		// The built-in title and home button are switched off; titleView and backIcon inside the
		// toolbar layout take their place.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		backIcon = (ImageView) toolbar.findViewById(R.id.ivBack);
		toolbar.setTitle("");

	}

	/**
	 * Method to setup the navigation drawer
	 */
	private void setupDrawer() {

		drawerHelper = new DrawerHelper(MainActivity.this);

		titleView = (TextView) toolbar.findViewById(R.id.txtTitle);

		drawerList = (ListView) findViewById(R.id.lvDrawerMenu);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		
		
		
		  
		
		// prefs is opened here rather than in onCreate, so the back and rating paths depend on
		// setupDrawer having run; the increment turns the default 1 into 2 on the first launch.
		prefs = getSharedPreferences("EMO_KEY", MODE_PRIVATE);
		try {
			
		prefs.edit().putInt("START_COUNT", prefs.getInt("START_COUNT", 1)+1).commit();	
		
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		// The toggle is registered as the drawer listener so it follows opening and closing; both
		// overrides only defer to the base class.
		drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, 0, 0) {

			@Override
			public void onDrawerOpened(View drawerView) {

				super.onDrawerOpened(drawerView);
				
			}

			@Override
			public void onDrawerClosed(View view) {

				super.onDrawerClosed(view);

		

			}
		};
		drawerLayout.setDrawerListener(drawerToggle);

		 
 

		// Handle drawer item clicks
		drawerList.setOnItemClickListener(this);

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.drawer_header, null, false);
		// Added before setAdapter; the header occupies list position 0, which shifts every menu
		// entry to its index plus one in onItemClick.
		drawerList.addHeaderView(headerView);

		// Clearing first keeps exactly eight entries even if setupDrawer runs again.
		menuItems.clear();

		menuItems.add(new MenuItem(false, "Themes", R.drawable.thems,
				R.drawable.thems));
		menuItems.add(new MenuItem(false, "Colors", R.drawable.color,
				R.drawable.color));
		menuItems.add(new MenuItem(false, "Try Keyboard", R.drawable.trys,
				R.drawable.trys));
		menuItems.add(new MenuItem(false, "Settings", R.drawable.settings,
				R.drawable.settings));
		menuItems.add(new MenuItem(false, "Privacy Policy", R.drawable.pp,
				R.drawable.pp));
		menuItems.add(new MenuItem(false, "Share", R.drawable.share,
				R.drawable.share));
		menuItems.add(new MenuItem(false, "Quit", R.drawable.exit,
				R.drawable.exit)); 
		// Setup Keyboard has to stay last: MenuAdapter treats index size() - 1 on its own, hiding
		// it when inputState is 0 and always drawing it highlighted.
		menuItems.add(new MenuItem(false, "Setup Keyboard", R.drawable.setup,
				R.drawable.setup));

		menuItems.get(0).setSelected(true);
 
		menuAdapter = new MenuAdapter();
		drawerList.setAdapter(menuAdapter);

		// Open the drawer from the toolbar icon
		backIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				drawerHelper.hideKeyboard();
				drawerLayout.openDrawer(Gravity.LEFT);

			}

		});

		clearMenuSelection();
		menuItems.get(0).setSelected(true);
		titleView.setText(getString(R.string.app_name));
		// Themes is always committed first; the blocks below replace it, and when both showColor
		// and setting are true the settings page, committed last, is what remains.
		showFragment(new ThemesFragment());
		if(showThemes) {
			
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the soft keyboard's visibility, showing it with SHOW_FORCED
			// when it is hidden and hiding it otherwise.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			
			
			
		}
		if (showColors){
			clearMenuSelection();
			// Index 1 is Colors; the flag is set directly because the adapter draws highlight
			// state from these flags.
			menuItems.get(1).setSelected(true);
			titleView.setText("Color Themes");
			drawerLayout.closeDrawers();
			showFragment(new ColorFragment());
			
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			
			
		}
		
		if (showSettings){
			
			clearMenuSelection();
			// Index 3 is Settings, matching list position 4 in onItemClick.
			menuItems.get(3).setSelected(true);
			titleView.setText("Settings");
			drawerLayout.closeDrawers();
			showFragment(new SettingFragment());
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			
			
			
		}

	}

	/**
	 * Method to clear the navigation drawer selection
	 */
	private void clearMenuSelection() {
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.get(i).setSelected(false);
		}
	}
	
	private void showRateDialog() {
		// Shown only when IS_RATE_IGNORED is false and START_COUNT is 0 or a multiple of 4, the
		// same test onBackPressed runs before calling here.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setCancelable(true);
		alertDialog.setTitle(R.string.app_name);

		
		
		if (!prefs.getBoolean("IS_RATE_IGNORED", false)) {
			if (prefs.getInt("START_COUNT", 1) == 0 || prefs.getInt("START_COUNT", 1) % 4 == 0) {
				alertDialog.setMessage("You really seem to like this app, since you have already used it many times! It would be great if you took a moment to rate it.");
				
				alertDialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag is stored before leaving for the store, so later back presses
						// skip the prompt; the market: URI is tried first and the web URL is used
						// when no app handles it.
						prefs.edit().putBoolean("IS_RATE_IGNORED", true).commit();
	
						dialog.dismiss();
	
						String packageName = getPackageName();
				        try {

				            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
				            startActivity(intent);
				        } catch (ActivityNotFoundException e) {
				            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				            startActivity(intent);
				        }
	
					}
				});
				
				
				
				
		
				
				alertDialog.setNeutralButton("Not now", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Not now closes the activity but stores nothing, so the prompt can return
						// at a later multiple of 4.
						finish();
	
					}
	
				});
				
				alertDialog.setNegativeButton( "Never", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Never stores the flag and closes without opening the store.
						prefs.edit().putBoolean("IS_RATE_IGNORED", true).commit();
	
						finish();
					}
				});
				
				alertDialog.create().show();
			}
		}
		
		
		
	}
 
	@Override
	public void onBackPressed() {

		// Get the current showing fragment
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);

		// Back closes an open drawer first; with it closed, any page other than Themes goes back
		// to Themes, and only from Themes can back reach the rating prompt or leave the screen.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {

			drawerLayout.closeDrawers();

		} else {
			if (!(fragment instanceof ThemesFragment)) {

				clearMenuSelection();
				menuItems.get(0).setSelected(true);
				menuAdapter.notifyDataSetChanged();
				titleView.setText(getString(R.string.app_name));
				showFragment(new ThemesFragment());

			} else {
				if (!prefs.getBoolean("IS_RATE_IGNORED", false)) { 
					// START_COUNT is 2 after the first launch, so launches that write 4, 8 or 12
					// offer the prompt on back from Themes, while a value such as 5 lets back
					// close normally.
					if (prefs.getInt("START_COUNT", 1) == 0 || prefs.getInt("START_COUNT", 1) % 4 == 0) {
						showRateDialog();	
					} else {
						 super.onBackPressed();	
					}
				
					
	    	 } else {
	    		 super.onBackPressed();
	    	 }
			

			}

		}

	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Get the current showing fragment
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);

		drawerHelper.hideKeyboard();

		// Positions are shifted by the header: 1 is menuItems index 0 (Themes), 2 is index 1
		// (Colors), and so on up to 8 for index 7 (Setup Keyboard); tapping Themes, Colors, Try
		// Keyboard or Settings while that page is already shown falls to the last else.
		if (position == 1 && !(fragment instanceof ThemesFragment)) {

				clearMenuSelection();
				menuItems.get(0).setSelected(true);
				titleView.setText("Themes");
				drawerLayout.closeDrawers();
				showFragment(new ThemesFragment());

		} else if (position == 2 && !(fragment instanceof ColorFragment)) {

				clearMenuSelection();
				menuItems.get(1).setSelected(true);
				titleView.setText("Color Themes");
				drawerLayout.closeDrawers();
				showFragment(new ColorFragment());

		} else if (position == 3 && !(fragment instanceof TryFragment)) {

				clearMenuSelection();
				menuItems.get(2).setSelected(true);
				titleView.setText("Try Keyboard");
				drawerLayout.closeDrawers();
				showFragment(new TryFragment());
		} else if (position == 4 && !(fragment instanceof SettingFragment)) {

				clearMenuSelection();
				menuItems.get(3).setSelected(true);
				titleView.setText("Settings");
				drawerLayout.closeDrawers();
				showFragment(new SettingFragment());
		} else if (position == 5) {

			clearMenuSelection();
			menuItems.get(4).setSelected(true);
			// Privacy Policy opens a web page in an outside viewer, so the content frame keeps its
			// current page.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://keyboard.example/privacypolicy.md"));
			startActivity(intent);
			drawerLayout.closeDrawers();
		} else if (position == 6) {

			clearMenuSelection();
			menuItems.get(5).setSelected(true);

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out "+getString(R.string.app_name)+"-https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share "+getString(R.string.app_name)+" application via"));

			drawerLayout.closeDrawers();
		} else if (position == 7) {

			clearMenuSelection();
			menuItems.get(6).setSelected(true);
			// Quit finishes the activity directly, bypassing the rating prompt in onBackPressed.
			finish();

		} else if (position == 8) {

			// Setup Keyboard starts SetupActivity and finishes this screen without changing the
			// selection.
			Intent setupIntent = new Intent(MainActivity.this, SetupActivity.class);
			startActivity(setupIntent);
			finish();
		
			
		} else {
			// Reached for the header at position 0, for an empty-area tap, or for the page already
			// on show; it only closes the drawer.
			drawerLayout.closeDrawers();
		}

		// Redraws the list so rows pick up the new selected flags and the current inputState.
		menuAdapter.notifyDataSetChanged();
		
	}
	public class MenuAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		@Override
		public int getCount() {

			return menuItems.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the MenuItem; getView reads menuItems
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused, so each row's
			// visibility, colours and icon are all set below.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.row_drawer_item, parent,
					false);
			ViewHolder holder = new ViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.tvMenuName);
			holder.selector = convertView
					.findViewById(R.id.selecter_view);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.ivMenuIcon);
			
			holder.container = (LinearLayout) convertView.findViewById(R.id.llMainItem);

			holder.count = (TextView) convertView.findViewById(R.id.tvCount);

			holder.title.setText(menuItems.get(position).getName());



			// With inputState 0 the last row's container is GONE; with eight entries that is
			// position 7, Setup Keyboard, which vanishes once the keyboard is enabled and default.
			if (inputState == 0) {

				if (position == menuItems.size() - 1) {
					holder.container.setVisibility(View.GONE);
				} else {
					holder.container.setVisibility(View.VISIBLE);
				}

			} else {

				holder.container.setVisibility(View.VISIBLE);

			}

			// The last row always gets the colour #dcdc00 and its selected icon, whatever its
			// selected flag says.
			if (position == menuItems.size()-1) {
				holder.title.setTextColor(Color.parseColor("#dcdc00"));
				holder.icon.setImageResource(menuItems.get(position)
						.getSelectedIcon());

			} else {
				// Selected and unselected rows share the app_gray title colour; they differ only
				// in icon and selector visibility.
				if (menuItems.get(position).isSelected()) {

					holder.title.setTextColor(ContextCompat.getColor(
							MainActivity.this,
							R.color.app_gray));
					holder.icon
							.setImageResource(menuItems.get(position).getSelectedIcon());

					holder.selector.setVisibility(View.VISIBLE);
				} else {

					holder.selector.setVisibility(View.INVISIBLE);
					holder.title.setTextColor(ContextCompat.getColor(
							MainActivity.this,
							R.color.app_gray));
					holder.icon
							.setImageResource(menuItems.get(position).getIcon());
				}
			}

			return convertView;
		}

		/**
		 * Holds the views found in one inflated row while getView fills them in.
		 */
		class ViewHolder {

			LinearLayout container;
			TextView title, count;
			ImageView icon;
			View selector;
		}

	}

	@Override
	protected void onStart() {
		
		super.onStart();
		
		// Runs on every start, including a return from the system keyboard settings, so the setup
		// row follows the latest state when the list next draws.
		updateInputState();
	}

	
	
}
