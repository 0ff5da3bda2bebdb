/*
 * Shows one screen of hospital introduction: name, type, address, phone, bus route, icon and
 * HTML-formatted introduction, all taken from the hospital detail held by the application.
 * onCreate sets up views, hides the arrow icon, sets the title and then binds the data.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageOptionsUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityHospitalIntrodution extends BaseActivity implements android.view.View.OnClickListener{
	private TextView addressText;
	private TextView phoneText;
	private ImageView iconImage;
	private TextView nameText;
	private TextView typeText;
	private TextView introText;
	private ImageView nextItemIcon;
	private TextView busRouteText;

	/**
	 * Sets the content view itself, so it must run before any view field is used.
	 */
	private void initViews(){
		 setContentView(R.layout.navigation_briefintroduce_activity);
		 addressText=(TextView) findViewById(R.id.hospital_address);
		 phoneText=(TextView) findViewById(R.id.hospital_phone);
		 iconImage=(ImageView) findViewById(R.id.hospital_icon);
		 nameText=(TextView) findViewById(R.id.hospital_name);
		 typeText=(TextView) findViewById(R.id.hospital_type);
		 introText=(TextView) findViewById(R.id.hospitalInfoTxt);
		 nextItemIcon=(ImageView) findViewById(R.id.next_item);
		 busRouteText=(TextView) findViewById(R.id.bus_route);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before hideNextItem and loadHospitalDetail because both touch the view fields found
		// here.
		initViews();
    	// 隐藏下一箭头图标。
    	hideNextItem();
        loadHospitalDetail();
	}
	
    private void loadHospitalDetail() {

		// Assumes the application already holds the hospital detail; nothing here loads it.
		HospitalDetailEntity hospitalInfo = ((PalmHospitalApplication) getApplication())
				.getHospitalDetail();
		bindHospital(hospitalInfo);
	}

    private void bindHospital(final HospitalDetailEntity hospitalInfo) {
	        nameText.setText(hospitalInfo.getName());
	        typeText.setText(hospitalInfo.getHospitalType());
	        addressText.setText(hospitalInfo.getAddress());
	        phoneText.setText(hospitalInfo.getPhone());
	        busRouteText.setText(hospitalInfo.getBusRoute());
	        DisplayImageOptions opt = ImageOptionsUtil
					.getDisplayOptions(this);
			// The icon is fetched asynchronously by Universal Image Loader using the app's shared
			// display options.
			ImageLoader.getInstance().displayImage(
					hospitalInfo.getIconUrl(), iconImage, opt);
	        // The introduction is parsed as HTML, so tags in it are rendered rather than shown as
	        // text.
	        introText.setText(Html.fromHtml(hospitalInfo.getIntroduction()));
	 }
    /**
     * 隐藏下一箭头图标。
     */
    private void hideNextItem() {
    	// 隐藏下一箭头图标。
    	nextItemIcon.setVisibility(View.INVISIBLE);
    	// The title is set from here, so it depends on hideNextItem being called.
    	setupTitle();
    }
    
    private void setupTitle() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.hospitalSummary);
	}
	@Override
	public void onClick(View v) {
		// Only the action bar home button is handled; it closes the screen.
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
