// Stand-in for the Android support library class Fragment, written for this project. All the
// work is in k, which hands it to the framework's android.app.Fragment.
package android.support.v4.app;

public class Fragment extends k {
}
