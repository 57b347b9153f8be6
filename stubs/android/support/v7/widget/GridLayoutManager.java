// Stand-in for the Android support library class GridLayoutManager, written for this project.
// It only carries the column count that RecyclerView hands to the framework's GridView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

	final int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		this.spanCount = spanCount;
	}
}
