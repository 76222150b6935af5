/*
 * Exercises the repayment detail screen for the first withdrawal row: the figures it loads, how an
 * overdue loan shows, and what each payment outcome does. The pos extra is passed as the string 0.
 * Payment goes through the FyPay used in tests, which answers unpaid unless answerPaid(true) was
 * called first. String events posted on the default EventBus during a repayment are collected in
 * events, so a test can tell whether the screen announced REPAY. An unpaid reply still closes the
 * screen and starts ShopMainActivity.
 */
package cn.zalrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalrania.v.view_impl.activity.RepayDetailActivity;
import cn.zalrania.v.view_impl.activity.ShopMainActivity;

import com.fuiou.mobile.FyPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.SPUtils;

public class RepayDetailActivityTest extends AppTest {
    /**
     * Starts empty for each test because JUnit makes a new instance per test method. It is filled
     * only while repay keeps this instance registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private static RepayDetailActivity open() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "id", "10001");
        RepayDetailActivity activity = Robolectric.buildActivity(RepayDetailActivity.class,
                new Intent().putExtra("pos", "0")).setup().get();
        settle();
        return activity;
    }

    private void repay(RepayDetailActivity activity) throws Exception {
        // Registering just around the tap, and unregistering after settle, limits events to what
        // the repayment posts. It also leaves no subscriber on the shared bus for later tests.
        EventBus.getDefault().register(this);
        tap(activity.findViewById(R.id.repay_detail_btn));
        settle();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void opensWithTheStoredRowsOverdueRepayment() throws Exception {
        RepayDetailActivity activity = open();
        ViewGroup title = (ViewGroup) activity.findViewById(R.id.title);
        assertEquals("还款详情", ((TextView) title.getChildAt(1)).getText().toString());
        assertEquals("0", activity.getSharedPreferences("repaycoupon", Context.MODE_PRIVATE).getString("repaycoupon", null));
        // Row 0 as loaded was paid out more than its seven-day term ago, so the server counts
        // overdue days and reports status 1, and the overdue section shows. Capital and interest
        // are 2000 and 14.
        assertEquals("2000.00元", text(activity, R.id.repay_detail_capital));
        assertEquals("14.00元", text(activity, R.id.repay_detail_interest));
        assertEquals("已逾期", text(activity, R.id.repay_detail_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_overday).getVisibility());
        assertEquals("工商银行(6222020200112233445)", text(activity, R.id.repay_detail_bank));
        assertEquals("2026-11-01 09:00:00", text(activity, R.id.repay_detail_applytime));
        assertEquals("2026-11-08 10:00:00", text(activity, R.id.repay_detail_plandate));
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repaymentWithinTermIsNotOverdue() throws Exception {
        // Setting payTime to now puts the due date a full term ahead, so the server counts zero
        // overdue days. Status 0 shows 待还款, and the total is just 2000.00 + 14.00 = 2014.00, with
        // both overdue lines hidden.
        server.row(0).addProperty("payTime", ago(0));
        RepayDetailActivity activity = open();
        assertEquals("待还款", text(activity, R.id.repay_detail_status));
        assertEquals("2014.00元", text(activity, R.id.repay_detail_totalFee));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_overday).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_overfee).getVisibility());
    }

    @Test
    public void unpaidReplyShowsItsMessageForTheTotalAndCloses() throws Exception {
        server.row(0).addProperty("payTime", ago(0));
        RepayDetailActivity activity = open();
        repay(activity);
        View toast = ShadowToast.getLatestToast().getView();
        // The unpaid message carries the order amount in fen. repay/order rounds the 2014.00 total
        // times 100, giving 201400, and the screen toasts the message as given.
        assertTrue(((TextView) toast.findViewById(android.R.id.message)).getText().toString().endsWith("（201400分）未支付"));
        // Nothing was posted for the unpaid order, yet the screen still closed and started
        // ShopMainActivity.
        assertTrue(events.isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(ShopMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidReplyPostsRepayAndCloses() throws Exception {
        // answerPaid makes the reply 0000. payTime is left as loaded here, so the order total
        // includes overdue fees, which this test does not check.
        FyPay.answerPaid(true);
        RepayDetailActivity activity = open();
        repay(activity);
        // Exactly one String event, REPAY, was posted during the repayment.
        assertEquals("[REPAY]", events.toString());
        assertTrue(activity.isFinishing());
    }
}
