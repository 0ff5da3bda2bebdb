/*
 * Serves as the hospital navigation hub: it binds the hospital summary from the application's
 * detail into a header and routes button clicks to the other navigation screens. Map and nearby
 * navigation share ActivityBaiduMapNavigation and differ only in the mode value 0 or 1; indoor
 * navigation opens InternalNavigationActivity2, and the info header opens the introduction screen.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 医院导航主页：展示，地图、院内、附近三种标签，以及医院简介
 */
public class ActivityHospitalNavigation extends BaseActivity implements android.view.View.OnClickListener{
	/**
	 * Injected but not read; loadHospitalDetail uses getApplication instead.
	 */
	@Inject
	private Application mApplication;
	
	
	private Button mapNavigationButton;// 地图导航
	private Button floorNavigationButton;// 院内导航
	private Button nearbyNavigationButton;// 附近导航
	
	//医院信息栏
    private TextView addressText;
    private TextView phoneText;
    private TextView busLineText;
    private TextView busRouteText;
    private ImageView iconImage;
    private TextView nameText;
    private TextView typeText;
    
	/**
	 * Sets the content view before looking up any view, so it must be the first step of onCreate.
	 */
	private void initViews(){
		 setContentView(R.layout.navigation_activity);
		 mapNavigationButton=(Button) findViewById(R.id.mapNavigationBtn);
		 floorNavigationButton=(Button) findViewById(R.id.floorNavigationBtn);
		 nearbyNavigationButton=(Button) findViewById(R.id.nearbyNavigationBtn);
		 
		 //医院信息
		 addressText=(TextView) findViewById(R.id.hospital_address);
		 phoneText=(TextView) findViewById(R.id.hospital_phone);
		 busLineText=(TextView) findViewById(R.id.bus_line);
		 busRouteText=(TextView) findViewById(R.id.bus_route);
		 iconImage=(ImageView) findViewById(R.id.hospital_icon);
		 nameText=(TextView) findViewById(R.id.hospital_name);
		 typeText=(TextView) findViewById(R.id.hospital_type);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
		// Runs after the views exist and before the data is bound.
		setupTitle();
        loadHospitalDetail();
	}
	 private void loadHospitalDetail() {

			// Assumes the application already holds the hospital detail; this screen does not
			// fetch it.
			HospitalDetailEntity hospitalInfo = ((PalmHospitalApplication) getApplication())
					.getHospitalDetail();
			bindHospital(hospitalInfo);
		}

	    /**
	     * Binds the same fields as the introduction screen except the HTML introduction; the icon
	     * loads asynchronously.
	     */
	    private void bindHospital(final HospitalDetailEntity hospitalInfo) {
		        nameText.setText(hospitalInfo.getName());
		        typeText.setText(hospitalInfo.getHospitalType());
		        addressText.setText(hospitalInfo.getAddress());
		        phoneText.setText(hospitalInfo.getPhone());
		        busRouteText.setText(hospitalInfo.getBusRoute());
		        DisplayImageOptions opt = ImageOptionsUtil
						.getDisplayOptions(this);
				ImageLoader.getInstance().displayImage(
						hospitalInfo.getIconUrl(), iconImage, opt);
	}
	private void setupTitle() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalNavigation);
	}
	@Override
	public void onClick(View v) {
		// Logs each clicked view id at error level before dispatching.
		Log.e(getClass().getSimpleName(), "view getId(): " + v.getId());
		int id = v.getId();
		if (id == R.id.mapNavigationBtn) {
			// 地图导航
			Intent mapNavigationIntent = ActivityBaiduMapNavigation.newIntent(
					ActivityHospitalNavigation.this, 0);
			// Mode 0 opens the map screen with the hospital marker and its navigation bubble.
			startActivity(mapNavigationIntent);

		} else if (id == R.id.floorNavigationBtn) {
			// 院内导航
			Intent floorNavigationIntent = new Intent(
					ActivityHospitalNavigation.this,
					InternalNavigationActivity2.class);
			// Indoor navigation goes straight to InternalNavigationActivity2 without extras.
			startActivity(floorNavigationIntent);
		} else if (id == R.id.nearbyNavigationBtn) {
			// 附近导航
			Intent nearbyNavigationIntent = ActivityBaiduMapNavigation.newIntent(
					ActivityHospitalNavigation.this, 1);
			// Mode 1 opens the same map screen with the nearby search bar shown.
			startActivity(nearbyNavigationIntent);

		}else if(id==R.id.hospital_info_layout){//医院信息
			// Tapping the hospital info header opens the full introduction screen.
			startActivity(new Intent(this,ActivityHospitalIntrodution.class));
		}else if(id==R.id.actionbar_home_btn){
			finish();
		}
	}
    
}
