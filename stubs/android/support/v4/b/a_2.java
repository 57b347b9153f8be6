// Stand-in for the Android support library context helper (shrunk name a_2), written for this
// project. It hands the work to the framework's Context.
package android.support.v4.b;

import android.content.Context;

public final class a_2 {

	private a_2() {
	}

	/** The value of a colour resource. */
	public static int c(Context context, int id) {
		return context.getColor(id);
	}
}
