/*
 * Opens the link or the store page named in its extras, then finishes without a screen of its own.
 * An "AppLink" extra takes precedence over "Package". With neither extra, or no extras at all, it
 * only finishes.
 */
package com.milavia.ime.ikeyboard.funemoji.fb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the link ("AppLink") or the store page of the package ("Package") that SetupActivity hands
 * on, then finishes.
 */
public class DeepLinkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("AppLink")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("AppLink"))));
		} else if (extras != null && extras.containsKey("Package")) {
			String packageName = extras.getString("Package");
			// The market scheme needs an installed store app. When none can handle it,
			// ActivityNotFoundException sends the same id to the store's web page instead.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}
		}
		finish();
	}
}
