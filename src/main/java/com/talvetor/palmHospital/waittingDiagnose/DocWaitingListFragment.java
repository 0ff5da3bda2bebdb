/*
 * Shows the expert waiting list as a paged list fed by a WaitingInfoPageTask loader, with
 * pull-down reload and a timed reload. The base paged fragment reports onLoadStart and
 * onLoadComplete through the listener registered in onCreateView. Those callbacks toggle the
 * spinner and empty text, and each completion schedules refreshTask 30 seconds later until onStop
 * cancels it. Scroll events are forwarded to the base paging view, while pull-up only closes its
 * own indicator.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.baseclass.PagedListFragment;
import com.talvetor.common.baseclass.LoadStateListener;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DocWaitingEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 专家候诊列表
 */

public class DocWaitingListFragment extends PagedListFragment<DocWaitingEntity>
		implements AbsListView.OnScrollListener, LoadStateListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private final String listTag = getPageTag();
	private final String emptyText = "";
	private PullToRefreshListView refreshView = null;
	private String lastUpdateText = "";
	int pageSize = 10;

	/**
	 * The handler and runnable are fields so that removeCallbacks can find the exact task that was
	 * posted.
	 */
	private Handler refreshHandler = new Handler();
	private Runnable refreshTask = new RefreshRunnable(this);
	@Inject
	ServerStub serverStub;

	public static Fragment newInstance() {
		return new DocWaitingListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_waiting_info_list,
				container, false);
		refreshView = (PullToRefreshListView) view
				.findViewById(R.id.waitingInfoList);
		// BOTH enables pulling from either end; the pull-up labels and drawable are blanked below,
		// so that end shows no text or spinner.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshView.setOnRefreshListener(this);
		refreshView.setPullLabel("",
				PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		refreshView.setRefreshingLabel("",
				PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		refreshView.setReleaseLabel("",
				PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		refreshView.setLoadingDrawable(null,
				PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

		refreshView.setOnScrollListener(this);

		refreshView.setPullLabel(getString(R.string.pull_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setRefreshingLabel(getString(R.string.refreshing_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setReleaseLabel(getString(R.string.release_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setLastUpdatedLabel(getString(R.string.last_updated_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		// Next set the Text Appearance and Drawables
		refreshView.setTextAppearance(
				R.style.pull_to_flash_text_appearance,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setSubTextAppearance(
				R.style.pull_to_flash_sub_text_appearance,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setLoadingDrawable(
				getResources().getDrawable(R.drawable.spinner_20_inner_holo),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		// Registering here makes the base class report load start and completion to this fragment.
		setLoadStateListener(this);

		// loadingView and emptyView are inherited fields; the spinner starts visible because the
		// first load has not reported yet.
		loadingView = (ProgressBar) view.findViewById(R.id.paged_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		loadingView.setVisibility(View.VISIBLE);

		return view;
	}

	// 初始化listview样式
	@Override
	protected void setupListView(Activity activity, ListView lv) {
		super.setupListView(activity, lv);
		lv.setBackgroundResource(R.drawable.global_bg);
		lv.setDivider(null);
		// A transparent cache color hint keeps the list from drawing a solid color behind rows while
		// scrolling over global_bg.
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setSelector(getResources().getDrawable(
				R.drawable.common_transparent_bg_selector));
	}

	@Override
	protected String getEmptyText() {
		return getString(R.string.no_waiting_info);
	}

	@Override
	public Loader<List<DocWaitingEntity>> onCreateLoader(int id, Bundle bundle) {

		// The task receives this fragment, the activity and the current item list.
		return new WaitingInfoPageTask(this, getActivity(), items);

	}

	/** 数据加载完成 **/
	@Override
	public void onLoadComplete() {

		// Call onRefreshComplete when the list has been refreshed.
		refreshView.onRefreshComplete();
		// The stored text becomes the last-updated label at the next pull-down.
		lastUpdateText = getString(R.string.last_updated_label)
				+ com.talvetor.common.util.TimeUtil.getCurrentTime();
		loadingView.setVisibility(View.GONE);
		// Only an empty result changes visibility here; a non-empty list keeps its current
		// visibility.
		if (items.isEmpty()) {

			refreshView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// 每30秒刷新一次
		refreshHandler.removeCallbacks(refreshTask);
		// Removing first keeps at most one refresh pending, so completions within 30000 ms of each
		// other do not stack timers.
		refreshHandler.postDelayed(refreshTask, 30 * 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes every pending post of refreshTask, so no delayed refresh fires after stop. Each
		// completed load in onLoadComplete posts it again after 30 * 1000 = 30000 ms.
		refreshHandler.removeCallbacks(refreshTask);
	}

	/** 开始加载数据 **/
	@Override
	public void onLoadStart() {

		// The spinner appears only for an empty list, so timed and pulled reloads of data already
		// on screen do not cover it.
		if (items.isEmpty()) {
			loadingView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Forwards every scroll position to the base paging view.
		getPagingView().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Sets the label from the previous completion before reloading, so the pull shows when
		// data was last refreshed.
		this.refreshView.setLastUpdatedLabel(lastUpdateText,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		// Do work to refresh the list here.
		refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The parameter shadows the field; completing at once closes the pull-up indicator without
		// loading anything.
		refreshView.onRefreshComplete();
	}

	@Override
	protected BaseItemAdapter<DocWaitingEntity> createAdapter(
			List<DocWaitingEntity> list) {
		return new DocWaitingAdapter(getActivity(), list);
	}


}
