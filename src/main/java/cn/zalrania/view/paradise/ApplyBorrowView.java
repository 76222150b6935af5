/*
 * Builds a loan application panel from a BeforeApplyInfo. configView fills the amount slider, the
 * daily-rate text, the purpose and term choices and four label texts, and it must run before the
 * pickers are useful because both option lists start empty. Tapping the purpose or term text opens
 * an OptionPicker over the matching list and writes the picked option back into that text. The
 * apply button only passes its click on to the listener set through setOnBorrowApplyListener, if
 * there is one; the view itself never reads the chosen values back.
 */
package cn.zalrania.view.paradise;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalrania.R;
import cn.zalrania.m.respEntity.BeforeApplyInfo;
import cn.zalrania.v.view_impl.activity.ShopMainActivity;
import cn.zalrania.view.RangeSeekBar;
import cn.zalrania.view.wheelPicker.picker.OptionPicker;

import java.util.ArrayList;

public class ApplyBorrowView extends LinearLayout {

    RangeSeekBar rangeLimitSeekbar;
    TextView tvBorrowUse;
    TextView tvBorrowDeadline;
    TextView tvBorrowInterest;
    Button btnBorrowApply;
    TextView borrowLimit;
    TextView borrowUse;
    TextView borrowDeadline;
    TextView borrowInterest;

    private OnBorrowApplyListener mOnBorrowApplyListener;
    /**
     * These lists back the two pickers. configView clears and refills them, so calling it again
     * replaces the options instead of appending to them.
     */
    private ArrayList<String> mBorrowUseList = new ArrayList<>();
    private ArrayList<String> mBorrowDeadlineList = new ArrayList<>();

    public interface OnBorrowApplyListener {
        void onBtnApplyListener();
    }

    public ApplyBorrowView(@NonNull Context context) {
        this(context, null);
    }

    public ApplyBorrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyBorrowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById lookups below search this view's own tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_apply_borrow, this);

        rangeLimitSeekbar = (RangeSeekBar) view.findViewById(R.id.seekbar_borrow_limit);
        tvBorrowUse = (TextView) view.findViewById(R.id.tv_borrow_use);
        tvBorrowDeadline = (TextView) view.findViewById(R.id.tv_borrow_deadline);
        tvBorrowInterest = (TextView) view.findViewById(R.id.tv_borrow_interest);
        btnBorrowApply = (Button) view.findViewById(R.id.btn_borrow_apply);
        borrowLimit = (TextView) view.findViewById(R.id.borrow_limit);
        borrowUse = (TextView) view.findViewById(R.id.borrow_use);
        borrowDeadline = (TextView) view.findViewById(R.id.borrow_deadline);
        borrowInterest = (TextView) view.findViewById(R.id.borrow_interest);

        btnBorrowApply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the click does nothing.
                if (mOnBorrowApplyListener != null) {
                    mOnBorrowApplyListener.onBtnApplyListener();
                }
            }
        });

        tvBorrowUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                borrowUseChoose();
            }
        });

        tvBorrowDeadline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                borrowDeadlineChoose();
            }
        });
    }

    public void borrowUseChoose() {
        // The guard means a tap before configView has filled the list simply opens nothing.
        if (mBorrowUseList != null
                && mBorrowUseList.size() > 0
                && getContext() != null) {

            // The cast requires the hosting context to be a ShopMainActivity; any other context
            // throws ClassCastException here.
            OptionPicker picker = new OptionPicker((ShopMainActivity) getContext(), mBorrowUseList);
            picker.setOffset(2);
            // This preselects the second option instead of the first, whatever the text currently
            // shows.
            picker.setSelectedIndex(1);
            picker.setTextSize(18);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    // Only the displayed text changes; the picked position is discarded.
                    tvBorrowUse.setText(option);
                }
            });
            picker.show();
        }
    }

    /**
     * Unlike borrowUseChoose this has no empty-list guard, so it relies on configView having added
     * the deadline options.
     */
    public void borrowDeadlineChoose() {
        OptionPicker picker = new OptionPicker((ShopMainActivity) getContext(), mBorrowDeadlineList);
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvBorrowDeadline.setText(option);
            }
        });
        picker.show();
    }

    public void configView(BeforeApplyInfo beforeApplyInfo) {
        final int canBorrowNum = beforeApplyInfo.getLoanLimitMax();
        // The slider runs from 0 to the maximum minus 100 and starts fully open. The displayed
        // amount adds 100 back, so a maximum of 5000 gives a slider of 0..4900 and shown amounts
        // of 100..5000.
        rangeLimitSeekbar.setRules(0, canBorrowNum - 100, 0, canBorrowNum - 100);
        rangeLimitSeekbar.setValue(0, canBorrowNum - 100);

        // This matches what the listener computes for a min of 0, so the text is right before the
        // first drag.
        rangeLimitSeekbar.setProgressDescription("100元");
        rangeLimitSeekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Round down to whole hundreds, shifted by the 100 minimum
                int chooseValue = 100 + ((int) (min / 100)) * 100;
                // Only the lower thumb drives the text. For example, min 2350 gives 23 whole
                // hundreds, so 100 + 2300 = 2400元.
                rangeLimitSeekbar.setProgressDescription(chooseValue + "元");
            }
        });

        // The leading amount is fixed text; only the rate inside the parentheses comes from the
        // response.
        tvBorrowInterest.setText("0.1元（" + beforeApplyInfo.getRate() + "%/日）");

        mBorrowUseList.clear();
        mBorrowUseList.addAll(beforeApplyInfo.getLoanPurpose());
        // This throws IndexOutOfBoundsException if the response's purpose list is empty, because
        // its first entry becomes the default shown.
        tvBorrowUse.setText(mBorrowUseList.get(0));

        mBorrowDeadlineList.clear();
        // The terms are fixed here rather than taken from the response, and the first one, 7天, is
        // shown as the default.
        mBorrowDeadlineList.add("7天");
        mBorrowDeadlineList.add("14天");
        tvBorrowDeadline.setText(mBorrowDeadlineList.get(0));

        // These four labels are taken from the response as given.
        borrowLimit.setText(beforeApplyInfo.getBorrowLimit());
        borrowUse.setText(beforeApplyInfo.getBorrowUse());
        borrowDeadline.setText(beforeApplyInfo.getBorrowDeadline());
        borrowInterest.setText(beforeApplyInfo.getBorrowInterest());
    }

    public void setOnBorrowApplyListener(OnBorrowApplyListener listener) {
        mOnBorrowApplyListener = listener;
    }
}
