/*
 * Lays out three children in one place and moves only the content's translationX: the menu is
 * pinned to the left edge and the secondary menu to the right, both beneath the content. Touches
 * pass first through onInterceptTouchEvent, which decides when a horizontal drag begins, then
 * through onTouchEvent, which follows the finger within the menu width and on release settles
 * through moveTo. moveTo is the one place that changes state and starts a slide. A layout with a
 * changed size re-applies the offset for the current state.
 */
package com.valtatix.tubar.common.slidingMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.valtatix.tubar.R;

/**
 * Content above a menu on the left and a secondary menu on the right. Dragging the content
 * sideways, or showMenu / showSecondaryMenu, slides it over to uncover one of them; a tap on the
 * uncovered content or showContent slides it back.
 */
public class SlidingMenu extends ViewGroup {
	/**
	 * Values of state. moveTo sets state at the start of a move, so isMenuShowing changes before
	 * any slide has ended.
	 */
	private static final int CONTENT = 0;
	private static final int MENU = 1;
	private static final int SECONDARY = 2;
	/**
	 * Values of touchMode. Any other value, including the default 0, acts as margin mode in
	 * canStartDrag.
	 */
	private static final int TOUCHMODE_FULLSCREEN = 1;
	private static final int TOUCHMODE_NONE = 2;

