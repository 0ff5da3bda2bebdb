/*
 * Shows the hospital on a Baidu map and offers ways to navigate to it or search around it.
 * onCreate finds the views, centres the map on the hospital coordinates held by the application
 * and adds a marker, then sets the title for the launch mode and prepares a POI search. Tapping
 * the marker opens an info window whose button hands the coordinates to an external map app
 * through a geo URI. The bottom buttons open a popup menu, and the nearby-search buttons run
 * keyword searches around the hospital whose results go to PoiResultListener. Lifecycle callbacks
 * are forwarded to the MapView.
 */
package com.talvetor.palmHospital.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.DialogUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class ActivityBaiduMapNavigation extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Injected by RoboGuice and cast to PalmHospitalApplication in initMap, so the running
	 * application must be of that class.
	 */
	@Inject
	Application application;

	/**
	 * Replaced on every initMap call; showMarkerInfoWindow reads its position to anchor the
	 * bubble.
	 */
	Marker hospitalMarker;

	/**
	 * Holds the bubble currently shown on the map; cleared when its button is pressed.
	 */
	InfoWindow infoWindow;

	// 弹出菜单
	private View popupView;
	/**
	 * Rebuilt together with its view, list and items on every showPopupWindow call.
	 */
	PopupWindow popupWindow;
	private ListView popupListView;
	List<String> popupItems;

	TextView aroundText;
	Button gotoButton;

	/**
	 * Optional launch mode: 1 selects nearby search, and any other value, including the default 0
	 * when the extra is absent, selects plain map navigation.
	 */
	@InjectExtra(value = "com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE", optional = true)
	private int mapLoadType;
	
	/**
	 * Copied from the hospital detail in initMap; searchNearby and openBaiduMap both read these
	 * rather than the map centre.
	 */
	double longitude;
	double latitude;

	private LatLng markerPosition;
	private LatLng hospitalLatLng;

	BaiduMap baiduMap;

	@InjectView(R.id.telephone)
	private Button telephoneButton;// 拨打电话的按钮

	@InjectView(R.id.daohang)
	private Button navigationButton;// 导航按钮

	@InjectView(R.id.map_bottom_button)
	private LinearLayout bottomButtonLayout;// 地图底部按钮布局

	/**
	 * Created when the activity is constructed and shared by every marker that initMap adds,
	 * including after resetOverlay; it is recycled only in onDestroy.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);

	private HospitalDetailEntity hospitalDetail = null;// 医院详情

	private PoiSearch poiSearch = null;

	private MapView mapView;

	// 附近搜索条
	private RelativeLayout nearbySearchBar;

	// 检索半径
	private int searchRadius = 1000;

	PoiOverlay poiOverlay;
	
	public static void logMessage(String message) {
		Log.i("MAP", message);
	}

	/**
	 * Callers in this package pass 0 for map navigation and 1 for nearby search.
	 */
	public static Intent newIntent(Activity parent, int mapLoadType) {
		return new IntentBuilder(parent, ActivityBaiduMapNavigation.class)
				.mapLoadType(mapLoadType).build();
	}

	/**
	 * 点击气泡事件处理
	 */
	View.OnClickListener gotoListener = new View.OnClickListener() {
		// Hides and drops the bubble before leaving for the external app, so it is not still open
		// on return.
		public void onClick(View v) {
			baiduMap.hideInfoWindow();
			infoWindow = null;
			openBaiduMap();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_map_activity);

		// 获取地图控件引用
		findViews();

		// Needs mapView from findViews; setupTitle after it needs nearbySearchBar, which findViews
		// also sets.
		initMap();

		/**
		 * 设置标题导航、 附近导航
		 */
		setupTitle();
		// No search runs here; searches start only from the nearby buttons in onClick.
		initPoiSearch();


	}

	private void setupTitle() {
		// Mode 1 shows the nearby search bar; every other value only changes the title. The bottom
		// button layout is hidden in both branches.
		if (mapLoadType == 1) {
			ActionBarUtil.initActionBar(this, getSupportActionBar(),
					R.string.hospitalNearbyNavigation);
			bottomButtonLayout.setVisibility(View.GONE);
			nearbySearchBar.setVisibility(View.VISIBLE);
		} else {
			ActionBarUtil.initActionBar(this, getSupportActionBar(),
					R.string.hospitalMapNavigation);
			bottomButtonLayout.setVisibility(View.GONE);
		}

	}

	private void initMap() {
		// Read from the application on each call, so resetOverlay recentres on whatever detail the
		// application holds at that time.
		latitude =((PalmHospitalApplication) application).getHospitalDetail()
				.getLatitude();
		longitude =((PalmHospitalApplication) application).getHospitalDetail()
				.getLongitude();
		hospitalLatLng = new LatLng(latitude, longitude);
		baiduMap = mapView.getMap();
		// Centres on the hospital at zoom level 15.
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(hospitalLatLng)
						.zoom(15.0f).build());
		baiduMap.setMapStatus(msu);
		OverlayOptions option = new MarkerOptions().position(hospitalLatLng)
				.icon(markerIcon).zIndex(5);
		// The cast holds because the options passed are MarkerOptions.
		hospitalMarker = (Marker) (baiduMap.addOverlay(option));

		baiduMap.setOnMarkerClickListener(markerClickListener);
	}

	/**
	 * Marker点击监听器
	 */
	BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
		// The listener ignores which marker was hit and always shows the hospital bubble;
		// returning true consumes the click.
		public boolean onMarkerClick(Marker marker) {
			showMarkerInfoWindow();
			return true;
		}
	};
	
	private void findViews() {
		mapView = (MapView) findViewById(R.id.bmapView);
		// These buttons are injected by RoboGuice once the content view is set, so findViews must
		// run after setContentView.
		navigationButton.setOnClickListener(this);
		telephoneButton.setOnClickListener(this);
		hospitalDetail = ((PalmHospitalApplication) getApplication())
				.getHospitalDetail();
		nearbySearchBar = (RelativeLayout) findViewById(R.id.nearbySearchBar);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Supplies the localized keyword strings passed to searchNearby.
		Resources resources = getResources();
		// 显示两个按钮的弹出窗口
		if (id == R.id.daohang) {
			// The type string chooses the menu items and the click handling in
			// PopupItemClickListener.
			showPopupWindow("map");
		} else if (id == R.id.telephone) {
			showPopupWindow("telephone");
		} else if (id == R.id.durgStoreBtn) {// 药店
			// 提示加载
			DialogUtil.showLoading(this, getResources().getString(
					R.string.loading_data_ing));
			// The loading dialog is shown before the search is issued; results arrive later on the
			// PoiResultListener registered in initPoiSearch.
			searchNearby(resources
					.getString(R.string.map_navigotion_search_drug_store));

		} else if (id == R.id.bankSearchBtn) {// 银行
			// 提示加载
			DialogUtil.showLoading(this, getResources().getString(
					R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_bank));
		} else if (id == R.id.hotelSearchBtn) {// 酒店
			// 提示加载
			DialogUtil.showLoading(this, getResources().getString(
					R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_hotel));
		} else if (id == R.id.gasStationSearchBtn) {// 加油站
			// 提示加载
			DialogUtil.showLoading(this, getResources().getString(
					R.string.loading_data_ing));
			searchNearby(resources
					.getString(R.string.map_navigotion_search_gas_satition));
		}else if(id==R.id.actionbar_home_btn){
			this.finish();
		}
	}

	private void initPoiSearch() {
		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		// The listener holds this activity so it can act on the results.
		poiSearch
				.setOnGetPoiSearchResultListener(new PoiResultListener(this));

	}

	
	//搜索附近
	public void searchNearby(String keyword) {
		// The search is centred on the hospital coordinates from initMap with a radius of
		// searchRadius, 1000 by default.
		poiSearch
				.searchNearby((new PoiNearbySearchOption())
						.keyword(keyword)
						.location(
								new LatLng(latitude, longitude))
						.radius(searchRadius));
	}

	/**
	 * 创建弹出窗口
	 * 
	 * @param type
	 *            telephone：电话； map:地图
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow(String type) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so each call gets a fresh view and list.
		popupView = layoutInflater.inflate(R.layout.map_pop_window_list, null);
		popupListView = (ListView) popupView.findViewById(R.id.lvGroup);
		
		// Every type other than "telephone" gets the map-navigation menu.
		if (!"telephone".equals(type)) {
			popupItems=new ArrayList<String>();
			popupItems.add("打开＂百度地图＂导航");
			popupItems.add("取消");
		}else{
			popupItems=new ArrayList<String>();
			popupItems.add("拨打4001234567");
			popupItems.add("取消");
		}
		PopupMenuAdapter adapter = new PopupMenuAdapter(this, this, popupItems);
		popupListView.setAdapter(adapter);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体的动画
		popupWindow.setAnimationStyle(R.style.map_popup_animation);
		// Focusable plus outside-touchable with a background drawable lets a tap outside the
		// popup, or Back, dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Dims the activity window to 0.7 while the popup is open.
		setWindowAlpha(0.7f);
		// 设置弹出窗体的位置，即显示在父元素的底端
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		// 监听点击弹出窗口中的项事件
		popupListView.setOnItemClickListener(new PopupItemClickListener(this,type));
		// 弹出窗体消失监听，主要是为了恢复背景颜色
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	// 调用百度地图APP导航
	public void openBaiduMap() {
		try {
			// For example, latitude 31.2 and longitude 121.4 give "geo:31.2,121.4?q=" followed by
			// the label; ACTION_VIEW lets any installed app that handles geo URIs open it.
			Uri uri = Uri
					.parse("geo:" + String.valueOf(latitude) + ","
							+ String.valueOf(longitude) + "?q=示例诊所");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
			e.printStackTrace();
			// Reached when no activity can handle the URI, so the user is offered the install
			// dialog.
			showInstallDialog();
		}
	}

	/**
	 * 提示未安装百度地图app 或app版本过低
	 */
	public void showInstallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		// Both button listeners receive this activity so they can act on it.
		builder.setPositiveButton("确认", new InstallConfirmListener(this));

		builder.setNegativeButton("取消", new InstallCancelListener(this));

		builder.create().show();
	}

	/**
	 * 设置窗口的显示透明度
	 * 
	 * @param alpha
	 *            alpha=0.0时完全透明/不透明（仅限制背景 其它控件依然可见）;alpha=1.0时完全不透明
	 */
	public void setWindowAlpha(float alpha) {
		// The attributes are changed on the returned object and have to be passed back through
		// setAttributes to take effect.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 清除地图覆盖物
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes every overlay, the hospital marker included; the view parameter is unused.
		baiduMap.clear();
	}

	/**
	 * 重新添加覆盖物
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Clears and then rebuilds through initMap, which re-adds the marker with the shared icon,
		// recentres the map and re-registers the marker listener.
		clearOverlay(null);
		initMap();
	}

	@Override
	protected void onPause() {

		// The MapView has to receive the activity's pause and resume so the map can stop and
		// restart its rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {

		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		// Map view and search are released before the superclass; the shared marker icon is
		// recycled last, once no marker can use it.
		mapView.onDestroy();
		poiSearch.destroy();
		super.onDestroy();

		markerIcon.recycle();

	}

	/**
	 * 显示infoWindow
	 */
	final void showMarkerInfoWindow() {
		// A fresh bubble layout is inflated on every marker click, and its button gets
		// gotoListener.
		View gotoLayout =getLayoutInflater().inflate(R.layout.marker_layout, null);
		gotoButton = (Button) gotoLayout
				.findViewById(R.id.gotoo);
		gotoButton.setOnClickListener(gotoListener);
		aroundText = (TextView) gotoLayout.findViewById(R.id.around);
		aroundText.setText("示例诊所");
		markerPosition = hospitalMarker.getPosition();
		// The bubble is anchored at the marker's position with a vertical offset of -47.
		infoWindow = new InfoWindow(gotoLayout, markerPosition, -47);
		baiduMap.showInfoWindow(infoWindow);
	}

}
