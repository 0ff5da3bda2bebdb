/*
 * Holds the five text views of one waiting-list row plus the adapter that created it, stored as
 * the row tag.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.widget.TextView;

class DocWaitingViewHolder {
    final DocWaitingAdapter adapter;

    DocWaitingViewHolder(DocWaitingAdapter adapter) {
        this.adapter = adapter;
    }

    TextView department;
    TextView clinicNum;
    TextView doctorName;
    TextView currentSeq;
    TextView position;

}
