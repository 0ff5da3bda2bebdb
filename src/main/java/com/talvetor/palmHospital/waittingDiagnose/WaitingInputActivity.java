/*
 * Collects a card number, remembers past entries in a SharedPreferences string, and opens
 * WaitingClinicActivity with the number. On create it fills the autocomplete suggestions from
 * history and pre-enters the newest entry. On confirm it hides the keyboard and rejects an empty
 * entry with a toast; otherwise it saves the value and starts the next screen. History is one
 * comma-separated string under waitNumKey in historyReportSearch, newest first, each entry
 * followed by a comma.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 候诊 输入界面
 *
 */
public class WaitingInputActivity extends BaseActivity implements View.OnClickListener {
	AutoCompleteTextView cardNumInput;
	Button confirmButton;
	String prefsName = "historyReportSearch";
	String nameKey = "historyNameValue";
	String waitNumKey = "historyWaitNumValue";
	ArrayList<String> reportHistory;
	ArrayList<String> waitNumHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initActionBar();
		initHistory();
	}

	private void initViews() {
		setContentView(R.layout.activity_waiting_input);
		cardNumInput = (AutoCompleteTextView) findViewById(R.id.cardnum);
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(this);
	}

	private void initActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.paihao);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	private void initHistory() {
		if(reportHistory==null){
			reportHistory = new ArrayList<String>();
		}
		
		if(waitNumHistory==null){
			waitNumHistory = new ArrayList<String>();
		}

		// Only the wait-number history is bound; it supplies both the dropdown and the prefilled
		// text.
		bindHistory(cardNumInput, waitNumHistory,waitNumKey);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.button1:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		    if (imm.isActive()) { 
		        // Hides the keyboard before leaving the screen or showing the toast.
		        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
		    } 
			
			// The value is trimmed, so input of only spaces counts as empty.
			String cardNum = cardNumInput.getText().toString().trim();
			if (cardNum == null || "".equals(cardNum)) {
				ToastUtil.show(this, "就诊卡号不能为空!");
				break;
			}

			saveAndBindHistory(cardNum, cardNumInput, null, waitNumKey,
					waitNumHistory);
			Intent intent = WaitingClinicActivity.createIntent(this);
			intent.putExtra(MyWaitingListFragment.EXTRA_CARD_NUM, cardNum);
			startActivity(intent);

			break;
		}
	}

	private void saveAndBindHistory(String value, AutoCompleteTextView nameInput,
			ListView listView, String key, ArrayList<String> historyKey) {
		if (value == null || "".equals(value)) {
			return;
		}
		SharedPreferences historyName = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// With "111,222," stored, input "22" is checked as ",22," against ",111,222,", is not
		// found, and is inserted to give "22,111,222,". Input "222" matches and leaves the string
		// unchanged, so a repeated number is not moved to the front.
		String historyNameValue = historyName.getString(key, "");
		// 每条记录以","结尾，前面补","后按整条记录比较，避免把其他记录的后缀当成已存在
		if (!("," + historyNameValue).contains("," + value + ",")) {
			// 在之前的记录前面插入刚刚输入的值
			StringBuilder historyNameValueBuilder = new StringBuilder(
					historyNameValue);
			historyNameValue = historyNameValueBuilder.insert(0, value + ",")
					.toString();
			historyName.edit().putString(key, historyNameValue).commit();
		}
		// 重新加载历史记录
		ArrayList<String> names = loadHistory(key, historyKey);
		// 绑定AutoCompleteTextView
		ArrayAdapter<String> namesArray = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, names.subList(0, Math.min(10, names.size())));
		// loadHistory also trims the stored string once it holds more than ten entries, and at
		// most ten suggestions go into the dropdown.
		nameInput.setAdapter(namesArray);
	}

	private ArrayList<String> loadHistory(String key,ArrayList historyKey) {
		SharedPreferences historyName = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String historyNameValue = historyName.getString(key, "");

		String[] hisArrays = null;
		if (historyNameValue != null && !"".equals(historyNameValue)) {
			// split drops the trailing empty piece, so "22,111," gives two entries.
			hisArrays = historyNameValue.split(",");
		} else {
			hisArrays = new String[0];
		}
		List<String> hisList = Arrays.asList(hisArrays);
		// 始终保留最新的10条数据
		if (hisList.size() > 10) {
			// For example, 12 stored entries are rewritten as the first ten, newest first,
			// skipping empty pieces. The returned list still holds all 12 read this time, and
			// callers cut the dropdown to ten.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < 10; i++) {
				String itemStr = hisList.get(i);
				if (itemStr == null || "".equals(itemStr)) {
					continue;
				}
				sb.append(itemStr + ",");
			}
			String newValue = sb.toString();
			if (newValue != null && !"".equals(newValue.trim())) {
				historyName.edit().putString(key, newValue).commit();
			}
		}
		// Copied because Arrays.asList gives a fixed-size list.
		return new ArrayList<String>(hisList);
	}

	private void bindHistory(AutoCompleteTextView nameInput,
			ArrayList<String> historyKey, String cookieKey) {
		ArrayList<String> names = loadHistory(cookieKey,historyKey);
		ArrayAdapter<String> namesArray = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, names);
		
		if (names.size() > 0) {
			// Pre-enters the newest card number.
			nameInput.setText(names.get(0));
		}
		if (names.size() > 10) {
			namesArray = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line,
					names.subList(0, 10));
		}
		nameInput.setAdapter(namesArray);
		nameInput.setOnFocusChangeListener(new CardNumFocusListener(this));
	}

}
