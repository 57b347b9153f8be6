// Stand-in for the Android support library class ActionBar, written for this project. It hands
// the work to the framework's android.app.ActionBar that the toolbar became.
package android.support.v7.a;

public class ActionBar {

	private final android.app.ActionBar bar;

	public ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Show the home button as up. */
	public void a(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Show the title. */
	public void b(boolean enabled) {
		bar.setDisplayShowTitleEnabled(enabled);
	}

	/** Show the home icon. */
	public void c(boolean enabled) {
		bar.setDisplayShowHomeEnabled(enabled);
	}
}
