/*
 * Adds a header, parked above the top by a negative top margin, and a footer at the end, and moves
 * both only by changing the header's top margin. onInterceptTouchEvent takes over a gesture once
 * startPull sees a drag past the touch slop towards an end that the wrapped AdapterView or
 * ScrollView has reached. onTouchEvent then shifts the margin by half the finger's travel and
 * switches the header or footer between pull and release text. Letting go in the release state
 * calls the listener and holds the view open until the matching complete call. Only one refresh
 * runs at a time, since startPull refuses while either end is refreshing.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtatix.tubar.R;

/**
 * Vertical layout around one list, grid or scroll view. Pulling down at its top shows the header;
 * released once the whole header shows, it starts the OnHeaderRefreshListener. Pulling up at its end
 * does the same with the footer and the OnFooterRefreshListener. The screen ends each with
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * States shared by header and footer: PULL shows the pull prompt, RELEASE the release prompt
	 * once pulled far enough, and REFRESHING the progress bar.
	 */
	private static final int PULL = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	private View headerView;
	private ImageView headerImage;
	private TextView headerText;
	private ProgressBar headerProgress;
	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private int headerHeight;
	private int footerHeight;
	private int headerState = PULL;
	private int footerState = PULL;
	/** 0 while not pulling, 1 pulling down, -1 pulling up. */
	private int pulling = 0;
	/**
	 * lastY is where the finger went down and startY is where the pull began. Both are raw screen
	 * y values.
	 */
	private int lastY;
	private int startY;
	private final int touchSlop;
	/**
	 * Gates only the pull-down; calling headerRefreshing from code ignores it.
	 */
	private boolean refreshEnabled = true;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		addHeader();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		addHeader();
	}

	private void addHeader() {
		setOrientation(VERTICAL);
		// Inflated without attaching so its height can be measured before it is added at index 0,
		// above the content.
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerHeight = measureHeight(headerView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// The header sits above the top edge until pulled into view.
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added here, after the XML children, so it comes last. The content view is
		// then found among the children.
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerHeight = measureHeight(footerView);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// When both kinds are present, atTop and atBottom use adapterView. If there are
			// several children of one kind, the last one wins.
			if (child instanceof AdapterView)
				adapterView = (AdapterView<?>) child;
			else if (child instanceof ScrollView)
				scrollView = (ScrollView) child;
		}
	}

	private static int measureHeight(View view) {
		// UNSPECIFIED lets the view report its natural height, since no parent size is known yet.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	private boolean atTop() {
		if (adapterView != null) {
			View first = adapterView.getChildAt(0);
			// An empty list counts as at the top. Otherwise the first row must be position 0, with
			// its top not above the padding.
			return first == null || adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= adapterView.getPaddingTop();
		}
		// With no content view at all, both ends count as reached.
		return scrollView == null || scrollView.getScrollY() <= 0;
	}

	private boolean atBottom() {
		if (adapterView != null) {
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			return last == null || adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
		}
		// A ScrollView is at its bottom when scrollY plus its height covers its child. A 1000 px
		// child in a 400 px view needs a scrollY of at least 600.
		return scrollView == null || scrollView.getChildCount() == 0
				|| scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight();
	}

	/**
	 * Starts a pull when the finger has moved past the touch slop towards an end the content has
	 * reached, and nothing is refreshing.
	 */
	private boolean startPull(int y) {
		// dy is measured from the touch-down point, so the slop applies to the total travel, not
		// to each move.
		int dy = y - lastY;
		if (headerState == REFRESHING || footerState == REFRESHING)
			return false;
		if (dy > touchSlop && refreshEnabled && headerListener != null && atTop())
			pulling = 1;
		else if (dy < -touchSlop && footerListener != null && atBottom())
			pulling = -1;
		startY = y;
		return pulling != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Raw coordinates stay steady while the margin moves the content under the finger.
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = y;
			pulling = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && pulling == 0) {
			// Returning true takes the rest of the gesture from the child, which then receives a
			// cancel.
			return startPull(y);
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pulling = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moves that arrive here without an intercepted pull, for example over an empty area,
			// may still start one.
			if (pulling == 0 && !startPull(y))
				return true;
			// The content follows the finger at half its speed.
			int offset = (y - startY) / 2;
			// Pull down raises the margin from -headerHeight. With a 60 px header, a 150 px drag
			// gives offset 75 and margin -60 + 75 = 15, and since 75 ≥ 60 the state becomes
			// RELEASE.
			if (pulling > 0) {
				setHeaderMargin(-headerHeight + Math.max(0, offset));
				setHeaderState(offset >= headerHeight ? RELEASE : PULL);
			} else {
				// Pull up makes the margin more negative, which lifts header and content so the
				// footer comes into view. RELEASE needs -offset to be at least footerHeight.
				setHeaderMargin(-headerHeight + Math.min(0, offset));
				setFooterState(-offset >= footerHeight ? RELEASE : PULL);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting the finger, or a cancel, in the RELEASE state starts the refresh. Any other
			// ended pull puts the margin back to -headerHeight, hiding header and footer again.
			if (pulling > 0 && headerState == RELEASE)
				headerRefreshing();
			else if (pulling < 0 && footerState == RELEASE)
				footerRefreshing();
			else if (pulling != 0)
				setHeaderMargin(-headerHeight);
			pulling = 0;
			return true;
		}
		return super.onTouchEvent(e);
	}

	private void setHeaderMargin(int topMargin) {
		// The header's top margin moves everything, because the content and the footer are laid
		// out below the header.
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	private void setHeaderState(int state) {
		headerState = state;
		headerImage.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		// The arrow is flipped in RELEASE to show that letting go will refresh.
		headerImage.setRotation(state == RELEASE ? 180 : 0);
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		headerText.setText(state == PULL ? R.string.pull_to_refresh_pull_label
				: state == RELEASE ? R.string.pull_to_refresh_release_label : R.string.loading);
	}

	private void setFooterState(int state) {
		footerState = state;
		footerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		footerText.setText(state == PULL ? R.string.pull_to_refresh_footer_pull_label
				: state == RELEASE ? R.string.pull_to_refresh_footer_release_label : R.string.pull_to_refresh_footer_refreshing_label);
	}

	/**
	 * Shows the header as refreshing and starts the OnHeaderRefreshListener, as a released pull does.
	 */
	public void headerRefreshing() {
		setHeaderState(REFRESHING);
		// A margin of 0 shows the whole header while it loads.
		setHeaderMargin(0);
		if (headerListener != null)
			headerListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		setFooterState(REFRESHING);
		// Keeps the header hidden and lifts the content by the footer's height, so the whole
		// footer shows below it.
		setHeaderMargin(-headerHeight - footerHeight);
		// Reached only from a released pull-up, which startPull allows only when a footer listener
		// is set.
		footerListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		setHeaderState(PULL);
		// The margin is left alone while the footer is still loading, so the footer stays visible.
		if (footerState != REFRESHING)
			setHeaderMargin(-headerHeight);
	}

	public void onFooterRefreshComplete() {
		setFooterState(PULL);
		if (headerState != REFRESHING)
			setHeaderMargin(-headerHeight);
	}

	/**
	 * Ends the footer's load when footer is true, else the header's.
	 */
	public void onRefreshComplete(boolean footer) {
		if (footer)
			onFooterRefreshComplete();
		else
			onHeaderRefreshComplete();
	}

	/**
	 * Turns the pull-down at the top on or off; the pull-up at the end stays.
	 */
	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}
}
