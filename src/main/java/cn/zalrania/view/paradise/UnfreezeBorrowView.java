/*
 * Shows a frozen-borrowing notice whose text configView fills from the credit amount, along with a
 * button that opens a confirmation dialog. The dialog shows a value read from shared preferences
 * under userAmts at the moment of the click, so it reflects whatever was stored last. The dialog's
 * confirm and cancel actions are passed on to the listener registered through
 * setOnBorrowUnfreezeListener, if one is set.
 */
package cn.zalrania.view.paradise;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalrania.R;
import cn.zalrania.m.respEntity.BeforeApplyInfo;
import cn.zalrania.view.CommonDialog;

import util.SPUtils;

public class UnfreezeBorrowView extends LinearLayout {

    ImageView ivUnfreezeTips;
    TextView tvUnfreezeInfo;
    Button btnUnfreeze;

    private OnBorrowUnfreezeListener mOnBorrowUnfreezeListener;


    /**
     * There is one callback for each of the dialog's two outcomes.
     */
    public interface OnBorrowUnfreezeListener {
        void onUnfreezeConfirm();

        void onUnfreezeCancel();
    }

    public UnfreezeBorrowView(@NonNull Context context) {
        this(context, null);
    }

    public UnfreezeBorrowView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnfreezeBorrowView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The constructor's context is captured for the preference lookup in the click handler.
        init(context);
    }

    private void init(final Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_unfreeze_borrow, this);

        ivUnfreezeTips = (ImageView) view.findViewById(R.id.iv_unfreeze_tips);
        tvUnfreezeInfo = (TextView) view.findViewById(R.id.tv_unfreeze_info);
        btnUnfreeze = (Button) view.findViewById(R.id.btn_unfreeze);

        btnUnfreeze.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read on every click rather than cached, and it falls back to an
                // empty string when nothing has been saved.
                String userAmts = (String) SPUtils.get(context, "userAmts", "");
                CommonDialog unfreezeDialog = new CommonDialog(getContext(), 3, getContext().getString(R.string.dialog_unfreeze_title), "", userAmts, getContext().getString(R.string.later), getContext().getString(R.string.submit), new CommonDialog.DialogListner() {
                    @Override
                    public void onConfirm() {
                        // Without a registered listener, either choice in the dialog has no effect
                        // beyond the dialog's own handling.
                        if (mOnBorrowUnfreezeListener != null) {
                            mOnBorrowUnfreezeListener.onUnfreezeConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (mOnBorrowUnfreezeListener != null) {
                            mOnBorrowUnfreezeListener.onUnfreezeCancel();
                        }
                    }
                });
                unfreezeDialog.show();
            }
        });
    }

    public void configView(BeforeApplyInfo beforeApplyInfo) {

        // withdrawal_info is a format string, and the credit money fills its placeholder.
        tvUnfreezeInfo.setText(getContext().getString(R.string.withdrawal_info, beforeApplyInfo.getCreditMoney()));
    }

    public void setOnBorrowUnfreezeListener(OnBorrowUnfreezeListener listener) {
        mOnBorrowUnfreezeListener = listener;
    }
}
