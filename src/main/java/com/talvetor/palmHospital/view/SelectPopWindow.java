/*
 * Shows the given adapter's rows in a list inside a bottom-anchored dialog, and shows it from the
 * constructor itself. The constructor inflates the layout, sets the window animation, position and
 * size, and sizes the list container to the screen. It also gives title clicks to a
 * TitleClickListener that holds this window. getListView exposes the list and dismiss closes the
 * dialog.
 */
package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;

public class SelectPopWindow {


    private View contentView;
    private TextView titleText, topText;
    private ListView listView;
    Dialog dialog;

    public SelectPopWindow(Context context, BaseAdapter baseAdapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_windows_layout, null);

        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 将对话框的y坐标设为屏幕高度，使其显示在屏幕底部
        wl.y = wm.getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        topText = (TextView) contentView.findViewById(R.id.topText);
        // 设置按钮监听
        titleText = (TextView) contentView.findViewById(R.id.pop_window_title);
        titleText.setOnClickListener(new TitleClickListener(this));

        listView = (ListView) contentView.findViewById(R.id.listView);

        LinearLayout linearLayout = (LinearLayout) contentView
                .findViewById(R.id.linearlayout);
        // The container takes the full screen width and half its height, for example 1080 by 960
        // on a 1080 by 1920 display.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams
                (wm.getDefaultDisplay().getWidth(),
                        wm.getDefaultDisplay().getHeight() / 2));

        listView.setAdapter(baseAdapter);

        // Applies the edited x, y, width and height to the dialog window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }

    /**
     * The dialog is created and shown only in the constructor.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();// 不是隐藏
        }
    }

    public ListView getListView() {
        return listView;
    }

}
