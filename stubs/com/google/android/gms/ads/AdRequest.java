/*
 * Stand-in for the ad SDK's AdRequest, written for this project. There is no ad network here:
 * a request carries nothing and every load made with it fails.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
