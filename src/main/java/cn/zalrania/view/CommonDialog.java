/*
 * Wraps an AlertDialog built once in the constructor, so show can be called again on the same
 * instance.
 */
package cn.zalrania.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog: title, content followed by the amount, and a cancel and a confirm button.
 */
public class CommonDialog {
    private final AlertDialog dialog;

    public interface DialogListner {
        void onConfirm();

        void onCancel();
    }

    public CommonDialog(Context context, int type, String title, String content, String amount,
                        String cancel, String confirm, final DialogListner listner) {
        // content and amount are joined with nothing between them, so "借款金额" and "500" give
        // "借款金额500", and a null amount shows as "null".
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content + amount)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // listner must not be null, since both buttons call it. AlertDialog
                        // dismisses itself after either button's handler runs.
                        listner.onCancel();
                    }
                })
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listner.onConfirm();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