	private View content;
	private View menu;
	private View secondaryMenu;
	private int behindOffset;
	private int behindWidth;
	private int touchMode;
	private final int touchSlop;
	/**
	 * Width of the edge strip for margin mode, 48 dp in pixels; at density 2.0 that is 96.
	 */
	private final int touchMargin;
	private int state = CONTENT;
	private float downX;
	private float downY;
	/**
	 * Content translation at ACTION_DOWN, so a drag that starts on an open menu continues from its
	 * current offset rather than from 0.
	 */
	private float startOffset;
	private boolean dragging;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchMargin = (int) (48 * context.getResources().getDisplayMetrics().density);
		// Indices follow the slidingMenu styleable: 3 behindOffset, 4 behindWidth, 6 touchModeAbove.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.slidingMenu);
		behindOffset = a.getDimensionPixelSize(3, 0);
		behindWidth = a.getDimensionPixelSize(4, 0);
		touchMode = a.getInt(6, 0);
		a.recycle();
	}

	public void setContent(View view) {
		if (content != null)
			removeView(content);
		content = view;
		addView(view);
	}

	public void setMenu(View view) {
		if (menu != null)
			removeView(menu);
		menu = view;
		// Menus go in at index 0, beneath the content, which setContent appends last so that it
		// draws on top.
		addView(view, 0);
		// An offset of 0 hides both menus until the next move uncovers one.
		updateBehind(0);
	}

	public void setSecondaryMenu(View view) {
		if (secondaryMenu != null)
			removeView(secondaryMenu);
		secondaryMenu = view;
		addView(view, 0);
		updateBehind(0);
	}

	/**
	 * How far the content moves: behindWidth if set, else the width less behindOffset.
	 */
	private int menuWidth() {
		// Example: width 1080, behindOffset 200 and behindWidth 0 give 880. Before the first
		// measure the width is 0, so the result can be negative.
		return behindWidth > 0 ? behindWidth : getMeasuredWidth() - behindOffset;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		// Both menus get the same exact width, and the clamp covers a negative menuWidth.
		int behindSpec = MeasureSpec.makeMeasureSpec(Math.max(0, menuWidth()), MeasureSpec.EXACTLY);
		if (content != null)
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		if (menu != null)
			menu.measure(behindSpec, heightSpec);
		if (secondaryMenu != null)
			secondaryMenu.measure(behindSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (content != null)
			content.layout(0, 0, width, height);
		if (menu != null)
			menu.layout(0, 0, menu.getMeasuredWidth(), height);
		if (secondaryMenu != null)
			secondaryMenu.layout(width - secondaryMenu.getMeasuredWidth(), 0, width, height);
		// A size change alters menuWidth, so the offset for the current state is set again at
		// once, without animation.
		if (changed && content != null)
			moveTo(state == MENU ? menuWidth() : state == SECONDARY ? -menuWidth() : 0, state, false);
	}

	/**
	 * Shows the menu on the side the content is moving away from.
	 */
	private void updateBehind(float side) {
		// A positive side means the content moved right, uncovering the left menu. A negative side
		// uncovers the secondary menu, and 0 hides both.
		if (menu != null)
			menu.setVisibility(side > 0 ? VISIBLE : INVISIBLE);
		if (secondaryMenu != null)
			secondaryMenu.setVisibility(side < 0 ? VISIBLE : INVISIBLE);
	}

	private void moveTo(float target, int newState, boolean animate) {
		state = newState;
		if (content == null)
			return;
		// When closing, the target is 0, so the current translation decides instead: content at
		// 300 keeps the left menu visible while it slides back.
		updateBehind(target != 0 ? target : content.getTranslationX());
		// Cancels a running slide so that it cannot overwrite this target.
		content.animate().cancel();
		if (animate)
			content.animate().translationX(target).setDuration(250);
		else
			content.setTranslationX(target);
	}

	public void showMenu(boolean animate) {
		if (menu != null)
			moveTo(menuWidth(), MENU, animate);
	}

	public void showSecondaryMenu(boolean animate) {
		if (secondaryMenu != null)
			moveTo(-menuWidth(), SECONDARY, animate);
	}

	public void showContent(boolean animate) {
		moveTo(0, CONTENT, animate);
	}

	/**
	 * True while either menu is shown.
	 */
	public boolean isMenuShowing() {
		return state != CONTENT;
	}

	/**
	 * A drag may start from an open menu anywhere; from the content in full-screen mode anywhere,
	 * in margin mode only at the edge on the side of the menu it uncovers.
	 */
	private boolean canStartDrag(float dx) {
		// With a menu open, a drag in either direction is allowed, since it may close the menu.
		if (state != CONTENT)
			return true;
		if (touchMode == TOUCHMODE_NONE)
			return false;
		// Example in margin mode with a 96 px margin: a rightward drag from x 50 may open the
		// menu, but one from x 300 may not.
		if (dx > 0 && menu != null)
			return touchMode == TOUCHMODE_FULLSCREEN || downX < touchMargin;
		if (dx < 0 && secondaryMenu != null)
			return touchMode == TOUCHMODE_FULLSCREEN || downX > getWidth() - touchMargin;
		return false;
	}

	private boolean onContent(float x) {
		// The content spans the screen from its translation to the width plus that translation.
		// With width 1080 and translation 880, only x from 880 counts.
		return content != null && x >= content.getTranslationX() && x <= getWidth() + content.getTranslationX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			startOffset = content == null ? 0 : content.getTranslationX();
			dragging = false;
			// While a menu is open the uncovered content takes the touch, to close it.
			return state != CONTENT && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A drag starts once the horizontal move passes the slop, outweighs the vertical move
			// and canStartDrag allows it. From then on true is returned, so the framework cancels
			// the child's touch and sends the rest of the gesture to onTouchEvent.
			if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && canStartDrag(dx))
				dragging = true;
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down event. It records the start, and returning true
			// keeps the rest of the gesture in this view.
			onInterceptTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Drag detection runs again here because intercept is not called for events this view
			// already receives itself.
			if (!dragging)
				onInterceptTouchEvent(ev);
			if (dragging && content != null) {
				float min = secondaryMenu != null ? -menuWidth() : 0;
				float max = menu != null ? menuWidth() : 0;
				// The offset is clamped to the menus that exist. With menuWidth 880 and no
				// secondary menu the range is 0 to 880, so a start of 880 dragged 1000 left stops
				// at 0.
				float offset = Math.max(min, Math.min(max, startOffset + ev.getX() - downX));
				updateBehind(offset);
				content.setTranslationX(offset);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// The content settles on the side it has moved more than half way to.
				float offset = content.getTranslationX();
				// With menuWidth 880, an offset of 500 passes 440 and opens the menu, while 300
				// slides back to the content.
				if (offset > menuWidth() / 2f)
					showMenu(true);
				else if (offset < -menuWidth() / 2f)
					showSecondaryMenu(true);
				else
					showContent(true);
			} else if (state != CONTENT && onContent(ev.getX())) {
				showContent(true);
			}
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
