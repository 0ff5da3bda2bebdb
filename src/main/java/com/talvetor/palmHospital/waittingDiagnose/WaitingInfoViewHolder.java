/*
 * Holds the six TextViews of one waiting-list row, looked up once when the row is inflated, so
 * that getView can refill a recycled row without searching its views again.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.widget.TextView;

class WaitingInfoViewHolder
{
    TextView departmentView;
    TextView currentSeqView;
    TextView clinicNumView;
    TextView positionView;
    TextView timeDescView;
    TextView titleView;

    WaitingInfoViewHolder( WaitingInfoAdapter adapter )
    {
        this.adapter = adapter;
    }

    final WaitingInfoAdapter adapter;
}
