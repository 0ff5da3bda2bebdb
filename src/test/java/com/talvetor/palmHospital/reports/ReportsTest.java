/*
 * Exercises the report screens against the server provided by ServerRule. These are the query
 * form, which picks a patient and a card number, the report lists for lab reports (type 1) and
 * examinations (type 2), their detail screens, and the contact-driven CheckReport flow. Loads
 * complete asynchronously, so tests poll with waitFor until a list fills, a text changes or a
 * toast appears, and only then assert. Screens are started from the intents the previous screen
 * launched, so extras travel as in the app. Extra keys such as reportType, contactEntity and the
 * REPORT_INFO_CONTENT key must match the ones the activities read.
 */
package com.talvetor.palmHospital.reports;

import static com.talvetor.palmHospital.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.ServerRule;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportInfoEntity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Reports against the hospital server replacement; signed-in user 1001 has 张三 (c1: two lab
// reports and one examination), 李四 (c2, not verified) and 王五 (c3, no reports).
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent is passed for screens that read no extras; setup() runs the lifecycle
        // through resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens what the activity started next, or fails. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue; if nothing was started it is null and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static ListView listOf(FragmentActivity a, int containerId) {
        // The fragment in the container is cast to a ListFragment; getListView needs the
        // fragment's view, which setup() has created.
        return ((ListFragment) a.getSupportFragmentManager().findFragmentById(containerId)).getListView();
    }

    private static void tap(final ListView list, int position) throws Exception {
        // Waits until the adapter is attached and holds rows, since rows arrive after an
        // asynchronous load. It then passes a real row view built by the adapter, so a listener
        // that reads the clicked view gets one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ContactEntity contact(String id, String name) throws Exception {
        // Builds the contact from JSON with only the id, the name and verified=true; newIntent
        // carries it to the list screen.
        return ContactEntity.fromJson(new JSONObject().put("contactId", id).put("name", name)
                .put("verified", true));
    }

    private static ReportListActivity reportList(String contactId, String name, int type)
            throws Exception {
        // The host is built but never set up; it only serves as the Context for newIntent.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        return start(ReportListActivity.class,
                ReportListActivity.newIntent(host, type, contact(contactId, name)));
    }

    @Test
    public void reportQueryOpensTheListsOfTheChosenPatient() throws Exception {
        final ReportInputActivity input = start(ReportInputActivity.class, null);
        final Spinner spinner = (Spinner) input.findViewById(R.id.sp_patient_name);
        // The spinner is filled by the contact load; the test waits for all three contacts before
        // choosing the first.
        waitFor(() -> spinner.getAdapter().getCount() == 3);
        spinner.setSelection(0);
        ((EditText) input.findViewById(R.id.et_card_no)).setText(" 20240001 ");
        input.findViewById(R.id.tv_jianyan_report).performClick();
        Intent lab = shadowOf(input).getNextStartedActivity();
        // The lab report button sends type 1 and the examination button type 2, together with the
        // selected contact.
        assertEquals(1, lab.getIntExtra("reportType", 0));
        assertEquals("张三", ((ContactEntity) lab.getSerializableExtra("contactEntity")).getName());
        input.findViewById(R.id.tv_jiancha_report).performClick();
        assertEquals(2, shadowOf(input).getNextStartedActivity().getIntExtra("reportType", 0));
        // the card number is saved and restored at the next start
        assertEquals("20240001", text(start(ReportInputActivity.class, null), R.id.et_card_no));
    }

    @Test
    public void reportQueryChecksItsInputAndShowsAFailedContactLoad() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the contact load fails and the
        // spinner stays empty.
        System.setProperty("hospital.server.url", "http://127.0.0.1:1");
        final ReportInputActivity input = start(ReportInputActivity.class, null);
        // the unreachable server reaches onFailed("-1", "连接服务器失败"), which is shown
        waitFor(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        // The card check runs before the patient check: with no card, the card message appears;
        // with a card but no loaded patient, the patient message appears.
        input.findViewById(R.id.tv_jianyan_report).performClick();
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_card_no)).setText("20240001");
        input.findViewById(R.id.tv_jianyan_report).performClick();
        assertEquals("请先选择就诊人", ShadowToast.getTextOfLatestToast());
        // Neither refused click started an activity.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void labReportListOpensTheLabDetail() throws Exception {
        ReportListActivity list = reportList("c1", "张三", 1);
        assertEquals("张三的报告单", text(list, R.id.patient_name));
        ListView rows = (ListView) list.findViewById(R.id.lv_report_list);
        // Waits for the list to load, then opens row 0, the first of 张三's two lab reports.
        tap(rows, 0);
        assertEquals(2, rows.getAdapter().getCount());
        final JianYanReportTextDetailActivity detail = next(list, JianYanReportTextDetailActivity.class);
        // The label starts as just its three-character prefix "姓名：", so a length above 3 means the
        // detail has arrived.
        waitFor(() -> text(detail, R.id.patient_name).length() > 3);
        assertEquals("姓名：张三", text(detail, R.id.patient_name));
        assertEquals("检验结果：未见异常", text(detail, R.id.patient_result));
        assertEquals("项目名称：血常规", text(detail, R.id.patient_project_name));
        assertEquals("主治医生：陈明", text(detail, R.id.attending_doctor));
        // The doctor's text is filled in but kept hidden until the rows are expanded.
        assertEquals(View.GONE, shown(detail, R.id.attending_doctor));
        detail.findViewById(R.id.slippage_btn).performClick();
        // The first click on slippage_btn shows the extra rows, and the second click hides them
        // again.
        assertEquals(View.VISIBLE, shown(detail, R.id.patient_date));
        detail.findViewById(R.id.slippage_btn).performClick();
        assertEquals(View.GONE, shown(detail, R.id.patient_project_name));
        // The blood test detail has three item rows.
        assertEquals(3, listOf(detail, R.id.report_detail_list_container).getCount());
    }

    @Test
    public void examinationReportListOpensTheExaminationDetail() throws Exception {
        ReportListActivity list = reportList("c1", "张三", 2);
        ListView rows = (ListView) list.findViewById(R.id.lv_report_list);
        tap(rows, 0);
        // 张三 has one examination report.
        assertEquals(1, rows.getAdapter().getCount());
        final JianChaReportTextDetailActivity detail = next(list, JianChaReportTextDetailActivity.class);
        // The department label is empty until the detail loads.
        waitFor(() -> text(detail, R.id.tv_keshi).length() > 0);
        assertEquals("科室：呼吸内科", text(detail, R.id.tv_keshi));
        assertEquals("病区号：B3", text(detail, R.id.tv_bingquhao));
        assertEquals("门诊号：MZ20240308001", text(detail, R.id.tv_menzhenhao));
        assertEquals("双肺未见明显异常", text(detail, R.id.tv_zhenduan_result));
        // The bed number is hidden until expanded, then hidden again after a second click.
        assertEquals(View.GONE, shown(detail, R.id.tv_bingchuanghao));
        detail.findViewById(R.id.slippage_btn).performClick();
        assertEquals(View.VISIBLE, shown(detail, R.id.tv_bingchuanghao));
        detail.findViewById(R.id.slippage_btn).performClick();
        assertEquals(View.GONE, shown(detail, R.id.tv_jianchariqi));
    }

    @Test
    public void aContactWithoutReportsShowsTheEmptyText() throws Exception {
        final ReportListActivity list = reportList("c3", "王五", 1);
        // An empty result shows tv_empty and hides the list container.
        waitFor(() -> shown(list, R.id.tv_empty) == View.VISIBLE);
        assertEquals(View.GONE, shown(list, R.id.report_list_container));
    }

    @Test
    public void serverRefusalsAreShownToTheUser() throws Exception {
        final ReportListActivity list = reportList("nobody", "", 1);
        // With an empty name and an unknown contact, the title falls back to the unknown-report
        // text before any load.
        assertEquals("未知的报告单", text(list, R.id.patient_name));
        // The server's refusal message is shown to the user as a toast.
        waitFor(() -> "就诊人不存在".equals(ShadowToast.getTextOfLatestToast()));
        // a lab detail that does not exist: the toast, and the screen without a detail
        final JianYanReportTextDetailActivity detail = start(JianYanReportTextDetailActivity.class,
                JianYanReportTextDetailActivity.newIntent(list,
                        new JianYanReportListItemEntity("r103", "胸部CT", 1, "")));
        waitFor(() -> "检验报告不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Runs any main-thread work still queued after the failed load, so the count below
        // reflects its outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listOf(detail, R.id.report_detail_list_container).getCount());
    }

    @Test
    public void checkReportContactsOpenTheListOrAskForVerification() throws Exception {
        CheckReportActivity contacts = start(CheckReportActivity.class, null);
        ListView rows = (ListView) contacts.findViewById(R.id.lv_contact);
        // Row 1 is 李四, who is not verified: nothing starts, and a toast names the contact.
        tap(rows, 1);
        assertEquals(3, rows.getAdapter().getCount());
        assertNull(shadowOf(contacts).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("李四尚未验证"));
        tap(rows, 0);
        ReportListActivity list = next(contacts, ReportListActivity.class);
        // The contact list always opens the list screen with type 1.
        assertEquals(1, list.reportType);
        assertEquals("张三的报告单", text(list, R.id.patient_name));
    }

    private static void back(Activity a) {
        a.getActionBar().getCustomView().findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkReportListOpensTheDetailOfEachTypeAndBackCloses() throws Exception {
        // Fetches the report data in-process through ServerStub, so the list screen starts with a
        // ready ReportInfoEntity in its extra and loads nothing.
        ReportInfoEntity none = new ServerStub().getReportList("c3", "1001", "", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckReportListActivity.class)
                .putExtra("com.talvetor.palm.generalhospital.extra.REPORT_INFO_CONTENT", none);
        // c3 has no reports, so the tip container shows.
        assertEquals(View.VISIBLE, shown(start(CheckReportListActivity.class, intent), R.id.tip_container));

        ReportInfoEntity info = new ServerStub().getReportList("c1", "1001", "", "", "");
        // new Intent(intent) copies the first intent, and putExtra replaces only the report extra.
        CheckReportListActivity list = start(CheckReportListActivity.class, new Intent(intent)
                .putExtra("com.talvetor.palm.generalhospital.extra.REPORT_INFO_CONTENT", info));
        assertEquals(View.GONE, shown(list, R.id.tip_container));
        tap(listOf(list, R.id.report_list_container), 2);
        // Row 2 is the examination; its name becomes the action bar title of the examination
        // detail.
        assertEquals("胸部CT", next(list, JianChaReportTextDetailActivity.class)
                .getActionBar().getCustomView().<TextView>findViewById(R.id.actionbar_title).getText().toString());
        tap(listOf(list, R.id.report_list_container), 0);
        // The lab row starts its screen only after a detail fetch, so the test polls with peek,
        // which leaves the intent queued for next().
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("血常规", ((ReportDetailInfoEntity) shadowOf(list).peekNextStartedActivity()
                .getSerializableExtra("com.talvetor.palm.generalhospital.extra.REPORT_DETAIL_INFO_CONTENT"))
                .projectName);
        CheckReportDetailActivity detail = next(list, CheckReportDetailActivity.class);
        assertEquals("姓名：张三", text(detail, R.id.patient_name));
        assertEquals("项目名称：血常规", text(detail, R.id.patient_project_name_ani));
        assertEquals(3, listOf(detail, R.id.report_detail_list_container).getCount());

        // The down button shows the animated layout at once. After 1100 ms of main-looper time,
        // the static layout is shown and the down button is gone.
        detail.findViewById(R.id.slippage_btn_down).performClick();
        assertEquals(View.VISIBLE, shown(detail, R.id.hide_layout_ani));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, shown(detail, R.id.hide_layout));
        assertEquals(View.GONE, shown(detail, R.id.slippage_btn_down));
        // The up button hides the static layout at once. After another 1100 ms, the down button is
        // back and the animated layout is gone.
        detail.findViewById(R.id.slippage_btn_up).performClick();
        assertEquals(View.GONE, shown(detail, R.id.hide_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, shown(detail, R.id.slippage_btn_down));
        assertEquals(View.GONE, shown(detail, R.id.hide_layout_ani));
        // Both screens close through their action bar home buttons, detail first.
        back(detail);
        back(list);
    }
}
