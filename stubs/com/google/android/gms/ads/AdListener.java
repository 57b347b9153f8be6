/*
 * Stand-in for the ad SDK's AdListener, written for this project. Every callback does nothing;
 * the app overrides the ones it needs.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
