/*
 * Draws a horizontally scrollable strip of suggestion words and hands the tapped word to the
 * SoftKeyboard service through pickSuggestion. onDraw both lays out the items, filling itemStarts,
 * itemWidths and contentWidth, and paints them. setSuggestions calls onDraw with a null canvas to
 * do only the layout, so touches can be mapped to items before any real draw. Touch position,
 * scroll target and selected index are shared between onTouchEvent, the gesture listener and
 * onDraw. Theme colors come from shared preferences and are reread for every painted item.
 * setService must be called before any touch that picks a word.
 */
package com.milavia.ime.ikeyboard.funemoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

	/**
	 * Total width of all laid-out items in pixels, recomputed by each onDraw; it bounds the drag
	 * scroll and is reported as the horizontal scroll range.
	 */
	private int contentWidth;
	private Drawable selectorDrawable;
	/**
	 * selectedIndex is -1 when no item is chosen; onDraw sets it to the item under the touch, and
	 * the touch handler resets it after a pick.
	 */
	private int normalColor, recommendedColor, verticalPadding, selectedIndex,
			otherColor;

	private Paint paint;
	private List<String> suggestions;
	/**
	 * highlightFirst carries the typedWordValid flag of the last setSuggestions call. userScrolled
	 * is set by a drag and cleared on the next finger down; while it is set, both the press
	 * highlight and the pick on release are suppressed.
	 */
	private boolean highlightFirst, userScrolled;
	/**
	 * Start offset and width of each item in content coordinates, indexed like suggestions, with
	 * room for 32 entries.
	 */
	private int[] itemStarts, itemWidths;
	private static final List<String> emptyList = new ArrayList<String>();
	/**
	 * Last touch x in view coordinates, or OUT_OF_BOUNDS when no touch is being tracked.
	 */
	private int touchX = OUT_OF_BOUNDS;
	/**
	 * Scroll offset that animateScroll moves toward; drags set it directly and setSuggestions
	 * resets it to 0.
	 */
	private int targetScroll;
	private SoftKeyboard keyboardService;
	private CustomKeyboard currentKeyboard;
	/**
	 * Background padding, read on the first onDraw and then cached; only its top edge is used, as
	 * the top of the highlight and of the divider lines.
	 */
	private Rect padding;
	private SharedPreferences preferences;
	private Context context;
	private GestureDetector gestureDetector;
	private static final int OUT_OF_BOUNDS = -1;

	public CandidateView(Context context) {
		super(context);

		itemStarts = new int[32];
		itemWidths = new int[32];

		// The selector is put into the pressed and focused state so it draws as a press highlight
		// behind the touched item.
		selectorDrawable = context.getResources().getDrawable(
				android.R.drawable.list_selector_background);
		selectorDrawable.setState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused,
				android.R.attr.state_window_focused,
				android.R.attr.state_pressed });
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		applyTheme(context);
		// Dragging scrolls the strip directly: the target is the current scroll plus the drag
		// distance, held at 0 on the left, and the step is undone if the view would pass the end
		// of the content. For example, at scroll 100 with a 30 px drag, a 400 px wide view and 500
		// px of content, 130 plus 400 exceeds 500, so the target goes back to 100.
		gestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						userScrolled = true;
						int scrollTargetx = (int) (getScrollX() + distanceX);
						if (scrollTargetx < 0)
							scrollTargetx = 0;
						if (getWidth() + scrollTargetx > contentWidth)
							scrollTargetx = (int) (scrollTargetx - distanceX);
						targetScroll = scrollTargetx;
						scrollTo(scrollTargetx, getScrollY());
						invalidate();
						return true;
					}
				});
		setHorizontalFadingEdgeEnabled(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	private void resetTouch() {
		touchX = OUT_OF_BOUNDS;
		invalidate();
	}

	/**
	 * Moves at most 20 px per call toward targetScroll and snaps to it on arrival. onDraw calls
	 * this whenever the two differ, and this invalidates, so each frame advances one step; from 0
	 * to a target of 50 the steps are 20, 40, then 50.
	 */
	private void animateScroll() {
		int scrollX = getScrollX();
		int scrollSpeed = 20;

		if (targetScroll > scrollX) {
			scrollX += scrollSpeed;
			if (scrollX >= targetScroll) {
				scrollX = targetScroll;
				requestLayout();
			}
		} else {
			scrollX -= scrollSpeed;
			if (scrollX <= targetScroll) {
				scrollX = targetScroll;
				requestLayout();
			}
		}
		scrollTo(scrollX, getScrollY());
		invalidate();
	}

	/**
	 * The integer preference "keyboard" picks the theme. A value of -1 uses the stored background
	 * color, with white or black text chosen by "font_color". Values 0 to 11 use the matching sg_N
	 * background and recommended color, and any other value uses the default colors. The text
	 * paint is rebuilt here with the normal color and the candidate font size.
	 */
	private void applyTheme(Context context) {

		Resources res = context.getResources();
		if (preferences.getInt("keyboard", 0) == -1) {
			if (preferences.getInt("font_color", 1) == 1) {
				recommendedColor = res.getColor(R.color.white);
			} else {
				recommendedColor = res.getColor(R.color.black);
			}
			setBackgroundColor(preferences.getInt("background_color", 1));
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 0) {
			setBackgroundResource(R.drawable.sg_0);
			recommendedColor = res.getColor(R.color.candidate_recommended);
			otherColor = res.getColor(R.color.candidate_other);
			otherColor = res.getColor(R.color.candidate_other_for_all);

		} else if (preferences.getInt("keyboard", 0) == 1) {

			setBackgroundResource(R.drawable.sg_1);
			recommendedColor = res.getColor(R.color.candidate_recommended_1);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 2) {
			setBackgroundResource(R.drawable.sg_2);
			recommendedColor = res.getColor(R.color.candidate_recommended_2);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 3) {
			setBackgroundResource(R.drawable.sg_3);
			recommendedColor = res.getColor(R.color.candidate_recommended_3);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 4) {
			setBackgroundResource(R.drawable.sg_4);
			recommendedColor = res.getColor(R.color.candidate_recommended_4);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 5) {
			setBackgroundResource(R.drawable.sg_5);
			recommendedColor = res.getColor(R.color.candidate_recommended_5);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 6) {
			setBackgroundResource(R.drawable.sg_6);
			recommendedColor = res.getColor(R.color.candidate_recommended_6);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 7) {
			setBackgroundResource(R.drawable.sg_7);
			recommendedColor = res.getColor(R.color.candidate_recommended_7);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 8) {
			recommendedColor = res.getColor(R.color.candidate_recommended_8);
			otherColor = res.getColor(R.color.candidate_other_for_all);
			setBackgroundResource(R.drawable.sg_8);
		} else if (preferences.getInt("keyboard", 0) == 9) {
			setBackgroundResource(R.drawable.sg_9);
			recommendedColor = res.getColor(R.color.candidate_recommended_9);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 10) {
			setBackgroundResource(R.drawable.sg_10);
			recommendedColor = res.getColor(R.color.candidate_recommended_10);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else if (preferences.getInt("keyboard", 0) == 11) {
			setBackgroundResource(R.drawable.sg_11);
			recommendedColor = res.getColor(R.color.candidate_recommended_11);
			otherColor = res.getColor(R.color.candidate_other_for_all);
		} else

		{
			setBackgroundColor(res.getColor(R.color.candidate_background));
			recommendedColor = res.getColor(R.color.candidate_recommended);
			otherColor = res.getColor(R.color.candidate_other);
		}

		normalColor = res.getColor(R.color.candidate_normal);
		verticalPadding = res
				.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

		paint = new Paint();
		paint.setColor(normalColor);
		paint.setAntiAlias(true);
		paint.setTextSize(res
				.getDimensionPixelSize(R.dimen.candidate_font_height));
		paint.setStrokeWidth(0);

	}

	/**
	 * The shared empty list stands for no suggestions, so onDraw lays out nothing while the view
	 * still draws its background.
	 */
	public void clearSuggestions() {
		suggestions = emptyList;
		touchX = OUT_OF_BOUNDS;
		selectedIndex = -1;
		invalidate();
	}

	/**
	 * The list is copied, so later changes to the caller's list do not reach the strip, and a null
	 * list leaves it empty. onDraw is called with a null canvas to recompute item positions and
	 * contentWidth right away, before the next real draw.
	 */
	@SuppressLint("WrongCall")
	public void setSuggestions(List<String> suggestions, boolean completions,
			boolean typedWordValid) {

		clearSuggestions();
		if (null != suggestions) {
			this.suggestions = new ArrayList<String>(suggestions);
		}
		highlightFirst = typedWordValid;
		scrollTo(0, 0);
		targetScroll = 0;
		onDraw(null);
		invalidate();
		requestLayout();
	}

	@Override
	public int computeHorizontalScrollRange() {
		// The range stays 0 until onDraw has run at least once.
		return contentWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null canvas means layout only, so every use of the canvas below is guarded.
		if (canvas != null) {
			super.onDraw(canvas);
		}
		contentWidth = 0;

		if (suggestions == null)
			return;

		if (padding == null) {
			padding = new Rect(0, 0, 0, 0);
			if (getBackground() != null) {
				getBackground().getPadding(padding);
			}
		}

		int x = 0;
		final int count = suggestions.size();
		final int height = getHeight();
		final Rect bgPadding = padding;
		final Paint paint = this.paint;
		final int touchX = this.touchX;
		final int scrollX = getScrollX();
		final boolean scrolled = this.userScrolled;
		final boolean typedWordValid = this.highlightFirst;
		// This baseline centers the text vertically. Because ascent is negative, subtracting it
		// moves the baseline down from the top of the text box. With height 100, text size 40 and
		// ascent -37, the result is 30 + 37 = 67, and the text is drawn 5 px lower at 72.
		final int y = (int) ((height - paint.getTextSize()) / 2.0F - paint
				.ascent());

		for (int i = 0; i < count; i++) {
			String suggestion = suggestions.get(i);
			float textWidth = paint.measureText(suggestion);
			// Each item is its text width plus 40 px of margin on each side, so a word 60 px wide
			// takes 140 px, with its text starting 40 px into the item.
			final int wordWidth = (int) (textWidth + 40 * 2);

			itemStarts[i] = x;
			itemWidths[i] = wordWidth;
			paint.setColor(normalColor);

			// The touch is turned into a content position by adding the scroll offset. The item
			// that contains it gets the press highlight and becomes selectedIndex, unless the
			// gesture is a drag.
			if (touchX + scrollX >= x && touchX + scrollX < x + wordWidth
					&& !scrolled) {
				if (canvas != null) {
					canvas.translate(x, 0);
					selectorDrawable.setBounds(0, bgPadding.top, wordWidth,
							height);
					selectorDrawable.draw(canvas);
					canvas.translate(-x, 0);
				}
				selectedIndex = i;
			}

			if (canvas != null) {
				applyTheme(context);
				// When the typed word is valid, item 0 is drawn bold in the recommended color;
				// otherwise item 1 is, and item 0 keeps the normal color. The remaining items use
				// otherColor.
				if ((i == 1 && !typedWordValid)
						|| (i == 0 && typedWordValid)) {
					paint.setFakeBoldText(true); 
					paint.setColor(recommendedColor); 

				} else if (i != 0) {
					paint.setColor(otherColor);
				}

				canvas.drawText(suggestion, x + 40, y + 5, paint);
				paint.setColor(otherColor); 
				// A divider is drawn in otherColor half a pixel past each item's right edge.
				canvas.drawLine(0.5f + x + wordWidth, bgPadding.top,
						0.5f + x + wordWidth, height + 1, paint);
				paint.setFakeBoldText(false); 
			}
			x += wordWidth;
		}
		contentWidth = x;
		// Keeps a scroll animation going after targetScroll has changed.
		if (targetScroll != getScrollX()) {
			animateScroll();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The 50 px width applies only when the parent leaves the width open. The height is the
		// text size plus vertical padding plus the selector's own top and bottom padding.
		int measuredWidth = resolveSize(50, widthMeasureSpec);

		Rect padding = new Rect();
		selectorDrawable.getPadding(padding);

		final int desiredHeight = ((int) paint.getTextSize())
				+ verticalPadding + padding.top + padding.bottom;

		int measuredHeight = resolveSize(desiredHeight, heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// When the detector reports the event handled, as during a drag, the tap logic below is
		// skipped.
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}

		int action = me.getAction();
		int x = (int) me.getX();
		int y = (int) me.getY();
		touchX = x;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			userScrolled = false;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			// A drag that leaves through the top edge picks the highlighted item. Clearing
			// selectedIndex afterwards stops the same drag from picking it again.
			if (y <= 0 && selectedIndex >= 0) {
				// Dragged up from the candidates view. This means the user is choosing
				// the corresponding suggestion.
				keyboardService.pickSuggestion(selectedIndex, suggestions);
				selectedIndex = -1;
			}
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			// On release without a drag, the item is the one whose start lies before the touch's
			// content position while the next item's start lies at or after it. With starts 0, 140
			// and 300, a touch at 200 falls between 140 and 300 and picks index 1. If no pair
			// matches, the index set while highlighting in onDraw is used.
			if (!userScrolled) {
				// Find the item whose start lies just before the touch point
				for (int i = 1; i < suggestions.size(); i++) {
					if (touchX + getScrollX() <= itemStarts[i]
							&& touchX + getScrollX() > itemStarts[i - 1]) {
						selectedIndex = i - 1;
						break;
					}
				}
				if (selectedIndex >= 0) {
					keyboardService.pickSuggestion(selectedIndex, suggestions);
				}
			}
			// Clearing the selection and the touch position removes the highlight on the next
			// draw.
			selectedIndex = -1;
			resetTouch();
			requestLayout();
			break;

		default:
			break;
		}

		return true;
	}

	public void setCurrentKeyboard(CustomKeyboard currentKeyboard) {
		this.currentKeyboard = currentKeyboard;
	}

	public void setService(SoftKeyboard softKeyboard) {
		this.keyboardService = softKeyboard;
	}

	
}
