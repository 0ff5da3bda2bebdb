/*
 * Binds doctor waiting entries from the base adapter's items to doctor_waiting_info_item rows,
 * caching five text views in a DocWaitingViewHolder kept as the row tag. A row shows the current
 * sequence number and floor info only when the entity has a real sequence. Otherwise it hides both
 * and shows a no-waiting message.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.DocWaitingEntity;

import java.util.List;

public class DocWaitingAdapter extends BaseItemAdapter<DocWaitingEntity> {

	public DocWaitingAdapter(Activity activity, List<DocWaitingEntity> aList) {
		super(activity, aList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DocWaitingViewHolder holder = null;
		TextView floorInfo;
		TextView clinicTxt;

		if (convertView == null) {
			holder = new DocWaitingViewHolder(this);

			convertView = inflater.inflate(R.layout.doctor_waiting_info_item, null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DocWaitingViewHolder) convertView.getTag();
		}
		DocWaitingEntity entity = items.get(position);
		holder.department.setText(entity.getDepartment());
		holder.doctorName.setText(entity.getDoctorName());
		// These two views are not cached in the holder and are looked up again on each bind.
		floorInfo = (TextView) convertView.findViewById(R.id.floor_info);
		clinicTxt = (TextView) convertView.findViewById(R.id.clinicTypeTxt);

		String currentSeqTxt = entity.getCurrentSeq();
		// The null test can come last because the literal-first equals calls never dereference
		// currentSeqTxt; a value such as "12" takes the else branch.
		if ("0".equals(currentSeqTxt) || ("").equals(currentSeqTxt)
				|| currentSeqTxt == null) {
			// Both branches set visibility explicitly, since the row may be recycled from one that
			// had the opposite state.
			holder.currentSeq.setVisibility(View.GONE);
			floorInfo.setVisibility(View.GONE);
			clinicTxt.setText("暂无候诊信息");
		} else {
			holder.currentSeq.setText(entity.getCurrentSeq());
			holder.currentSeq.setVisibility(View.VISIBLE);
			floorInfo.setVisibility(View.VISIBLE);
			clinicTxt.setText(R.string.waiting_current_seq);
		}

		holder.clinicNum.setText("候诊人数：" + entity.getClinicNum());
		holder.position.setText((entity.getPosition()));
		return convertView;
	}

	private void bindViews(View convertView, DocWaitingViewHolder holder) {

		holder.department = (TextView) convertView
				.findViewById(R.id.doctor_department);
		holder.doctorName = (TextView) convertView
				.findViewById(R.id.doctor_name);
		holder.currentSeq = (TextView) convertView
				.findViewById(R.id.currentSeqTxt);
		holder.clinicNum = (TextView) convertView
				.findViewById(R.id.clinicNumTxt);

		holder.position = (TextView) convertView
				.findViewById(R.id.department_position);

	}

}
