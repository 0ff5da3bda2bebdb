/*
 * Walks the in-hospital navigation chain: the home screen's floor button leads to an area list, an
 * area to its buildings, a building to its floors, and a floor to its map screen. choose() taps a
 * list row, checks which activity the tap started and builds that activity from the intent, so
 * each level receives the extras the level above set. floors() chains areas() and two choose()
 * calls, and always picks the first building of the given area. The tests check row counts, the
 * "gragh_index" extra each floor passes on, and how the floor map image is sized below the status
 * bar and action bar.
 */
package com.talvetor.palmHospital.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ListView;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.view.GalleryImageAdapter;
import com.talvetor.palmHospital.view.GalleryImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the home screen's floorNavigationBtn down to a floor map. */
@RunWith(RobolectricTestRunner.class)
public class InHospitalNavigationTest {

	/** Taps a row of the list and starts the screen it asks for. */
	private static <T extends Activity> T choose(Activity from, int listId, int position,
			Class<T> type) {
		ListView list = (ListView) from.findViewById(listId);
		// performItemClick with a null view still reaches the list's OnItemClickListener with this
		// position and id.
		list.performItemClick(null, position, position);
		// The intent is taken off the queue, so the next choose() call sees only its own tap.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static Object row(Activity a, int listId, int position) {
		// Reads the adapter's item rather than the row view, so the assertions check the data
		// behind a row, not how it is drawn.
		return ((ListView) a.findViewById(listId)).getAdapter().getItem(position);
	}

	private static InternalNavigationActivity2 areas() {
		// Reuses HospitalNavigationTest.open, which is package-visible and static, so it can be
		// called from here.
		return HospitalNavigationTest.open(
				Robolectric.buildActivity(ActivityHospitalNavigation.class).setup().get(),
				R.id.floorNavigationBtn, InternalNavigationActivity2.class);
	}

	private static FloorsActivity floors(int area) {
		AreaFloorsNavigationActivity buildings = choose(areas(), R.id.floorsList, area,
				AreaFloorsNavigationActivity.class);
		// Always opens row 0, the first building of the area.
		return choose(buildings, R.id.floorsList, 0, FloorsActivity.class);
	}

	@Test
	public void areasOpenTheirBuildingsWhoseFloorsGiveGraphIndexPerBuilding() {
		InternalNavigationActivity2 areas = areas();
		// Two areas are listed; index 0 leads to 德康楼 and index 1 to 德馨楼 alone.
		assertEquals(2, ((ListView) areas.findViewById(R.id.floorsList)).getCount());
		AreaFloorsNavigationActivity buildings = choose(areas, R.id.floorsList, 0,
				AreaFloorsNavigationActivity.class);
		assertEquals("德康楼", ((PlanEntity.Building) row(buildings, R.id.floorsList, 0)).getName());
		FloorsActivity dekang = choose(buildings, R.id.floorsList, 0, FloorsActivity.class);
		assertEquals("德康楼", dekang.blockName);
		ListView list = (ListView) dekang.findViewById(R.id.listView1);
		assertEquals(5, list.getCount());
		assertTrue(row(dekang, R.id.listView1, 0).toString().contains("B1"));
		// In 德康楼, row 2 gives graph index 2, while in 德馨楼 row 2 gives 3. The index therefore
		// depends on the building, not on the row position alone.
		assertEquals(2, choose(dekang, R.id.listView1, 2, FloorsInfoActivity.class)
				.getIntent().getIntExtra("gragh_index", -1));
		buildings = choose(areas, R.id.floorsList, 1, AreaFloorsNavigationActivity.class);
		// planBuilding holds the area's building names, in list order.
		assertArrayEquals(new String[] { "德馨楼" }, buildings.planBuilding);
		FloorsActivity dexin = choose(buildings, R.id.floorsList, 0, FloorsActivity.class);
		assertEquals(3, ((ListView) dexin.findViewById(R.id.listView1)).getCount());
		assertEquals(3, choose(dexin, R.id.listView1, 2, FloorsInfoActivity.class)
				.getIntent().getIntExtra("gragh_index", -1));
	}

	@Test
	public void floorMapShowsImageSizedBelowBarsAndHomeCloses() {
		// floors(1) is 德馨楼; its first floor row opens the map screen.
		FloorsInfoActivity info = choose(floors(1), R.id.listView1, 0, FloorsInfoActivity.class);
		Gallery gallery = (Gallery) info.findViewById(R.id.floor_gallery);
		GalleryImageAdapter adapter = (GalleryImageAdapter) gallery.getAdapter();
		// The first gallery image is the floor map file named by the floor.
		assertEquals("floor_map_1.png", adapter.getImage(0).getPath());
		GalleryImageView image = (GalleryImageView) adapter.getView(0, null, gallery);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// A MeasureSpec value of 0 is UNSPECIFIED with size 0 in both directions, so the measured
		// size comes from the image view's own sizing code, not from a parent.
		image.measure(0, 0);
		int bars = info.screenInfo.getStatusBarHeight() + info.screenInfo.getActionBarHeight();
		// A nonzero action bar height makes the height check below meaningful; with 0, subtracting
		// the bars would prove nothing.
		assertTrue(info.screenInfo.getActionBarHeight() > 0);
		assertEquals(info.screenInfo.getScreenWidth(), image.getMeasuredWidth());
		// Expected height is the screen height minus the status bar and action bar heights
		// together; the width is the full screen width.
		assertEquals(info.screenInfo.getScreenHeight() - bars, image.getMeasuredHeight());
		info.getActionBar().getCustomView().findViewById(R.id.actionbar_home_btn).performClick();
		assertTrue(info.isFinishing());
	}
}
