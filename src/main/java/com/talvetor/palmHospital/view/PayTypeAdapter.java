/*
 * Lists payment methods given as code strings. The codes alipay, wxpay and jkkpay each map to a
 * Chinese label and an icon, and any other code maps to an unknown-method label with a placeholder
 * photo. Each row shows the normal radio-button image and carries its raw code as the view tag.
 */
package com.talvetor.palmHospital.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
	List<String> payTypes;
	Activity activity;

	public PayTypeAdapter(Activity activity, List<String> payTypes) {
		this.activity = activity;
		this.payTypes = payTypes;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
		// Tells the attached list to redraw with the new codes.
		notifyDataSetChanged();
	}

	public int getCount() {
		return payTypes.size();
	}

	public Object getItem(int position) {
		return payTypes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.item_paytype, null);
		}

		TextView typeTx = (TextView) convertView.findViewById(R.id.txtType);
		ImageView typeImg = (ImageView) convertView.findViewById(R.id.imageType);
		ImageView selectImg = (ImageView) convertView.findViewById(R.id.imageSelect);

		// Every branch sets all three views, because a recycled row still shows whatever its
		// previous position set.
		if ("alipay".equals(payTypes.get(position))) {
			typeTx.setText("支付宝支付");
			typeImg.setImageResource(R.drawable.icon_zfb);
			selectImg.setImageResource(R.drawable.radiobutton_normal);
		} else if ("wxpay".equals(payTypes.get(position))) {
			typeTx.setText("微信支付");
			typeImg.setImageResource(R.drawable.icon_wx);
			selectImg.setImageResource(R.drawable.radiobutton_normal);
		} else if ("jkkpay".equals(payTypes.get(position))) {
			typeTx.setText("健康卡支付");
			typeImg.setImageResource(R.drawable.icon_jkk);
			selectImg.setImageResource(R.drawable.radiobutton_normal);
		} else {
			typeTx.setText("未知支付方式");
			typeImg.setImageResource(R.drawable.photo);
			selectImg.setImageResource(R.drawable.radiobutton_normal);
		}

		// The raw code, not the label, is the tag, so a click handler can read the chosen method
		// from the row view.
		convertView.setTag(payTypes.get(position));
		return convertView;
	}
}
