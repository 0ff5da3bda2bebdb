package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.content.Context;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.baseclass.LoadStateListener;
import com.talvetor.common.baseclass.PagedListFragment;
import com.talvetor.common.util.BaseListLoader;
import com.talvetor.common.util.StringUtil;
import com.talvetor.common.util.TimeUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DocWaitingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的候诊：候诊输入界面最近保存的就诊卡号（历史记录的第一条）所在的候诊队列，一页取完
 */
public class MyWaitingListFragment extends PagedListFragment<DocWaitingEntity>
		implements AbsListView.OnScrollListener, LoadStateListener,
		com.handmark.pulltorefresh.library.f<ListView> {

	private com.handmark.pulltorefresh.library.h refreshView = null;
	private String lastUpdateText = "";
	private Handler refreshHandler = new Handler();
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};
	@Inject
	ServerStub serverStub;

	public static Fragment newInstance() {
		return new MyWaitingListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_waiting_info_list,
				container, false);
		refreshView = (com.handmark.pulltorefresh.library.h) view
				.findViewById(R.id.waitingInfoList);
		// 只有一页，只需下拉刷新
		refreshView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnScrollListener(this);
		refreshView.b(getString(R.string.pull_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.c(getString(R.string.refreshing_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.d(getString(R.string.release_label),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.a(R.style.pull_to_flash_text_appearance,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.b(R.style.pull_to_flash_sub_text_appearance,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refreshView.a(
				getResources().getDrawable(R.drawable.spinner_20_inner_holo),
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		setLoadStateListener(this);

		loadingView = (ProgressBar) view.findViewById(R.id.paged_loading);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		loadingView.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	protected void setupListView(Activity activity, ListView lv) {
		super.setupListView(activity, lv);
		lv.setBackgroundResource(R.drawable.global_bg);
		lv.setDivider(null);
		lv.setCacheColorHint(0);
		lv.setSelector(getResources().getDrawable(
				R.drawable.common_transparent_bg_selector));
	}

	@Override
	protected String getEmptyText() {
		return getString(R.string.no_waiting_info);
	}

	@Override
	public Loader<List<DocWaitingEntity>> onCreateLoader(int i, Bundle bundle) {
		// 候诊输入界面把卡号历史存为"最新,较早,...,"
		String history = getActivity().getSharedPreferences(
				"historyReportSearch", Context.MODE_PRIVATE).getString(
				"historyWaitNumValue", "");
		return new MyWaitingLoader(this, getActivity(), items,
				history.split(",")[0]);
	}

	@Override
	public void onLoadComplete() {
		refreshView.k();
		lastUpdateText = getString(R.string.last_updated_label)
				+ TimeUtil.getCurrentTime();
		loadingView.setVisibility(View.GONE);
		if (items.isEmpty()) {
			refreshView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// 每30秒刷新一次
		refreshHandler.postDelayed(refreshTask, 30 * 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		refreshHandler.removeCallbacks(refreshTask);
	}

	@Override
	public void onLoadStart() {
		if (items.isEmpty()) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		getPagingView().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		this.refreshView.a(lastUpdateText,
				PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		refresh();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		refreshView.k();
	}

	@Override
	protected BaseItemAdapter<DocWaitingEntity> createAdapter(
			List<DocWaitingEntity> list) {
		return new DocWaitingAdapter(getActivity(), list);
	}

	/** 按卡号一次取完我的候诊队列；没有卡号时不请求服务器 */
	static class MyWaitingLoader extends BaseListLoader<DocWaitingEntity> {
		final MyWaitingListFragment fragment;
		final String cardNo;

		MyWaitingLoader(MyWaitingListFragment fragment, Context context,
				List<DocWaitingEntity> list, String cardNo) {
			super(context, list);
			this.fragment = fragment;
			this.cardNo = cardNo;
		}

		@Override
		public Object loadData() throws Exception {
			fragment.pager.setTotalPageNumber(1);
			if (StringUtil.isEmpty(cardNo)) {
				return new ArrayList<DocWaitingEntity>();
			}
			return fragment.serverStub.getMyWaitingList(cardNo);
		}
	}
}
