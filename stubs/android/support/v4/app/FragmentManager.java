// Stand-in for the Android support library class FragmentManager, written for this project. It
// hands the work to the framework's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

	private final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}

	/** The fragment shown in the container, or null. */
	public Fragment findFragmentById(int containerId) {
		android.app.Fragment fragment = manager.findFragmentById(containerId);
		return fragment instanceof Fragment ? (Fragment) fragment : null;
	}
}
