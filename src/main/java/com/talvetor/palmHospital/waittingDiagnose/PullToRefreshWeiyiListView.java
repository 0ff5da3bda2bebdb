/*
 * Pull-to-refresh list that keeps the base behaviour and only replaces the inner ListView, passing
 * this wrapper, the context and the attributes to the view it builds.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 定制的下拉刷新列表：API 9（2.3）及以上的设备与更早版本的设备分别创建不同的列表视图。
 */

public class PullToRefreshWeiyiListView extends PullToRefreshListView {

  public PullToRefreshWeiyiListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public PullToRefreshWeiyiListView(final Context context) {
    super(context);
  }

  public PullToRefreshWeiyiListView(Context context, PullToRefreshBase.Mode mode) {
    super(context, mode);
  }

  /**
   * The pull-to-refresh base calls this while constructing, to obtain the list it wraps.
   */
  @Override
  protected ListView createRefreshableView(final Context context, final AttributeSet attrs) {
    ListView lv;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
    	lv = new OverScrollListView(this, context, attrs);
    } else {
      lv = new PagedPullListView(this, context, attrs);
    }
    return lv;
  }

}
