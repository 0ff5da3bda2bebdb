/*
 * Covers the waiting-queue feature: the card-number input, with its history kept in
 * SharedPreferences, and WaitingClinicActivity, whose tabs swap a PagedListFragment subclass into
 * doct_list_container. open() builds the activity, switches tab when asked, flushes fragment
 * transactions and waits for paged_loading to disappear, so list checks run on a loaded first
 * page. texts() flattens the visible TextViews of a row, so rows are checked by content rather
 * than by layout. The remaining tests drive paging, pull-to-refresh and a 30-second reload through
 * the fragment's pager and the main looper's clock.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import static com.talvetor.palmHospital.ServerRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.baseclass.PagedListFragment;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.ServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitingTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Walks depth-first, parent before children. A view that is not VISIBLE drops its whole
	 * subtree, so labels under hidden parents never appear. For a view that is not a ViewGroup,
	 * the loop runs zero times.
	 */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/**
	 * The value is a comma-terminated list, newest first; commit() writes it synchronously, so the
	 * activity reads it when it starts.
	 */
	static void history(String cards) {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("historyReportSearch",
				Context.MODE_PRIVATE).edit().putString("historyWaitNumValue", cards).commit();
	}

	static String saved() {
		// Returns null when nothing is stored.
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(
				"historyReportSearch", Context.MODE_PRIVATE).getString("historyWaitNumValue", null);
	}

	/** Opens the queue screen on a tab (0: the default, mine) and waits for its first page. */
	static PagedListFragment<?> open(ActivityController<WaitingClinicActivity> c, int tab) throws Exception {
		FragmentActivity a = c.setup().get();
		// tab is the id of a tab view; 0 keeps the default tab.
		if (tab != 0) {
			a.findViewById(tab).performClick();
		}
		// Makes the fragment swap caused by the tab click happen now, so findFragmentById returns
		// the new fragment.
		a.getSupportFragmentManager().executePendingTransactions();
		final PagedListFragment<?> f = (PagedListFragment<?>) a.getSupportFragmentManager()
				.findFragmentById(R.id.doct_list_container);
		if (tab != 0) { // the default tab may have loaded during setup
			assertEquals(View.VISIBLE, f.getView().findViewById(R.id.paged_loading).getVisibility());
		}
		// Waits until the first page has finished loading.
		waitFor(() -> f.getView().findViewById(R.id.paged_loading).getVisibility() == View.GONE);
		return f;
	}

	static List<String> row(PagedListFragment<?> f, int i) {
		ListView lv = f.getListView();
		// Builds a fresh row with no convertView, so no state carries over from another row.
		return texts(lv.getAdapter().getView(i, null, lv));
	}

	static ActivityController<WaitingClinicActivity> clinic() {
		return Robolectric.buildActivity(WaitingClinicActivity.class);
	}

	@Test
	public void cardNumberIsRequiredThenSavedAndItsQueueOpens() throws Exception {
		history("10002,");
		WaitingInputActivity a = Robolectric.setupActivity(WaitingInputActivity.class);
		a.cardNumInput.requestFocus();
		// A blank entry counts as empty: a toast appears and nothing starts.
		a.cardNumInput.setText(" ");
		a.findViewById(R.id.button1).performClick();
		assertEquals("就诊卡号不能为空!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		a.cardNumInput.setText("10001");
		a.findViewById(R.id.button1).performClick();
		// The new number goes first: "10001," followed by the earlier "10002,".
		assertEquals("10001,10002,", saved());
		assertEquals(WaitingClinicActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// a saved number that is not the newest: my queue is still the typed number's
		a.cardNumInput.setText("10002");
		a.findViewById(R.id.button1).performClick();
		// Entering a number already in the history leaves the order as it was; 10002 is not moved
		// to the front.
		assertEquals("10001,10002,", saved());
		PagedListFragment<?> f = open(Robolectric.buildActivity(WaitingClinicActivity.class,
				shadowOf(a).getNextStartedActivity()), 0);
		assertTrue(f instanceof MyWaitingListFragment);
		// Card 10002 has three queue entries.
		assertEquals(3, f.getListView().getAdapter().getCount());
		assertTrue(row(f, 0).contains("眼科"));
		assertTrue(row(f, 2).contains("疼痛专病"));
	}

	@Test
	public void historyKeepsTenNewestAndOffersThemOnFocus() {
		// Eleven numbers are stored, one more than the history keeps.
		history("11,10,9,8,7,6,5,4,3,2,1,");
		WaitingInputActivity a = Robolectric.setupActivity(WaitingInputActivity.class);
		assertEquals("11", a.cardNumInput.getText().toString());
		// Starting the screen fills in the newest number and writes back only ten, so the oldest,
		// "1", is dropped.
		assertEquals("11,10,9,8,7,6,5,4,3,2,", saved());
		assertEquals(10, a.cardNumInput.getAdapter().getCount());
		a.cardNumInput.requestFocus();
		// Focusing the field shows the drop-down with the saved numbers.
		assertTrue(a.cardNumInput.isPopupShowing());
	}

	@Test
	public void tabsHighlightShowTheirListAndTheOneBackArrowCloses() throws Exception {
		ActivityController<WaitingClinicActivity> c = clinic().setup();
		WaitingClinicActivity a = c.get();
		TextView my = a.findViewById(R.id.tv_my_waiting_info), special = a.findViewById(R.id.tv_special_waiting_info);
		// The selected tab's text is white; an unselected tab uses the action_bar_bg colour.
		assertEquals(Color.WHITE, my.getCurrentTextColor());
		special.performClick();
		// recreated, e.g. on rotation, it keeps the tab with its list
		a = c.recreate().get();
		// After recreation, pending transactions are flushed before the restored fragment is
		// looked up.
		a.getSupportFragmentManager().executePendingTransactions();
		my = a.findViewById(R.id.tv_my_waiting_info);
		special = a.findViewById(R.id.tv_special_waiting_info);
		assertEquals(Color.WHITE, special.getCurrentTextColor());
		assertEquals(a.getResources().getColor(R.color.action_bar_bg), my.getCurrentTextColor());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.doct_list_container)
				instanceof PagedWaitingInfoFragment);
		// Neither the up option nor the home option is set, so the custom view's button is the
		// only back arrow.
		assertEquals(0, a.getActionBar().getDisplayOptions()
				& (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME));
		a.getActionBar().getCustomView().findViewById(R.id.actionbar_home_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void unknownCardShowsTheEmptyText() throws Exception {
		PagedListFragment<?> f = open(Robolectric.buildActivity(WaitingClinicActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WaitingClinicActivity.class)
						.putExtra(MyWaitingListFragment.EXTRA_CARD_NUM, "99999")), 0);
		TextView empty = f.getView().findViewById(android.R.id.empty);
		assertEquals("暂无候诊信息", empty.getText().toString());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void expertQueuePagesByTenAndMarksNoCurrentNumber() throws Exception {
		final PagedListFragment<?> f = open(clinic(), R.id.tv_expert_waiting_info);
		assertEquals(10, f.getListView().getAdapter().getCount());
		// Row 0 shows the department, the doctor, current number 3 and a waiting count of 4.
		assertTrue(row(f, 0).containsAll(List.of("乳腺外科", "王建国", "3", "候诊人数：4")));
		assertTrue(row(f, 3).contains("暂无候诊信息"));
		// Row 3 has no current number; it shows the empty-queue text, and no "0" in its place.
		assertFalse(row(f, 3).contains("0"));
		// Selecting the last row, index 9, asks for page 2, which adds three rows: 10 + 3 = 13.
		f.getListView().setSelection(9);
		waitFor(() -> f.getListView().getAdapter().getCount() == 13);
		// a row reused from an entry without a number shows the number again
		ListView lv = f.getListView();
		// Row 12 is drawn into the view used for row 3, so its number labels must be shown again.
		View reused = lv.getAdapter().getView(12, lv.getAdapter().getView(3, null, lv), lv);
		assertTrue(texts(reused).containsAll(List.of("当前就诊号：", "27", "号")));
		// Selecting row 12 asks for a third page, which does not exist.
		f.getListView().setSelection(12); // no page 3
		// 40 rounds of a 5 ms sleep followed by idling give the request time to come back; the
		// pager must still be on page 2.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, f.pager.getCurrentPage());
	}

	@Test
	public void specialQueueIsTypeTwoInDoctorRows() throws Exception {
		PagedListFragment<?> f = open(clinic(), R.id.tv_special_waiting_info);
		assertEquals(10, f.getListView().getAdapter().getCount());
		assertTrue(row(f, 0).containsAll(List.of("乳腺肿瘤专病", "钱文")));
	}

	@Test
	public void normalQueueShowsTwoCharactersOfTheSession() throws Exception {
		PagedListFragment<?> f = open(clinic(), R.id.tv_normal_waiting_info);
		// The normal queue has five entries, so it fits on one page.
		assertEquals(5, f.getListView().getAdapter().getCount());
		assertTrue(row(f, 0).containsAll(List.of("内科", "(上午)", "12")));
		assertTrue(row(f, 2).contains("(下午)"));
		assertTrue(row(f, 4).contains("(晚)"));
		// a row reused for an entry with no session drops the old one
		ListView lv = f.getListView();
		// Row 3 has no session; drawn into row 0's view, it must drop the "(上午)" label.
		assertFalse(texts(lv.getAdapter().getView(3, lv.getAdapter().getView(0, null, lv), lv)).contains("(上午)"));
	}

	@Test
	public void pullDownRefreshesFromTheFirstPage() throws Exception {
		final PagedListFragment<?> f = open(clinic(), R.id.tv_expert_waiting_info);
		ViewGroup ptr = f.getView().findViewById(R.id.waitingInfoList);
		// The finger goes down at y=10 and moves to 40, then to 400, a 390 px pull. At the third
		// event the header shows the release-to-refresh text; lifting the finger starts the
		// refresh.
		float[] ys = { 10, 40, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// The arguments are downTime 0, eventTime i, the action, x=100, the y value and
			// metaState 0.
			ptr.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, ys[i], 0));
			if (i == 2) {
				assertTrue(texts(ptr.getChildAt(0)).contains("松开立即刷新"));
			}
		}
		assertTrue(texts(ptr.getChildAt(0)).contains("正在刷新…"));
		// The refresh resets the pager to page 0 until the first page arrives again.
		assertEquals(0, f.pager.getCurrentPage());
		waitFor(() -> f.pager.getCurrentPage() == 1);
		// Afterwards the header is hidden and the list is back to one page of ten rows.
		assertEquals(View.GONE, ptr.getChildAt(0).getVisibility());
		assertEquals(10, f.getListView().getAdapter().getCount());
	}

	@Test
	public void reloadsThirtySecondsAfterTheLastLoadUntilStopped() throws Exception {
		// Runs the same timing schedule on each of the three public queue tabs.
		for (int tab : new int[] { R.id.tv_expert_waiting_info, R.id.tv_special_waiting_info, R.id.tv_normal_waiting_info }) {
			ActivityController<WaitingClinicActivity> c = clinic();
			final PagedListFragment<?> f = open(c, tab);
			// a pull-down while a reload is pending
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<?>) f).onPullDownToRefresh(null);
			// The pull-down load restarts the timer.
			waitFor(() -> f.pager.getCurrentPage() == 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
			// 29 s after the pull-down there has been no reload. A timer still counted from the
			// first load would have fired 20 s into this wait.
			assertEquals(1, f.pager.getCurrentPage());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// At 30 s the pager drops to 0, which means a reload has started.
			assertEquals(0, f.pager.getCurrentPage());
			waitFor(() -> f.pager.getCurrentPage() == 1);
			// Pausing and stopping the activity stops the timer, so 60 more seconds bring no
			// reload.
			c.pause().stop();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			assertEquals(1, f.pager.getCurrentPage());
		}
	}
}
