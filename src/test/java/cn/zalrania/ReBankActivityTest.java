/*
 * Drives the card-rebinding screen under Robolectric against the server the tests run with. It
 * checks the title and back button, the bank picker, the bind and confirm replies, and reloading
 * the stored card. Every test goes through open, which seeds the user's id and phone before the
 * activity starts. Each step that reaches the server is followed by settle, so its reply has
 * landed before anything is asserted. State that one activity writes, such as a newly bound card,
 * stays on the server and is seen by the next activity opened in the same test.
 */
package cn.zalrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zalrania.v.view_impl.activity.ReBankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import util.SPUtils;

public class ReBankActivityTest extends AppTest {

    /**
     * Stores id and phone first so they are in place when the activity starts and sends its
     * requests. The server refuses a bind whose phone is not the user's. The bankflag extra is the
     * switch that bankflagKeepsThePickerShut turns on.
     */
    private static ReBankActivity open(boolean bankflag) throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "id", "10001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", "13800138000");
        ReBankActivity activity = Robolectric.buildActivity(ReBankActivity.class,
                new Intent().putExtra("bankflag", bankflag)).setup().get();
        // Waits out the requests the activity sends on start, such as the bank list, so tests see
        // them loaded.
        settle();
        return activity;
    }

    /**
     * Only the card number is filled in here. The bank sent is whatever was last picked, so
     * callers pick first when they need a bind the server accepts.
     */
    private static void submit(ReBankActivity activity, String cardNo) throws Exception {
        ((EditText) activity.findViewById(R.id.card)).setText(cardNo);
        tap(activity.findViewById(R.id.submit));
        settle();
    }

    @Test
    public void opensWithTitleBackAndTheServersBanksInThePicker() throws Exception {
        ReBankActivity activity = open(false);
        ViewGroup title = (ViewGroup) activity.findViewById(R.id.title);
        assertEquals("更换银行卡", ((TextView) title.getChildAt(1)).getText().toString());
        activity.findViewById(R.id.rebank_select_rl).performClick();
        // The picker dialog's view is its list of the three banks the server serves. A checked
        // position of 1 shows the picker opens on the second entry rather than on none.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(3, list.getCount());
        assertEquals("招商银行", list.getItemAtPosition(2));
        assertEquals(1, list.getCheckedItemPosition());
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bankflagKeepsThePickerShut() throws Exception {
        open(true).findViewById(R.id.rebank_select_rl).performClick();
        // No dialog has been shown at all, so with bankflag set the click on the bank row does
        // nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void submitRecordsCardAndBankThenCloses() throws Exception {
        ReBankActivity activity = open(false);
        activity.findViewById(R.id.rebank_select_rl).performClick();
        pick(1);
        assertEquals("建设银行", text(activity, R.id.bank));
        submit(activity, "6217000010001234567");
        assertTrue(activity.isFinishing());

        // A fresh activity asking for bank/info gets back the card and bank just bound, which
        // shows the bind reached the server and is not only held by the first screen.
        ReBankActivity again = open(false);
        again.getBankInfo();
        settle();
        assertEquals("6217000010001234567", text(again, R.id.card));
        assertEquals("建设银行", text(again, R.id.bank));
    }

    @Test
    public void incompleteFormSendsNothingAndRefusalsAreShown() throws Exception {
        ReBankActivity activity = open(false);
        // With the card empty the activity stops at its own check. The later 6217abc attempt does
        // reach the server, whose bind rule wants 12 to 19 digits, and its refusal text becomes
        // the toast.
        submit(activity, "");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rebank_select_rl).performClick();
        pick(0);
        submit(activity, "6217abc");
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bankConfirmClosesOnlyOnSuccess() throws Exception {
        ReBankActivity activity = open(false);
        // The server refuses any code other than 0000 with 绑卡失败： put in front of the message
        // given. The activity toasts that text and stays open, and only 0000 closes it.
        activity.bankConfirm("1001", "签约失败", "10001", "A1");
        settle();
        assertEquals("绑卡失败：签约失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.bankConfirm("0000", "交易成功", "10001", "A1");
        settle();
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bankInfoFillsCardAndBankFromTheServersRecord() throws Exception {
        ReBankActivity activity = open(false);
        // No bind happens in this test, so the server still holds its starting record: that card
        // number at 工商银行.
        activity.getBankInfo();
        settle();
        assertEquals("6222020200112233445", text(activity, R.id.card));
        assertEquals("工商银行", text(activity, R.id.bank));
    }
}
