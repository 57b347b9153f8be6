// Stand-in for the Android support library class Fragment, written for this project. It is the
// framework's android.app.Fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
