// Stand-in for the Android support library fragment manager, written for this project. It hands
// the work to the framework's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

	private final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	/** Begins a transaction. */
	public s a() {
		return new s(manager.beginTransaction());
	}

	/** The fragment shown in the container, or null. */
	public k a(int containerId) {
		android.app.Fragment fragment = manager.findFragmentById(containerId);
		return fragment instanceof k ? (k) fragment : null;
	}
}
