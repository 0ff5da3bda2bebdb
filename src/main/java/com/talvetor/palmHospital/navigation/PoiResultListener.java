/*
 * Handles a finished nearby search by closing the loading dialog, removing the previous search
 * overlay through the activity and then either toasting that nothing was found or drawing the
 * results as a PoiOverlay zoomed to fit them; the new overlay is stored on the activity so the
 * next search can remove it.
 */
package com.talvetor.palmHospital.navigation;

import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;
import com.talvetor.common.util.DialogUtil;
import com.talvetor.common.util.ToastUtil;

/**
 * 附近搜索结果：关闭加载提示，把结果作为 PoiOverlay 显示在地图上，没有结果时提示。
 */
public class PoiResultListener implements OnGetPoiSearchResultListener {
	private ActivityBaiduMapNavigation activity;

	public PoiResultListener(ActivityBaiduMapNavigation activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		DialogUtil.dismissLoading();
		// 清除上一次搜索的覆盖物，只留下医院的标注
		activity.resetOverlay(null);
		// Cleared before the result checks, so a failed search leaves no old overlay reference
		// behind.
		activity.poiOverlay = null;
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtil.show(activity, "附近没有找到相关结果");
			return;
		}
		PoiOverlay overlay = new PoiOverlay(activity.baiduMap);
		overlay.setData(result);
		overlay.addToMap();
		overlay.zoomToSpan();
		activity.poiOverlay = overlay;
	}
}
