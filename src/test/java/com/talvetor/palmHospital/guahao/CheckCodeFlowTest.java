/*
 * Drives the check code screen end to end against the local hospital server that ServerRule starts
 * for each test. Orders are built from that server's own orders.json, so the screen and the server
 * agree on ids and mobiles. The code the server issues is read back through OrderHandler.lastCode
 * under the key "1001_" plus the order id. Countdown time is advanced by idling the main looper,
 * and server replies are awaited with waitFor.
 */
package com.talvetor.palmHospital.guahao;

import static com.talvetor.palmHospital.ServerRule.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.ServerRule;
import com.talvetor.server.entity.NewOrderEntity;

import hospitalserver.HospitalServer;
import hospitalserver.OrderHandler;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckCodeFlowTest {
    @Rule
    public final ServerRule server = new ServerRule();

    // the order as the registration form hands it
    static NewOrderEntity order(String id) throws Exception {
        // The loop has no end condition: an id absent from orders.json runs past the array, and
        // getJSONObject throws, which fails the test.
        JSONArray orders = HospitalServer.loadData("orders.json").getJSONArray("orders");
        for (int i = 0; ; i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("id").equals(id)) {
                return new NewOrderEntity(id, o.getString("mobile"), o.getString("fee"),
                        new NewOrderEntity.OrderInfo(o.getString("orderNumber")));
            }
        }
    }

    // each tick posts the next one a second later
    static void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Each step moves the main looper's clock one second forward and runs whatever is due
            // in that second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static ActivityInputCheckCode open(final String id) throws Exception {
        Intent intent = ActivityInputCheckCode.createIntent(RuntimeEnvironment.getApplication(), order(id), 1, 0);
        ActivityInputCheckCode activity = Robolectric.buildActivity(ActivityInputCheckCode.class, intent).setup().get();
        // The screen requests a code when it starts, so waiting until the server has stored one
        // for this key means every test begins with a code already sent.
        waitFor(() -> OrderHandler.lastCode("1001_" + id) != null);
        return activity;
    }

    static Intent submit(ActivityInputCheckCode activity, String code) throws Exception {
        // Clearing toasts first means getLatestToast turns non-null only for a toast raised by
        // this submit, so waitFor cannot stop early on an older toast.
        ShadowToast.reset();
        activity.verifyCodeEdit.setText(code);
        activity.submitButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        // The result is null when the submit ended in a toast instead of opening a screen, which
        // the refusal test asserts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void asksForCodeShowsMaskedMobileAndResendsAfterCountdown() throws Exception {
        ActivityInputCheckCode activity = open("20001");
        String first = OrderHandler.lastCode("1001_20001");
        assertTrue(first.matches("\\d{6}"));
        assertEquals("138****5678", activity.sendTipView.getText().toString());
        tick(1);
        // After one tick the countdown reads 59, so it started at 60; 59 more ticks reach zero and
        // hide the tip.
        assertEquals("59秒后", activity.resendTipView.getText().toString());
        tick(59);
        assertEquals(View.GONE, activity.resendTipView.getVisibility());
        activity.resendTipView2.performClick();
        assertEquals(View.VISIBLE, activity.resendTipView.getVisibility());
        // Tapping the second tip requests a new code, and the test waits until the server's stored
        // code differs from the first one.
        waitFor(() -> !first.equals(OrderHandler.lastCode("1001_20001")));
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() throws Exception {
        ActivityInputCheckCode activity = open("20001");
        assertNull(submit(activity, ""));
        assertEquals("请正确填写信息", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that cannot match the one sent: 000000, or 111111 when 000000 is
        // the real code.
        String wrong = "000000".equals(OrderHandler.lastCode("1001_20001")) ? "111111" : "000000";
        assertNull(submit(activity, wrong));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeOrderOpensSuccessWithOrderId() throws Exception {
        ActivityInputCheckCode activity = open("20001");
        Intent next = submit(activity, OrderHandler.lastCode("1001_20001"));
        assertEquals(GuahaoSuccessActivity2.class.getName(), next.getComponent().getClassName());
        GuahaoSuccessActivity2 success = Robolectric.buildActivity(GuahaoSuccessActivity2.class, next).setup().get();
        assertEquals("订单号：20001", success.orderIdView.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidOrderOpensPayTypesAndBillingAnswersUnpaid() throws Exception {
        ActivityInputCheckCode activity = open("20002");
        Intent next = submit(activity, OrderHandler.lastCode("1001_20002"));
        // The fee travels as an int extra in hundredths, so 1250 is shown as 12.50元 on the pay
        // screen.
        assertEquals(1250, next.getIntExtra("fee", 0));
        PayTypeSelectForGuahaoActivity2 pay = Robolectric.buildActivity(PayTypeSelectForGuahaoActivity2.class, next).setup().get();
        assertEquals("挂号费：12.50元", pay.feeView.getText().toString());
        ListView list = pay.popWindow.getListView();
        assertEquals(3, list.getAdapter().getCount());
        View wx = list.getAdapter().getView(1, null, list);
        assertEquals("微信支付", ((TextView) wx.findViewById(R.id.txtType)).getText().toString());
        // Choosing item 1 closes the dialog; because the server reports the order unpaid, the
        // screen shows the unfinished text and opens no further screen.
        list.performItemClick(wx, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pay.getString(R.string.guahao_pay_unfinished), pay.resultView.getText().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
