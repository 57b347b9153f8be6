// Stand-in for the Android support library class FragmentTransaction, written for this project.
// It hands the work to the framework's android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** Puts the fragment in the container in place of the one shown there. */
	public FragmentTransaction replace(int containerId, Fragment fragment) {
		transaction.replace(containerId, fragment);
		return this;
	}

	/** Commits; the framework runs the transaction later on the main thread. */
	public int commit() {
		return transaction.commit();
	}
}
