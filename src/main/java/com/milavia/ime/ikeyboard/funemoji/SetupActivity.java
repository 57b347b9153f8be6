/*
 * Guides the user through enabling this keyboard and making it the default, with banner and
 * interstitial ads around the flow. onCreate loads the banner; launchFromIntent then either
 * forwards a deep-link extra to DeepLinkActivity or wires up the setup buttons. updateButtonStates
 * reads the system input method settings on start and whenever the window regains focus. It
 * disables finished steps and moves to MainActivity once this keyboard is the default. The skip
 * button shows the interstitial if it has loaded, and otherwise goes straight to MainActivity.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.milavia.ime.ikeyboard.funemoji.custom.MyButton;
import com.milavia.ime.ikeyboard.funemoji.fb.DeepLinkActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SetupActivity extends Activity {
	Handler handler = new Handler();
	MyButton stepOneButton, stepTwoButton;
	ImageView skipView;
	private InterstitialAd interstitialAd;

	/**
	 * The interstitial is requested here so it may be ready by the time skip is pressed. An
	 * "AppLink" extra takes precedence over "Package", only one of the two is forwarded, and this
	 * activity then finishes.
	 */
	private void launchFromIntent() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.add_init_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null
				&& (bundle.containsKey("AppLink") || bundle
						.containsKey("Package"))) {
			Intent intent = new Intent(this, DeepLinkActivity.class);
			if (bundle.containsKey("AppLink")) {
				intent.putExtra("AppLink", bundle.getString("AppLink"));
			} else if (bundle.containsKey("Package")) {
				intent.putExtra("Package", bundle.getString("Package"));
			}
			startActivity(intent);
			finish();
		} else {
			bindButtons();
		}

	}

	/**
	 * True only when one of this package's input methods has the id stored in the system's default
	 * input method setting.
	 */
	private boolean isImeDefault() {
		boolean isDefault = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> installedImes = imm.getInputMethodList();
		for (int i = 0; i < installedImes.size(); i++) {
			if (installedImes.get(i).getPackageName()
					.equals(getApplicationContext().getPackageName())) {
				if (installedImes
						.get(i)
						.getId()
						.equals(android.provider.Settings.Secure
								.getString(getContentResolver(),
										Settings.Secure.DEFAULT_INPUT_METHOD))) {
					isDefault = true;
					break;
				}
			}
		}
		return isDefault;
	}

	private void bindButtons() {
		stepOneButton = (MyButton) findViewById(R.id.ivStep1);
		stepTwoButton = (MyButton) findViewById(R.id.ivStep2);
		skipView = (ImageView) findViewById(R.id.ivSkip);

		stepOneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Step one opens the system input method settings 750 ms after the tap.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(
								android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
					}
				}, 750);
			}
		});

		stepTwoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Step two opens the system picker for choosing the current input method, also
				// after 750 ms.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.showInputMethodPicker();
					}
				}, 750);
			}
		});
		skipView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is set before the ad is shown, so closing the ad continues to
				// MainActivity. When no ad is loaded, the same navigation happens at once.
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						startActivity(new Intent(SetupActivity.this,
								MainActivity.class));
						finish();
					}

				});
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					startActivity(new Intent(SetupActivity.this,
							MainActivity.class));
					finish();
				}
			}
		});
	}

	/**
	 * The enabled setting is a colon-separated list of input method ids. The method returns true
	 * as soon as one of this package's ids appears in that list.
	 */
	private boolean isImeEnabled() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> installedImes = imm.getInputMethodList();
		for (int i = 0; i < installedImes.size(); i++) {
			if (installedImes.get(i).getPackageName()
					.equals(getApplicationContext().getPackageName())) {
				String enabledImes = android.provider.Settings.Secure
						.getString(getContentResolver(),
								Settings.Secure.ENABLED_INPUT_METHODS);
				String enabledImeStrings[] = enabledImes.split(":");
				for (int j = 0; j < enabledImeStrings.length; j++) {
					if (installedImes.get(i).getId()
							.equals(enabledImeStrings[j])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateButtonStates() {

		// Being enabled unlocks step two, and being the default also disables step two and leaves
		// setup. Both checks run, so a keyboard that is both enabled and default ends with both
		// buttons disabled.
		if (isImeEnabled()) {
			stepOneButton.setEnabled(false);
			stepOneButton.setAlpha(.5f);
			stepTwoButton.setEnabled(true);
			stepTwoButton.setAlpha(1f);
		}

		if (isImeDefault()) {
			stepOneButton.setEnabled(false);
			stepOneButton.setAlpha(.5f);
			stepTwoButton.setEnabled(false);
			stepTwoButton.setAlpha(.5f);
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}

	}

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.step3);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner is made visible only once an ad has loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);

			}
		});
		launchFromIntent();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The banner follows the activity lifecycle through destroy, pause and resume.
		if (adView != null)
			adView.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null)
			adView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateButtonStates();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			updateButtonStates();
	}
}
