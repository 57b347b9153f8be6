// Stand-in for the Android support library drawer toggle (shrunk name b), written for this
// project. The drawer itself is the stand-in DrawerLayout, which calls these hooks.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class b implements DrawerLayout.DrawerListener {

	public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
	}

	/** The drawer has opened. */
	@Override
	public void a(View drawerView) {
	}

	/** The drawer has closed. */
	@Override
	public void b(View drawerView) {
	}
}
