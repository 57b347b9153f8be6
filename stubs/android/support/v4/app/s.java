// Stand-in for the Android support library fragment transaction (shrunk name s), written for
// this project. It hands the work to the framework's android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class s {

	private final FragmentTransaction transaction;

	s(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** Puts the fragment in the container in place of the one shown there. */
	public s a(int containerId, k fragment) {
		transaction.replace(containerId, fragment);
		return this;
	}

	/** Commits; the framework runs the transaction later on the main thread. */
	public int b() {
		return transaction.commit();
	}
}
