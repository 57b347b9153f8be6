// Stand-in for the Android support library fragment base (shrunk name k), written for this
// project. It hands the work to the framework's android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

public class k extends android.app.Fragment {

	// Lifecycle hooks: subclasses override them and call super.
	public void a(Bundle savedInstanceState) {
	}

	public void o() {
	}

	public void p() {
	}

	public void q() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		o();
	}

	@Override
	public void onPause() {
		super.onPause();
		p();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		q();
	}

	/** The host activity. */
	public final Activity g() {
		return getActivity();
	}

	/** The host's resources. */
	public final Resources h() {
		return getResources();
	}
}
