/*
 * Builds the screen in onCreate in a fixed order: layout, empty view, the subclass's action bar
 * and adapter, the list's click handling, then the contact load. GetContactListTask reports
 * through a ResultCallback; on success the contacts list is refilled and handed to the adapter, so
 * the activity and the adapter share one list and a tapped position indexes the same contact in
 * both.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.task.GetContactListTask;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contacts of the signed-in user. Subclasses give the adapter, the action bar and what
 * a tapped contact does.
 */
public abstract class BaseContactActivity extends BaseActivity {

    protected List<ContactEntity> contacts = new ArrayList<ContactEntity>();
    protected ContactAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        emptyView = (TextView) findViewById(R.id.tv_contact_empty);
        setupActionBar();
        // The adapter must exist before loadContacts, whose success callback uses it.
        adapter = createAdapter();
        ListView listView = (ListView) findViewById(R.id.lv_contact);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onContactClick(contacts, position);
            }
        });
        loadContacts();
    }

    private void loadContacts() {
        new GetContactListTask(this, new ResultCallback<List<ContactEntity>>() {
            @Override
            public void onSuccess(List<ContactEntity> result) {
                contacts.clear();
                // The list is cleared and refilled in place, not replaced, keeping the reference
                // the click handler passes.
                contacts.addAll(result);
                adapter.setContacts(contacts);
                // The empty notice shows only when the load succeeded with no contacts; a failure
                // leaves it as the layout set it.
                emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String errorCode, String message) {
                // Shows the server's own message as given.
                ToastUtil.show(BaseContactActivity.this, message);
            }

            @Override
            public void onException(Throwable e) {
                ToastUtil.show(BaseContactActivity.this, "就诊人加载失败，请稍后重试");
            }
        }).execute();
    }

    /**
     * A contact that is not verified may not see its reports yet.
     */
    protected void handleContact(ContactEntity contact) {
        ToastUtil.show(this, "就诊人" + contact.getName() + "尚未验证，请先完成验证");
    }

    protected abstract ContactAdapter createAdapter();

    public abstract void onContactClick(List<ContactEntity> list, int position);

    protected abstract void setupActionBar();
}
