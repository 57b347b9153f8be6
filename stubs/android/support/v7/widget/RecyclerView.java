// Stand-in for the Android support library class RecyclerView, written for this project. It is
// the framework's android.widget.GridView, fed through a BaseAdapter that calls the app's adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the span count is used. This stub is a GridView with that many columns, while the real
	 * RecyclerView is a ViewGroup that hands measuring and layout to its layout manager.
	 */
	public void setLayoutManager(GridLayoutManager layoutManager) {
		setNumColumns(layoutManager.spanCount);
	}

	public void setAdapter(final Adapter recyclerAdapter) {
		BaseAdapter bridge = new BaseAdapter() {
			@Override
			public int getCount() {
				return recyclerAdapter.getItemCount();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = recyclerAdapter.onCreateViewHolder(parent, 0);
					holder.itemView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.boundPosition = position;
				recyclerAdapter.onBindViewHolder(holder, position);
				return holder.itemView;
			}
		};
		recyclerAdapter.bridge = bridge;
		setAdapter(bridge);
	}

	public abstract static class Adapter {

		private BaseAdapter bridge;

		public abstract int getItemCount();

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public final void notifyDataSetChanged() {
			if (bridge != null) {
				bridge.notifyDataSetChanged();
			}
		}
	}

	public abstract static class ViewHolder {

		public final View itemView;
		private int boundPosition = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The adapter position this holder was last bound to. */
		public final int getAdapterPosition() {
			return boundPosition;
		}
	}
}
