/*
 * Builds one row per DocWaitingEntity and reuses recycled rows through a WaitingInfoViewHolder
 * stored as the view's tag. A new row is inflated once and its TextViews are looked up once in
 * initViewHolder. Each call then fills in the department, current sequence, waiting count, time
 * description and position from the entity at that position.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.util.StringUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.DocWaitingEntity;

import java.util.List;

public class WaitingInfoAdapter extends BaseItemAdapter<DocWaitingEntity>
{

    public WaitingInfoAdapter( Activity activity,
                               List<DocWaitingEntity> list )
    {
        super( activity, list );
    }

    @Override
    public View getView( int position, View view, ViewGroup parent )
    {
        WaitingInfoViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // as the tag; otherwise the tag holds the holder from an earlier call.
        if ( view == null )
        {
            holder = new WaitingInfoViewHolder( this );
            // Inflated with a null parent, so layout parameters on the row's root are not resolved
            // against the list.
            view = inflater.inflate( R.layout.normal_waiting_info_item, null );
            initViewHolder( view, holder );
            view.setTag( holder );
        }
        else
        {
            holder = (WaitingInfoViewHolder) view.getTag();
        }
        // A position at or past the end of items returns the row without filling it, so a recycled
        // row keeps its old text.
        if ( position < items.size() )
        {
            DocWaitingEntity entity = items.get( position );
            holder.departmentView.setText( entity.getDepartment() );
            holder.currentSeqView.setText( entity.getCurrentSeq() );
            // A fixed label comes before the count, e.g. a clinic number of 5 is shown as that
            // label followed by 5.
            holder.clinicNumView.setText( "候诊人数："
                    + entity.getClinicNum() );
            // When the time description is empty, timeDescView is cleared, so a recycled row drops
            // its earlier text.
            if ( !StringUtil.isEmpty( entity.getTimeDesc() ) )
            {
                // At most the first two characters of the time description are shown.
                String timeDesc = entity.getTimeDesc()
                        .substring( 0, Math.min( 2, entity.getTimeDesc().length() ) );
                // The characters are wrapped in parentheses, e.g. "ABCD" is shown as "(AB)".
                holder.timeDescView.setText( "(" + timeDesc + ")" );
            }
            else
            {
                holder.timeDescView.setText( "" );
            }
            // Position is set on every fill, like the other texts, so a recycled row never keeps a
            // previous entity's value.
            holder.positionView.setText( entity.getPosition() );
        }
        return view;
    }

    private void initViewHolder( View view,
                                 WaitingInfoViewHolder holder )
    {
        holder.departmentView = (TextView) view.findViewById( R.id.doctor_department );
        holder.currentSeqView = (TextView) view.findViewById( R.id.currentSeqTxt );
        holder.clinicNumView = (TextView) view.findViewById( R.id.clinicNumTxt );
        holder.positionView = (TextView) view.findViewById( R.id.department_position );
        holder.timeDescView = (TextView) view.findViewById( R.id.timeDesc );
        holder.titleView = (TextView) view.findViewById( R.id.title );
        ViewUtil.setTextBold( holder.titleView, true );
        // The department view gets wrap-content size with weight 1, so inside a horizontal
        // LinearLayout it takes the row's spare width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        layoutParams.leftMargin = 0;
        layoutParams.weight = 1.0F;
        holder.departmentView.setLayoutParams( layoutParams );
        // The department text is bolded through its Paint's fake-bold flag, while the title is
        // bolded through ViewUtil.
        holder.departmentView.getPaint()
                .setFakeBoldText( true );
    }
}
