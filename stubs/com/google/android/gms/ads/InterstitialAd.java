/*
 * Stand-in for the ad SDK's interstitial, written for this project. There is no ad network:
 * every load fails as the AdView stand-in's does, and isLoaded() stays false, so show() is never
 * reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final AdView loader;

	public InterstitialAd(Context context) {
		loader = new AdView(context, null);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loader.loadAd(request);
	}

	public void setAdListener(AdListener listener) {
		loader.setAdListener(listener);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
