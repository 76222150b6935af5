/*
 * Exercises the main borrowing screen. It covers the apply form filled from the server's borrow
 * info, and the list of withdrawal rows whose sections, titles and buttons follow each row's
 * fields. Tests change the server's rows through server.row, either before opening or before a
 * REPAY event, then read what the activity bound. Every open goes through settle, so both the
 * borrow info and the row list have arrived. After a tap that calls the server, tests settle again
 * and fetch the row anew, because a reload can bind it to a different view.
 */
package cn.zalrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import cn.zalrania.v.view_impl.activity.GongjijinActivity;
import cn.zalrania.v.view_impl.activity.RepayDetailActivity;
import cn.zalrania.v.view_impl.activity.ShopMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import util.SPUtils;

public class ShopMainActivityTest extends AppTest {
    /**
     * One day in milliseconds, used to place payTime relative to the seven-day term.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static ShopMainActivity open() throws Exception {
        ShopMainActivity activity = Robolectric.setupActivity(ShopMainActivity.class);
        settle();
        return activity;
    }

    private static View row(ShopMainActivity activity, int pos) {
        // findViewByPosition gives null for a position that is not laid out, so this reaches only
        // rows the list has actually placed.
        return ((RecyclerView) activity.findViewById(R.id.withdrawal_recycler_view)).getLayoutManager().findViewByPosition(pos);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithTheServersBorrowInfoRowsAndUser() throws Exception {
        ShopMainActivity activity = open();
        assertEquals("借款金额", text(activity, R.id.borrow_limit));
        assertEquals("日常消费", text(activity, R.id.tv_borrow_use));
        assertEquals("7天", text(activity, R.id.tv_borrow_deadline));
        assertEquals("0.1元（0.1%/日）", text(activity, R.id.tv_borrow_interest));
        assertEquals("授信额度3000元，解冻后即可申请提现", text(activity, R.id.tv_unfreeze_info));
        assertEquals("可提现额度3000元", text(activity, R.id.tv_withdrawal_info));
        assertEquals("200元", text(row(activity, 2), R.id.tv_withdrawal_limit));
        // The id, phone and userAmts from borrow/info are kept in SPUtils. 99.00 is also the
        // amount the unfreeze dialog quotes.
        assertEquals("10001", SPUtils.get(activity, "id", ""));
        assertEquals("13800138000", SPUtils.get(activity, "phone", ""));
        assertEquals("99.00", SPUtils.get(activity, "userAmts", ""));
    }

    @Test
    public void applyFormRoundsTheAmountPicksAndApplies() throws Exception {
        ShopMainActivity activity = open();
        ViewGroup seekBar = (ViewGroup) activity.findViewById(R.id.seekbar_borrow_limit);
        SeekBar bar = (SeekBar) seekBar.getChildAt(1);
        // The bar spans 2900 steps for a 3000 limit. Moving it to 1234 shows 1300元, so the label
        // is a whole hundred and not the raw progress.
        assertEquals(2900, bar.getMax());
        bar.setProgress(1234);
        assertEquals("1300元", ((TextView) seekBar.getChildAt(0)).getText().toString());
        tap(activity.findViewById(R.id.tv_borrow_use));
        pick(2);
        assertEquals("旅游出行", text(activity, R.id.tv_borrow_use));
        tap(activity.findViewById(R.id.tv_borrow_deadline));
        pick(1);
        assertEquals("14天", text(activity, R.id.tv_borrow_deadline));
        // Applying adds a fourth row, at position 3. The server's borrow/apply books the user's
        // whole loanLimitMax of 3000 rather than the 1300 picked on the bar, and the new row waits
        // for activation.
        tap(activity.findViewById(R.id.btn_borrow_apply));
        settle();
        assertEquals("3000元", text(row(activity, 3), R.id.tv_withdrawal_limit));
        assertEquals("待激活", text(row(activity, 3), R.id.btn_withdrawal));
    }

    @Test
    public void unfreezeAsksWithTheUsersAmountAndOnlyConfirmUnfreezes() throws Exception {
        ShopMainActivity activity = open();
        // The dialog quotes the user's userAmts. Cancelling leaves row 2 at 待激活. Only the positive
        // button reaches borrow/unfreeze, which turns every row waiting for activation into one
        // that can withdraw, so row 2 then reads 申请提现 and is enabled.
        tap(activity.findViewById(R.id.btn_unfreeze));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("99.00", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("待激活", text(row(activity, 2), R.id.btn_withdrawal));
        tap(activity.findViewById(R.id.btn_unfreeze));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("申请提现", text(row(activity, 2), R.id.btn_withdrawal));
        assertTrue(row(activity, 2).findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void eachStatusShowsItsProgressSections() throws Exception {
        // visible[status] says, for statuses 0 to 6, whether the lending, apply-success and
        // need-repayments sections show. For example, status 4 shows all three and 5 shows none.
        // Statuses 2 and 3 both show the first two, and status 3 differs only by its 放款失败 title.
        int[] sections = {R.id.rl_for_lending, R.id.rl_apply_success, R.id.rl_need_repayments};
        int[][] visible = {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}, {1, 1, 0}, {1, 1, 1}, {0, 0, 0}, {1, 1, 1}};
        for (int status = 0; status < 7; status++) {
            // Each pass changes the stored row and opens a new activity, so the row is bound from
            // scratch. The status in the assertion message tells which pass failed.
            server.row(0).addProperty("status", status);
            View row = row(open(), 0);
            for (int i = 0; i < 3; i++) {
                assertEquals("status " + status, visible[status][i] == 1 ? View.VISIBLE : View.GONE, shown(row, sections[i]));
            }
            if (status == 3) {
                assertEquals("放款失败", text(row, R.id.tv_apply_title));
            } else if (status == 6) {
                assertEquals("还款失败", text(row, R.id.tv_repayment_title));
            }
        }
    }

    @Test
    public void rowButtonsFollowStateCountsAndAmounts() throws Exception {
        // Only the resulting buttons are pinned here, not which field alone decides each one. Row
        // 0 gets currentCnt 3, and rows 1 and 2 get used amounts 300 and 199.
        server.row(0).addProperty("currentCnt", 3);
        server.row(1).addProperty("usedAmount", 300);
        server.row(2).addProperty("usedAmount", 199);
        ShopMainActivity activity = open();
        View paid = row(activity, 0);
        View ready = row(activity, 1);
        View frozen = row(activity, 2);
        assertEquals(View.GONE, shown(paid, R.id.btn_withdrawal));
        assertEquals("审核完成", text(paid, R.id.btn_expedited_loan));
        assertEquals("申请提现", text(ready, R.id.btn_withdrawal));
        assertTrue(ready.findViewById(R.id.btn_withdrawal).isEnabled());
        assertEquals(View.GONE, shown(ready, R.id.tv_repay_count));
        assertEquals(View.VISIBLE, shown(ready, R.id.btn_expedited_loan));
        assertEquals("加急放款", text(ready, R.id.btn_expedited_loan));
        assertEquals("待激活", text(frozen, R.id.btn_withdrawal));
        assertFalse(frozen.findViewById(R.id.btn_withdrawal).isEnabled());
        assertEquals(View.VISIBLE, shown(frozen, R.id.tv_repay_count));
        assertEquals(View.GONE, shown(frozen, R.id.btn_expedited_loan));
    }

    @Test
    public void repaymentTipTurnsOverdueAfterSevenWholeDays() throws Exception {
        // A payTime one hour short of seven days is still within term, and one hour past makes the
        // tip overdue. An empty payTime gives the plain tip, not an overdue one.
        server.row(0).addProperty("payTime", ago(7 * DAY - 3600000));
        assertEquals("7天期借款应还2014.00元", text(row(open(), 0), R.id.tv_repayment_tip));
        server.row(0).addProperty("payTime", ago(7 * DAY + 3600000));
        assertEquals("已逾期！7天期借款应还2014.00元，请尽快还款", text(row(open(), 0), R.id.tv_repayment_tip));
        server.row(0).addProperty("payTime", "");
        assertEquals("7天期借款应还2014.00元", text(row(open(), 0), R.id.tv_repayment_tip));
    }

    @Test
    public void aReboundRowDropsTheFailureTitlesOfItsLastRow() throws Exception {
        // The first load binds failure titles: rows 0 and 2 are at status 3 (放款失败) and row 1 at
        // status 6 (还款失败), with isExpend true on each.
        for (int i = 0; i < 3; i++) {
            server.row(i).addProperty("isExpend", true);
            server.row(i).addProperty("status", i == 1 ? 6 : 3);
        }
        ShopMainActivity activity = open();
        // Every row then becomes status 4, paid out a day ago, and REPAY makes the activity
        // reload. The rebound row views must show the success titles rather than keep the failure
        // ones from the first binding.
        for (int i = 0; i < 3; i++) {
            server.row(i).addProperty("status", 4);
            server.row(i).addProperty("payTime", ago(DAY));
        }
        EventBus.getDefault().post("REPAY");
        settle();
        for (int i = 0; i < 3; i++) {
            assertEquals("放款成功", text(row(activity, i), R.id.tv_apply_title));
            assertEquals("待还款", text(row(activity, i), R.id.tv_repayment_title));
        }
    }

    @Test
    public void applyingForAWithdrawalPutsTheRowToLending() throws Exception {
        ShopMainActivity activity = open();
        // withdrawal/apply needs the row's buttonState to be 0. It sets status 1 and buttonState 2
        // and stamps applyTime with the server's current time. The row then reads 待还款, disabled,
        // with its lending section shown.
        tap(row(activity, 1).findViewById(R.id.btn_withdrawal));
        settle();
        View row = row(activity, 1);
        assertEquals("待还款", text(row, R.id.btn_withdrawal));
        assertFalse(row.findViewById(R.id.btn_withdrawal).isEnabled());
        assertEquals(View.VISIBLE, shown(row, R.id.rl_for_lending));
        // Only the yyyy-MM-dd part is compared, since the seconds between the server's stamp and
        // ago(0) can differ.
        assertEquals(ago(0).substring(0, 10), text(row, R.id.tv_apply_time).substring(0, 10));
    }

    @Test
    public void failFlagOffersTheGjjPanelOnceOnTheThousandRow() throws Exception {
        // Setting the fail preference to 1 before opening makes row 1 show the gjj panel in place
        // of the lending section.
        RuntimeEnvironment.getApplication().getSharedPreferences("fail", Context.MODE_PRIVATE).edit().putString("fail", "1").commit();
        ShopMainActivity activity = open();
        View row = row(activity, 1);
        assertEquals(View.VISIBLE, shown(row, R.id.rl_gjj));
        assertEquals(View.GONE, shown(row, R.id.rl_for_lending));
        // btn_renzheng only starts GongjijinActivity. btn_wurenzheng calls withdrawal/nogjj, which
        // the server handles exactly like withdrawal/apply, and the rebound row no longer shows
        // the panel.
        tap(row.findViewById(R.id.btn_renzheng));
        assertEquals(GongjijinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(row.findViewById(R.id.btn_wurenzheng));
        settle();
        assertEquals("待还款", text(row(activity, 1), R.id.btn_withdrawal));
        assertEquals(View.GONE, shown(row(activity, 1), R.id.rl_gjj));
    }

    @Test
    public void repaymentsOpensTheRowsDetail() throws Exception {
        ShopMainActivity activity = open();
        tap(row(activity, 0).findViewById(R.id.btn_repayments));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepayDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row's position goes as the string extra pos, the same form RepayDetailActivity is
        // opened with in its own tests.
        assertEquals("0", intent.getStringExtra("pos"));
    }

    @Test
    public void repayEventReloadsAndExpediteSendsTheRowsOwnCouponChoice() throws Exception {
        // withdrawal/expedite refuses a row whose isPayCard or isPayCardNow is not 0, so isPayCard
        // is cleared on row 0 here.
        server.row(0).addProperty("isPayCard", 0);
        ShopMainActivity activity = open();
        ((Switch) row(activity, 0).findViewById(R.id.item_swich)).setChecked(true);
        // Row 1's amount is changed on the server only, so seeing 1500元 after REPAY shows the
        // event made the activity reload the list.
        server.row(1).addProperty("usedAmount", 1500);
        EventBus.getDefault().post("REPAY");
        settle();
        assertEquals("1500元", text(row(activity, 1), R.id.tv_withdrawal_limit));
        ((Switch) row(activity, 0).findViewById(R.id.item_swich)).setChecked(true);
        tap(row(activity, 0).findViewById(R.id.btn_expedited_loan));
        settle();
        assertTrue(server.row(0).get("useCoupon").getAsBoolean());
        assertEquals("审核中", text(row(activity, 0), R.id.btn_expedited_loan));
    }
}
