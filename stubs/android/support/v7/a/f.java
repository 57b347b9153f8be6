// Stand-in for the Android support library activity base (shrunk name f), written for this
// project. It hands the work to the framework's android.app.Activity.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

public class f extends Activity {

	/** The fragment manager. */
	public FragmentManager e() {
		return new FragmentManager(getFragmentManager());
	}

	/** Sets the toolbar as the action bar; the theme must have no window action bar. */
	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The action bar. */
	public ActionBar f() {
		return new ActionBar(getActionBar());
	}
}
