// Stand-in for the Android support library class AppCompatActivity, written for this project. It
// hands the work to the framework's android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}

	/** Sets the toolbar as the action bar; the theme must have no window action bar. */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}
