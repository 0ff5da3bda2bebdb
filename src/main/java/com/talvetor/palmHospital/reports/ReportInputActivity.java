/*
 * Lets the user pick a patient from a spinner and enter a card number before opening one of two
 * report lists. onCreate registers the click and selection listeners, attaches
 * PatientSpinnerAdapter and starts GetContactListTask to load patients. onResume refills the card
 * field from SharedPreferences each time the screen comes back. A report button click checks the
 * card number and the selection, stores the card number, then opens ReportListActivity with type 1
 * or 2.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.SharedPreferencesUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.task.GetContactListTask;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_report_input_layout)
public class ReportInputActivity extends BaseActivity
        implements
            View.OnClickListener {

    @InjectView(R.id.sp_patient_name)
    Spinner patientSpinner;

    @InjectView(R.id.et_card_no)
    EditText cardNoInput;

    @InjectView(R.id.tv_jianyan_report)
    TextView jianYanButton;
    @InjectView(R.id.tv_jiancha_report)
    TextView jianChaButton;

    ContactEntity selectedContact;

    /**
     * Starts empty and is handed to the spinner adapter before the contact task is started.
     */
    List<ContactEntity> contacts = new ArrayList<ContactEntity>();
    BaseItemAdapter<ContactEntity> patientAdapter;

    AdapterView.OnItemSelectedListener selectionListener;
    private String cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreCardNo();
    }

    private void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.ic_back),
                "取报告单", "", null);
    }

    private void setupListeners() {
        jianYanButton.setOnClickListener(this);
        jianChaButton.setOnClickListener(this);
        selectionListener = new PatientSelectedListener(this);
        patientSpinner.setOnItemSelectedListener(selectionListener);
        patientAdapter = new PatientSpinnerAdapter(this,
                this, contacts,
                R.layout.item_spinner_text);
        patientSpinner.setAdapter(patientAdapter);
        loadPatients();
    }

    private void loadPatients() {
        new GetContactListTask(this,
                new ContactListCallback(this)).execute();
    }

    /**
     * Only a non-empty number is written, under the report_input_card_no key that restoreCardNo
     * reads; an empty one shows a toast and leaves the stored value unchanged.
     */
    private void saveCardNo(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            SharedPreferencesUtil.put(this, "report_input_card_no",
                    cardNo);
        } else {
            ToastUtil.show(this, "卡号不能为空");
        }
    }

    private void restoreCardNo() {
        // Runs on every resume and replaces whatever is in the field with the stored number, or
        // with an empty string when none has been saved.
        String cardNo = (String) SharedPreferencesUtil.get(this,
                "report_input_card_no", "");
        cardNoInput.setText(cardNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.actionbar_home_btn){
            finish();
        }else{
            // The input is trimmed before checking, so spaces alone count as empty: "  " becomes
            // "" and shows the card number prompt.
            cardNo = cardNoInput.getText().toString().trim();
            selectedContact = (ContactEntity) patientSpinner
                    .getSelectedItem();
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtil.show(this, "请输入就诊卡号");
            } else if (selectedContact == null) {
                ToastUtil.show(this, "请先选择就诊人");
            } else {
                // The card number is saved before the id is checked, so a click from any view
                // other than the two report buttons still stores it but opens nothing.
                saveCardNo(cardNo);
                switch (v.getId()) {
                    case R.id.tv_jianyan_report :
                        // tv_jianyan_report sends type 1 and tv_jiancha_report sends type 2 to
                        // ReportListActivity.
                        startActivity(ReportListActivity.newIntent(
                                this, 1,
                                selectedContact));
                        break;
                    case R.id.tv_jiancha_report :
                        startActivity(ReportListActivity.newIntent(
                                this, 2,
                                selectedContact));
                        break;
                }
            }
        }

    }
}
