/*
 * Base for Robolectric tests that drive the real activities against a LoanServer on port 8090. The
 * server is kept in a static field, so it starts once per run, and it is reloaded from
 * LoanServer.DATA_FILE before every test, with FyPay.answerPaid reset to false. The helpers wait
 * for HttpModel's background requests, tap past the click guards, format times, read texts and
 * choose picker rows.
 */
package cn.zalrania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zalrania.m.HttpModel;
import cn.zalrania.view.utils.Utils;

import com.fuiou.mobile.FyPay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import loanserver.LoanServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import util.ButtonClickUtil;

/**
 * Runs the app against the stand-in server, started once and given data.json's state anew for
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static LoanServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new LoanServer(8090);
        }
        server.load(LoanServer.DATA_FILE);
        FyPay.answerPaid(false);
    }

    /** Lets queued requests reach the server and their answers, and what they start, run. */
    protected static void settle() throws Exception {
        // Each round waits for an empty task on the single executor, which returns only after
        // every request queued before it. It then runs the main looper, whose callbacks may queue
        // further requests; four rounds cover chains up to four requests deep.
        for (int i = 0; i < 4; i++) {
            HttpModel.EXECUTOR.submit(new Callable<Object>() {
                @Override
                public Object call() {
                    return null;
                }
            }).get();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
    }

    /** A tap that the double-tap guards let through, as a tap long after the last one is. */
    protected static void tap(View view) {
        // Reflection sets both guards' private static state so the tap is never refused: the last
        // tap is taken as time 0, and -1 matches no earlier button.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ButtonClickUtil.class, "lastButtonId", -1);
        view.performClick();
    }

    /** The server's time format, for the given milliseconds before now. */
    protected static String ago(long millis) {
        // Same pattern as WithdrawalMo's time strings, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks row index of the open picker and confirms it. */
    protected static void pick(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) shadowOf(dialog).getView()).performItemClick(null, index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
