// Stand-in for the Android support library alert dialog (shrunk name e) and its builder a,
// written for this project. It hands the work to the framework's android.app.AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {

	private e() {
	}

	public static class a {

		private final AlertDialog.Builder builder;

		public a(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public a a(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		public a a(int titleId) {
			builder.setTitle(titleId);
			return this;
		}

		public a b(String message) {
			builder.setMessage(message);
			return this;
		}

		/** Positive button. */
		public a a(String text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		/** Negative button. */
		public a b(String text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		/** Neutral button. */
		public a c(String text, DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(text, listener);
			return this;
		}

		/** Creates the dialog; show() opens it. */
		public AlertDialog b() {
			return builder.create();
		}
	}
}
