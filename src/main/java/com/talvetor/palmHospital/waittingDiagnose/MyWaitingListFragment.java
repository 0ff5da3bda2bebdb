/*
 * Reuses the parent waiting-list fragment and swaps in a loader that fetches the queues for the
 * card number in the hosting activity's intent, all in a single page.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;

import com.talvetor.common.util.BaseListLoader;
import com.talvetor.common.util.StringUtil;
import com.talvetor.server.entity.DocWaitingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的候诊：候诊输入界面刚刚确认的就诊卡号所在的候诊队列，一页取完
 */
public class MyWaitingListFragment extends DocWaitingListFragment {
	/** 候诊输入界面打开排队候诊时带上的就诊卡号 */
	public static final String EXTRA_CARD_NUM = "cardNum";

	public static Fragment newInstance() {
		return new MyWaitingListFragment();
	}

	@Override
	public Loader<List<DocWaitingEntity>> onCreateLoader(int id, Bundle bundle) {
		// The card number is read from the activity's intent whenever a loader is made; a missing
		// extra gives null, which the loader treats as no card.
		return new MyWaitingLoader(this, getActivity(), items,
				getActivity().getIntent().getStringExtra(EXTRA_CARD_NUM));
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
			// One total page is set before any request, even with no card number, so paging never
			// asks for a second page.
			fragment.pager.setTotalPageNumber(1);
			if (StringUtil.isEmpty(cardNo)) {
				return new ArrayList<DocWaitingEntity>();
			}
			return fragment.serverStub.getMyWaitingList(cardNo);
		}
	}
}
