/*
 * Wraps a ParallaxScrollListView in a pull-to-refresh container and acts as its own two-way
 * refresh listener once an adapter is set. A pull puts the RefreshableAdapter's pull-down or
 * pull-up request on the app-wide request queue, tagged with the hosting context's class name, or
 * completes at once when the adapter's text for that direction is empty. When extras are enabled,
 * loading layouts are built for use inside the list. onRefreshing then swaps the container's
 * loading layout for the in-list one, and onReset swaps it back.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.util.Logger;

//拉动式刷新的视差列表(带上提和下拉功能的ListView)
public class PullToRefreshParallaxListView extends com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase<ParallaxScrollListView> 
															       implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ParallaxScrollListView> {

	/**
	 * Holds the same object as the list's adapter, cast to RefreshableAdapter; it stays null until
	 * setAdapter, and both pull callbacks throw while it is null.
	 */
	protected RefreshableAdapter adapter;
	protected boolean isRefreshHeader = true;
	
	public PullToRefreshParallaxListView(Context context) {
		super(context);
		initView();
	}

	public PullToRefreshParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PullToRefreshParallaxListView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode) {
		super(context, mode);
		initView();
	}

	public PullToRefreshParallaxListView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode, com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		initView();
	}

	private void initView() {
		// Applies the monospace typeface to both the start and end loading layouts through one
		// proxy.
		getLoadingLayoutProxy(true, true).setTextTypeface(Typeface.MONOSPACE);
	}
	
	@Override
	protected ParallaxScrollListView createRefreshableView(Context context, AttributeSet attrs) {
		// Every list made here carries the android.R.id.list id.
		return createListViewWithId(context, attrs);
	}
	
	@Override
	protected void handleStyledAttributes(TypedArray attrs) {
		super.handleStyledAttributes(attrs);
		
		// Reads the boolean at index 14 of the styled array, defaulting to true; when it is false
		// no in-list loading views are built, and onReset, onRefreshing and the proxy fall back to
		// base behaviour.
		extrasEnabled = attrs.getBoolean(14, true);
		if (extrasEnabled) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			// Create Loading Views ready for use later
			lvHeaderLayout = new FrameLayout(getContext());
			// Turns off clipping so the header loading view can draw outside its frame.
			lvHeaderLayout.setClipChildren(false);
			// Both in-list loading views start GONE, so the list shows no loading row until
			// onRefreshing makes one visible.
			headerLoadingView = createLoadingLayout(getContext(), com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START, attrs);
			headerLoadingView.setVisibility(View.GONE);
			lvHeaderLayout.addView(headerLoadingView, lp);
			((ParallaxScrollListView) getRefreshableView()).addHeaderView(lvHeaderLayout, null, false);

			// The footer frame is built here but not added to the list; callers reach it through
			// getLvFooterLayout.
			lvFooterLayout = new FrameLayout(getContext());
			footerLoadingView = createLoadingLayout(getContext(), com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END, attrs);
			footerLoadingView.setVisibility(View.GONE);
			lvFooterLayout.addView(footerLoadingView, lp);

			/**
			 * If the value for Scrolling While Refreshing hasn't been explicitly set via XML,
			 * enable Scrolling While Refreshing.
			 */
			if (!attrs.hasValue(13)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}

	}
	
	@Override
	protected void onReset() {
		// Without extras there is no in-list view to hide, so only the base reset runs.
		if (!extrasEnabled) {
			super.onReset();
		} else {
			int selection, scrollToY;
			boolean selectionWasPositionZero;
			com.handmark.pulltorefresh.library.internal.LoadingLayout originalLoadingLayout, listViewLoadingView;

			switch (getCurrentMode()) {
			case PULL_FROM_END:
			case MANUAL_REFRESH_ONLY:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingView = footerLoadingView;
				// Last item index, e.g. 20 items gives selection 19.
				selection = ((ParallaxScrollListView) getRefreshableView()).getCount() - 1;
				scrollToY = getFooterSize();

				// If the ListView is scrolled within 1 item of the bottom, we can
				// assume that
				// it's at the bottom. This allows for user error when trying to
				// scroll to the
				// bottom, and still get the Last Updated auto-set
				int lastVisiblePosition = ((ParallaxScrollListView) getRefreshableView()).getLastVisiblePosition();
				// Example: last visible 18 with selection 19 gives a difference of 1, so the list
				// counts as at the bottom.
				selectionWasPositionZero = (Math.abs(lastVisiblePosition - selection) <= 1);
				break;

			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingView = headerLoadingView;
				// Negative offset for the header side, the opposite sign of the footer branch.
				scrollToY = -getHeaderSize();
				int firstVisible = ((ParallaxScrollListView) getRefreshableView()).getFirstVisiblePosition();
				// First visible position 0 or 1 counts as at the top; 2 does not.
				selectionWasPositionZero = (Math.abs(firstVisible - 0) <= 1);
				selection = 0;
				break;
			}

			// The swap is undone only if onRefreshing actually showed the in-list view.
			if (listViewLoadingView.getVisibility() == View.VISIBLE) {
				// Brings back the container layout's views that onRefreshing hid with
				// hideAllViews.
				originalLoadingLayout.showInvisibleViews();
				listViewLoadingView.setVisibility(View.GONE);

				// The list is not repositioned after a manual refresh.
				if (selectionWasPositionZero && getState() != com.handmark.pulltorefresh.library.PullToRefreshBase.State.MANUAL_REFRESHING) {
					((ParallaxScrollListView) getRefreshableView()).setSelection(selection);
					setHeaderScroll(scrollToY);
				}
			}

			// Finally, call up super
			super.onReset();
		}
	}

	@Override
	public final com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
		return com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation.VERTICAL;
	}

	@Override
	public void onRefreshing(boolean doScroll) {
		// The library calls the refresh listener only after a pull by touch, so setRefreshing()
		// starts the pull-down load here.
		if (getState() == com.handmark.pulltorefresh.library.PullToRefreshBase.State.MANUAL_REFRESHING) {
			// This runs before the fallback checks below, so a manual refresh starts the load even
			// with extras off or an empty adapter.
			onPullDownToRefresh(this);
		}
		ListAdapter adapter = ((ParallaxScrollListView) getRefreshableView()).getAdapter();

		// Any of these cases uses the base behaviour with the container's own loading layout.
		if (!extrasEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}

		// Passes false so the base class does not scroll; positioning is done below against the
		// in-list view.
		super.onRefreshing(false);

		final int selection, scrollToY;
		final com.handmark.pulltorefresh.library.internal.LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;

		switch (getCurrentMode()) {
		case MANUAL_REFRESH_ONLY:
		case PULL_FROM_END:
			origLoadingView = getFooterLayout();
			listViewLoadingView = footerLoadingView;
			oppositeListViewLoadingView = headerLoadingView;
			selection = ((ParallaxScrollListView) getRefreshableView()).getCount() - 1;
			// Example: scrollY 150 with footer size 100 gives 50.
			scrollToY = getScrollY() - getFooterSize();
			break;
		case PULL_FROM_START:
		default:
			origLoadingView = getHeaderLayout();
			listViewLoadingView = headerLoadingView;
			oppositeListViewLoadingView = footerLoadingView;
			// Example: scrollY -150 with header size 100 gives -50.
			scrollToY = getScrollY() + getHeaderSize();
			selection = 0;
			break;
		}

		// The container's loading layout is reset and fully hidden, so only the in-list loading
		// view shows progress.
		origLoadingView.reset();
		origLoadingView.hideAllViews();

		// Hide the opposite loading view and show the one we are going to use
		oppositeListViewLoadingView.setVisibility(View.GONE);
		listViewLoadingView.setVisibility(View.VISIBLE);
		// Puts the chosen in-list loading view into its refreshing display.
		listViewLoadingView.refreshing();

		// Refresh the ListView
		if (doScroll) {
			// Keeps the base class from toggling loading-layout visibility while the scroll below
			// settles.
			disableLoadingLayoutVisibilityChanges();

			setHeaderScroll(scrollToY);

			((ParallaxScrollListView) getRefreshableView()).setSelection(selection);

			// Animates the container offset back to 0 after the list is moved to the edge item.
			smoothScrollTo(0);
		}
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ParallaxScrollListView> refreshView) {
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		// An empty pull-down text means there is nothing to load, so the refresh ends at once.
		if (TextUtils.isEmpty(adapter.getPullDownText())) {
			onRefreshComplete();
		} else {
			// Example tag: the simple class name of the hosting Activity.
			AppContext.getInstance().addToRequestQueue(adapter.getPullDownLayout(),
					getContext().getClass().getSimpleName());
			Logger.info("lllllllllll", getContext().getClass().getSimpleName());
		}
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ParallaxScrollListView> refreshView) {
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		if (TextUtils.isEmpty(adapter.getPullUpText())) {
			onRefreshComplete();
		} else {
			AppContext.getInstance().addToRequestQueue(adapter.getPullUpLayout(),
					getContext().getClass().getSimpleName());
		}

	}

	/**
	 * The cast requires createListView to return a ParallaxScrollListView; an override that
	 * returns any other ListView fails here with ClassCastException.
	 */
	protected ParallaxScrollListView createListViewWithId(Context context, AttributeSet attrs) {
		ListView lv = createListView(context, attrs);
		lv.setId(android.R.id.list);
		return (ParallaxScrollListView) lv;
	}
	
	/**
	 * The in-list header and footer loading views stay null unless extras were enabled while
	 * styled attributes were handled.
	 */
	private com.handmark.pulltorefresh.library.internal.LoadingLayout headerLoadingView;
	private com.handmark.pulltorefresh.library.internal.LoadingLayout footerLoadingView;
	private FrameLayout lvHeaderLayout;
	private FrameLayout lvFooterLayout;
	/**
	 * onReset and onRefreshing use the loading views when this is true, so
	 * setIsExtrasEnabled(true) needs them to exist already.
	 */
	private boolean extrasEnabled;

	@Override
	protected com.handmark.pulltorefresh.library.LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		com.handmark.pulltorefresh.library.LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);
		// Adds the in-list views to the proxy so text and typeface settings reach them as well,
		// but only for the ends the current mode shows.
		if (extrasEnabled) {
			com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode = getMode();
			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(headerLoadingView);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(footerLoadingView);
			}
		}
		return proxy;
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must be a RefreshableAdapter; any other type throws ClassCastException, and
		// null fails on the next line.
		this.adapter = (RefreshableAdapter) adapter;
		// Gives the adapter a back reference to this view.
		this.adapter.attachRefreshView(this);
		// The view registers itself so that pulls reach onPullDownToRefresh and onPullUpToRefresh.
		setOnRefreshListener(this);
	}
	
	protected ListView createListView(Context context, AttributeSet attrs) {
		return new ParallaxScrollListView(context, attrs);
	}

	public com.handmark.pulltorefresh.library.internal.LoadingLayout getFooterLoadingView() {
		return footerLoadingView;
	}

	public com.handmark.pulltorefresh.library.internal.LoadingLayout getHeaderLoadingView() {
		return headerLoadingView;
	}

	public FrameLayout getLvFooterLayout() {
		return lvFooterLayout;
	}

	public FrameLayout getLvHeaderLayout() {
		return lvHeaderLayout;
	}

	public void setIsRefreshHeader(boolean isRefreshHeader) {
		this.isRefreshHeader = isRefreshHeader;
	}

	public void refreshFromHeader() {
		// Starts the pull-down load directly, without entering the refreshing state or showing a
		// loading view.
		onPullDownToRefresh(this);
	}
	
	public void setIsExtrasEnabled(boolean extrasEnabled) {
		this.extrasEnabled = extrasEnabled;
	}
}
