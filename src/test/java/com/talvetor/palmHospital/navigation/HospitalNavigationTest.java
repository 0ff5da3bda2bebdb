/*
 * Drives the hospital-info home screen through Robolectric and checks the screens it leads to: the
 * introduction, the map with its hospital marker and popup menus, and the nearby keyword search.
 * Each test builds a fresh home activity. open() then clicks a view, asserts which activity class
 * the click started and builds that activity from the captured intent, so the next screen gets the
 * same extras a real launch would. Map tests read package-visible fields of
 * ActivityBaiduMapNavigation (baiduMap, infoWindow, popupWindow, poiOverlay) to check state that
 * is not on screen. Search tests idle the main looper so a search can finish and close its
 * progress dialog.
 */
package com.talvetor.palmHospital.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.talvetor.palm.fudanfushuzhongliu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hospital navigation, introduction, map and nearby search, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class HospitalNavigationTest {

	private ActivityHospitalNavigation home() {
		// setup() runs create, start and resume and attaches the window, so the views and the
		// action bar's custom view exist before the tests query them.
		return Robolectric.buildActivity(ActivityHospitalNavigation.class).setup().get();
	}

	/** Clicks a view of the home screen and starts the screen it asks for. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees
		// only what the click just started; if the click started nothing, this is null and the
		// next line fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Building from the captured intent passes its extras through, which is how the next
		// screen learns what to show.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static String text(Activity a, int id) {
		// The cast is unchecked, so the id must belong to a TextView or the test fails with a
		// ClassCastException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsHospitalAndHomeButtonCloses() {
		ActivityHospitalNavigation home = home();
		assertEquals("示例诊所", text(home, R.id.hospital_name));
		assertEquals("4001234567", text(home, R.id.hospital_phone));
		assertTrue(text(home, R.id.bus_route).contains("公交12路"));
		// The home button sits in the action bar's custom view, not among the standard action bar
		// options; clicking it must finish the activity.
		home.getActionBar().getCustomView().findViewById(R.id.actionbar_home_btn).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void introductionShowsHtmlIntroduction() {
		ActivityHospitalIntrodution intro = open(home(), R.id.hospital_info_layout,
				ActivityHospitalIntrodution.class);
		assertEquals("示例诊所", text(intro, R.id.hospital_name));
		assertTrue(text(intro, R.id.hospitalInfoTxt).startsWith("示例诊所是一所综合性医院"));
		assertEquals(View.INVISIBLE, intro.findViewById(R.id.next_item).getVisibility());
	}

	@Test
	public void mapCentresOnHospitalAndMarkerOpensMapApp() {
		ActivityBaiduMapNavigation map = open(home(), R.id.mapNavigationBtn,
				ActivityBaiduMapNavigation.class);
		// The latitude is a double, compared with a tolerance of 1e-9; the zoom is compared
		// exactly.
		assertEquals(31.2, map.baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals(15f, map.baiduMap.getMapStatus().zoom, 0);
		assertEquals(View.GONE, map.findViewById(R.id.nearbySearchBar).getVisibility());
		// The hospital marker must be the first overlay; the nearby-search tests depend on it
		// staying there across searches.
		Marker marker = (Marker) map.baiduMap.getOverlays().get(0);
		// Calls the listener directly instead of simulating a map tap; it must return true and
		// create the info window.
		assertTrue(map.markerClickListener.onMarkerClick(marker));
		assertNotNull(map.infoWindow);
		map.gotoButton.performClick();
		// The go button clears the info window before it starts the geo intent.
		assertNull(map.infoWindow);
		Intent geo = shadowOf(map).getNextStartedActivity();
		// The geo URI carries the latitude, the longitude and the hospital name as its query, in
		// that order.
		assertEquals("geo:31.2,121.45?q=示例诊所", geo.getData().toString());
		// no app takes geo links: the install dialog instead of a crash
		shadowOf(map.getApplication()).checkActivities(true);
		map.gotoButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Opening a popup dims the window to alpha 0.7, and picking a row must both close the popup
	 * and restore alpha 1.0. A listener that does only one of these fails here.
	 */
	private static void chooseFromPopup(ActivityBaiduMapNavigation map, int button, int position) {
		map.findViewById(button).performClick();
		assertTrue(map.popupWindow.isShowing());
		assertEquals(0.7f, map.getWindow().getAttributes().alpha, 1e-6);
		ListView list = (ListView) map.popupWindow.getContentView().findViewById(R.id.lvGroup);
		// A null view is passed; the position doubles as the row id.
		list.performItemClick(null, position, position);
		assertFalse(map.popupWindow.isShowing());
		assertEquals(1.0f, map.getWindow().getAttributes().alpha, 1e-6);
	}

	@Test
	public void popupMenusDialOpenMapAndCancel() {
		ActivityBaiduMapNavigation map = open(home(), R.id.mapNavigationBtn,
				ActivityBaiduMapNavigation.class);
		chooseFromPopup(map, R.id.telephone, 0);
		Intent dial = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getData().toString());
		chooseFromPopup(map, R.id.daohang, 0);
		assertEquals("geo", shadowOf(map).getNextStartedActivity().getData().getScheme());
		// Row 1 of the navigation popup starts nothing; only row 0 opens the map app.
		chooseFromPopup(map, R.id.daohang, 1);
		assertNull(shadowOf(map).getNextStartedActivity());
	}

	private static void search(ActivityBaiduMapNavigation map, int button) {
		map.findViewById(button).performClick();
		// The button must show its progress dialog at once, before any idling; idling the main
		// looper then lets the search result arrive and close the dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nearbySearchShowsPlacesWithin1000mByKeyword() {
		ActivityBaiduMapNavigation map = open(home(), R.id.nearbyNavigationBtn,
				ActivityBaiduMapNavigation.class);
		assertEquals(View.VISIBLE, map.findViewById(R.id.nearbySearchBar).getVisibility());
		// 3 drug stores in the data, 2 within 1000 m: hospital marker + 2
		search(map, R.id.durgStoreBtn);
		assertEquals(3, map.baiduMap.getOverlays().size());
		assertNotNull(map.poiOverlay);
		// a new search replaces the old places; the hospital marker stays
		search(map, R.id.bankSearchBtn);
		// With one hospital marker and two banks in range, the count is again 3. Had the
		// drug-store places been left on the map, it would be 5.
		assertEquals(3, map.baiduMap.getOverlays().size());
	}

	@Test
	public void nearbySearchWithNothingWithin1000mSaysSoAndClearsTheLastPlaces() {
		ActivityBaiduMapNavigation map = open(home(), R.id.nearbyNavigationBtn,
				ActivityBaiduMapNavigation.class);
		search(map, R.id.hotelSearchBtn);
		// The hotel search leaves the hospital marker plus two places.
		assertEquals(3, map.baiduMap.getOverlays().size());
		search(map, R.id.gasStationSearchBtn);
		assertEquals("附近没有找到相关结果", ShadowToast.getTextOfLatestToast());
		// Only the hospital marker remains, and poiOverlay is cleared as well.
		assertEquals(1, map.baiduMap.getOverlays().size());
		assertNull(map.poiOverlay);
	}
}
