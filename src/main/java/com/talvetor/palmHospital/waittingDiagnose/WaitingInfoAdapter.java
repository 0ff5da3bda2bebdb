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

/**
 * Binds DocWaitingEntity items to rows inflated from normal_waiting_info_item, reusing rows
 * through a WaitingInfoViewHolder kept in each row's tag.
 */
public class WaitingInfoAdapter extends BaseItemAdapter<DocWaitingEntity>
{

    public WaitingInfoAdapter( Activity activity,
                               List<DocWaitingEntity> list )
    {
        super( activity, list );
    }

    @Override
    public View getView( int i, View view, ViewGroup viewgroup )
    {
        WaitingInfoViewHolder waitinginfoviewholder;
        // Only a new row is inflated and has its views looked up; a recycled row already carries
        // its holder in its tag.
        if ( view == null )
        {
            waitinginfoviewholder = new WaitingInfoViewHolder( this );
            view = inflater.inflate( R.layout.normal_waiting_info_item, null );
            initViewHolder( view, waitinginfoviewholder );
            view.setTag( waitinginfoviewholder );
        }
        else
        {
            waitinginfoviewholder = (WaitingInfoViewHolder) view.getTag();
        }
        // A position at or beyond the item count returns the row unbound, so a recycled row keeps
        // the text it last showed.
        if ( i < items.size() )
        {
            DocWaitingEntity doctorwaiting = (DocWaitingEntity) items.get( i );
            waitinginfoviewholder.departmentView.setText( doctorwaiting.getDepartment() );
            waitinginfoviewholder.currentSeqView.setText( doctorwaiting.getCurrentSeq() );
            // The clinic count follows the fixed label, e.g. a count of 12 gives "候诊人数：12".
            waitinginfoviewholder.clinicNumView.setText( (new StringBuilder(
                    "候诊人数：" ))
                    .append( doctorwaiting.getClinicNum() )
                    .toString() );
            // When the time description is empty, timeDescView is cleared, so a recycled row drops
            // its earlier text.
            if ( !StringUtil.isEmpty( doctorwaiting.getTimeDesc() ) )
            {
                // At most the first two characters of the time description are shown.
                String s = doctorwaiting.getTimeDesc()
                        .substring( 0, Math.min( 2, doctorwaiting.getTimeDesc().length() ) );
                // The characters are wrapped in parentheses, e.g. "ABCD" is shown as "(AB)".
                waitinginfoviewholder.timeDescView.setText( (new StringBuilder(
                        "(" ) ).append( s )
                        .append( ")" )
                        .toString() );
            }
            else
            {
                waitinginfoviewholder.timeDescView.setText( "" );
            }
            waitinginfoviewholder.positionView.setText( doctorwaiting.getPosition() );
        }
        return view;
    }

    /**
     * Runs once per inflated row. It caches each TextView and gives the department view
     * wrap_content size, weight 1, no left margin and fake-bold text.
     */
    private void initViewHolder( View view,
                                 WaitingInfoViewHolder waitinginfoviewholder )
    {
        waitinginfoviewholder.departmentView = (TextView) view.findViewById( R.id.doctor_department );
        waitinginfoviewholder.currentSeqView = (TextView) view.findViewById( R.id.currentSeqTxt );
        waitinginfoviewholder.clinicNumView = (TextView) view.findViewById( R.id.clinicNumTxt );
        waitinginfoviewholder.positionView = (TextView) view.findViewById( R.id.department_position );
        waitinginfoviewholder.timeDescView = (TextView) view.findViewById( R.id.timeDesc );
        waitinginfoviewholder.titleView = (TextView) view.findViewById( R.id.title );
        ViewUtil.setTextBold( waitinginfoviewholder.titleView, true );
        // -2 is LayoutParams.WRAP_CONTENT, used here for both width and height.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                -2, -2 );
        layoutparams.leftMargin = 0;
        layoutparams.weight = 1.0F;
        waitinginfoviewholder.departmentView.setLayoutParams( layoutparams );
        waitinginfoviewholder.departmentView.getPaint()
                .setFakeBoldText( true );
    }
}
