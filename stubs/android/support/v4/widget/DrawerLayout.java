// Stand-in for the Android support library class DrawerLayout, written for this project. It is
// a framework FrameLayout: the child with layout_gravity start/left is the drawer panel, hidden
// while closed and shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public static final int LOCK_MODE_UNLOCKED = 0;

	/** Told when the drawer opens and closes. */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private View panel;
	private DrawerListener listener;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int direction = getLayoutDirection();
		int start = Gravity.getAbsoluteGravity(Gravity.START, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
			if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
					&& (Gravity.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK) == start) {
				panel = child;
				panel.setVisibility(View.GONE);
				break;
			}
		}
	}

	/** The drawer is never locked, so only LOCK_MODE_UNLOCKED is known. */
	public void setDrawerLockMode(int lockMode) {
	}

	/** The toggle to tell; may be null. */
	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	/** Opens the drawer (there is only one panel). */
	public void openDrawer(int gravity) {
		if (panel == null || panel.getVisibility() == View.VISIBLE) {
			return;
		}
		panel.setVisibility(View.VISIBLE);
		panel.bringToFront();
		if (listener != null) {
			listener.onDrawerOpened(panel);
		}
	}

	public void closeDrawers() {
		if (panel == null || panel.getVisibility() != View.VISIBLE) {
			return;
		}
		panel.setVisibility(View.GONE);
		if (listener != null) {
			listener.onDrawerClosed(panel);
		}
	}

	public boolean isDrawerOpen(int gravity) {
		return panel != null && panel.getVisibility() == View.VISIBLE;
	}
}
