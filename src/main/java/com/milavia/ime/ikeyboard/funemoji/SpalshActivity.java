/*
 * Splash screen that shows an interstitial as soon as it loads and then opens SetupActivity.
 * Closing the ad opens setup at once, while a failed load opens it after a 1.5 second delay. The
 * back key is ignored in the meantime.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SpalshActivity extends Activity {

	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
	}

	private void goToSetupDelayed() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SpalshActivity.this,
						SetupActivity.class);
				startActivity(intent);
				finish();
			}
		}, 1500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.add_init_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				goToSetupDelayed();
				super.onAdFailedToLoad(i);
			}

			@Override
			public void onAdClosed() {
				Intent intent = new Intent(SpalshActivity.this,
						SetupActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
