/*
 * Stand-in for the ad SDK's native express ad view, written for this project. It behaves as the
 * AdView stand-in does: an empty view whose every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
