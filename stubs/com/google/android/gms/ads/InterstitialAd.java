/*
 * Stand-in for the ad SDK's interstitial, written for this project. There is no ad network:
 * every load fails, the failure reaching the listener set when the callback runs on the main
 * looper, and isLoaded() stays false, so show() is never reached. a() and b() are the shrunk
 * names of isLoaded() and show().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return false;
	}

	public boolean a() {
		return isLoaded();
	}

	public void show() {
	}

	public void b() {
		show();
	}
}
