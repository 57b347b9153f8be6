// Stand-in for the Android support library class ContextCompat, written for this project. It
// hands the work to the framework's Context.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {

	private ContextCompat() {
	}

	/** The value of a colour resource. */
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
