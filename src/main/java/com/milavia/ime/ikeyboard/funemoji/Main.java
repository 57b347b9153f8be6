/*
 * Hosts a launcher screen whose buttons open the store page, a feedback mail, a share chooser and
 * the setup screen, and which offers a rating prompt on back press. isKeyboardEnabled and
 * isKeyboardDefault compare this package's input methods against the system's secure settings, and
 * updateInputState folds their results into inputState on create and on every start. onCreate
 * bumps a launch counter in the EMO_KEY preferences, and onBackPressed reads that counter together
 * with the IS_RATE_IGNORED flag to decide whether showRateDialog runs before the screen closes.
 * prefs is assigned in onCreate, so the back and dialog paths depend on onCreate having run first.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class Main extends Activity {
	
	public boolean keyboardReady=false;
	
	InputMethodManager inputMethodManager;
	/**
	 * Starts at 0; updateInputState writes 1 when this app's keyboard is not enabled, writes 2
	 * when it is enabled but not the default, and leaves the value unchanged when both checks
	 * pass.
	 */
	int inputState=0;
	
	/**
	* check that is keyboard enable or not
	*/
	private boolean isKeyboardEnabled(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> methodList = imm.getInputMethodList();
		
		// Only entries from this app's own package are tested; for each one the colon-separated
		// enabled_input_methods setting is split and every piece is compared to the entry's ID,
		// e.g. a setting "a:b" gives the array ["a", "b"] and a match on either returns true.
		for(int i=0;i<methodList.size();i++){
			if(methodList.get(i).getPackageName().equals(getApplicationContext().getPackageName())){
				String enabledInputMethods = Settings.Secure.getString(getContentResolver(),"enabled_input_methods");
				
				String[] enabledIds = enabledInputMethods.split(":");
				for(int j=0;j<enabledIds.length;j++){
					
					if(methodList.get(i).getId().equals(enabledIds[j])) {
						return true;
					}
				}
				
				
			}
		}
		// Reached when this package has no input method in the list, or none of its IDs appears
		// among the enabled ones.
		return false;
	}
	
	/**
	* check that keyboard is default or not
	*/
	private boolean isKeyboardDefault(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> methodList = imm.getInputMethodList();
		
		for(int i=0;i<methodList.size();i++){
			if(methodList.get(i).getPackageName().equals(getApplicationContext().getPackageName())){
				// default_input_method holds a single ID, so one exact string comparison decides
				// and no splitting is needed.
				String defaultInputMethod = Settings.Secure.getString(getContentResolver(),"default_input_method");
				
				
				if(methodList.get(i).getId().equals(defaultInputMethod)) {
					return true;
					
				}
				
				
			}
		}
		return false;
	}
	
	/**
	* Method to update the state of the keyboard
	* inputState == 0 enable and defualt
	* inputState == 1 Not enable
	* inputState == 2 not default
	*/
	private void updateInputState() {
		// Enabled is tested first, so a keyboard that is neither enabled nor default reports 1
		// rather than 2.
		if (!isKeyboardEnabled() ) {
			inputState =1;
		} else if (!isKeyboardDefault()) {
			inputState =2;
		}	
	}
	
	
	LinearLayout containerLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new1);
		containerLayout = (LinearLayout) findViewById(R.id.containData);
		
		Button themes = (Button) findViewById(R.id.btnThemes);
		Button colors = (Button) findViewById(R.id.btnColor);
		Button feedback =(Button)	findViewById(R.id.btnFeedback);
		Button share =(Button)	findViewById(R.id.btnShare);
		Button faq =(Button)	findViewById(R.id.btnFAQ);
		Button rate =(Button)	findViewById(R.id.btnRate);
		Button tryKeyboard =(Button)	findViewById(R.id.btnTry);
		
		LinearLayout llFAQ = (LinearLayout) findViewById(R.id.llFAQ);
		
		// The llFAQ block is hidden only when both checks pass, that is when this keyboard is
		// already enabled and selected as the default.
		if (isKeyboardEnabled() && isKeyboardDefault()) {
			llFAQ.setVisibility(View.GONE);
		}
		
		
		
 		
		colors.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		tryKeyboard.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
		
		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStore();
				
			}
		});
		
		// onStart runs this again each time the screen becomes visible, so the value follows
		// changes made in system settings.
		updateInputState();
		feedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		          Intent emailIntent = new Intent(Intent.ACTION_SEND);
		          emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		          // The message/rfc822 type asks the chooser for apps that handle mail messages;
		          // recipient and subject are prefilled, and the body is left to the user.
		          emailIntent.setType("message/rfc822");
		          emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@keyboard.example"});
		          emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+ " - Feedback ");
		          
		          

		          startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String message = "\nLet me recommend you this application\n\n";
				
				
				
				try {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					// The text becomes the recommendation line, then the web store link for this
					// package, then blank lines; any exception while building or starting the
					// chooser is caught and nothing is shown.
					message = message
							+ "https://play.google.com/store/apps/details?id="
							+ getApplicationContext().getPackageName()+" \n\n";
					i.putExtra(Intent.EXTRA_TEXT, message);
					startActivity(Intent.createChooser(i, "Choose one"));
				} catch (Exception e) {
				}
			}
		});
		
		faq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens SetupActivity and finishes this screen, so pressing back from setup does
				// not land here.
				Intent setupIntent = new Intent(Main.this, SetupActivity.class);
				startActivity(setupIntent);
				finish();
				
			}
		});
		
		
		inputMethodManager = (InputMethodManager) this.getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		
		themes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// EMO_KEY is the same preferences file MainActivity opens, so both screens advance one
		// shared START_COUNT.
		prefs = getSharedPreferences("EMO_KEY", MODE_PRIVATE);
		try {
			
		// Reads the count with a default of 1 and stores it plus one, so the very first launch
		// writes 2; commit writes synchronously before onCreate goes on.
		prefs.edit().putInt("START_COUNT", prefs.getInt("START_COUNT", 1)+1).commit();	
		
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	SharedPreferences prefs;
	
	/**
	 * The dialog is built only when the rating was not declined and START_COUNT is 0 or even, the
	 * same test onBackPressed runs before calling here; otherwise nothing is shown and the
	 * activity stays open.
	 */
	private void showRateDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		
		alertDialog.setCancelable(true);
		alertDialog.setTitle(R.string.app_name);

		
		
		if (!prefs.getBoolean("IS_RATE_IGNORED", false)) {
			if (prefs.getInt("START_COUNT", 1) == 0 || prefs.getInt("START_COUNT", 1) % 2 == 0) {
				alertDialog.setMessage("You really seem to like this app, since you have already used it many times! It would be great if you took a moment to rate it.");
				
				alertDialog.setPositiveButton("Rate 5\u2605", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Storing IS_RATE_IGNORED before opening the store keeps later back
						// presses from offering the prompt again.
						prefs.edit().putBoolean("IS_RATE_IGNORED", true).commit();
	
						dialog.dismiss();
	
						openStore();
	
					}
				});
				
				
				
				
		
				
				alertDialog.setNeutralButton("Not now", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Not now closes the whole screen but stores nothing, so the prompt can
						// come back on a later even count.
						finish();
	
					}
	
				});
				
				alertDialog.setNegativeButton( "Never", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						prefs.edit().putBoolean("IS_RATE_IGNORED", true).commit();
	
						finish();
					}
				});
				
				alertDialog.create().show();
			}
		}
		
	}
	
	/**
	 * The market: URI targets the store app; when no activity can handle it, startActivity throws
	 * ActivityNotFoundException and the same page opens as a web URL instead.
	 */
	private void openStore() {
        String packageName = getPackageName();
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onStart() {
		
		super.onStart();
		
		updateInputState();
	}
	
	
 
	 @Override
	    public void onBackPressed() {
	    	 // With START_COUNT 2, 2 % 2 == 0 and the rating dialog replaces the normal close;
	    	 // with 3 back closes at once. Once IS_RATE_IGNORED is true, back always closes.
	    	 if (!prefs.getBoolean("IS_RATE_IGNORED", false)) { 
					if (prefs.getInt("START_COUNT", 1) == 0 || prefs.getInt("START_COUNT", 1) % 2 == 0) {
						showRateDialog();	
					} else {
						 super.onBackPressed();	
					}
				
	    	 } else {
	    		 super.onBackPressed();
	    	 }
	    }
 

}
