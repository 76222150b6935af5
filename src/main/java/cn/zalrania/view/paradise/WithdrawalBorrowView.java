/*
 * Shows a header line and a vertical list of withdrawal records, one card per WithdrawalMo, with
 * each card's progress sections, buttons and expedited-loan row worked out at bind time. Callers
 * feed it through configView for the header and updateBorrowList for the rows; the inner adapter
 * reads the shared mWithdrawalMos list, and WithDrawalViewHolder.onBind turns one record plus
 * several SharedPreferences flags into widget states. Binding has side effects: under some
 * conditions a stored flag of "1" is rewritten to "2", so that state shows on one bind only.
 * Button clicks go to the OnWithDrawalListener given to setOnWithDrawalListener, except the
 * certification button, which starts GongjijinActivity itself.
 */
package cn.zalrania.view.paradise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.zalrania.R;
import cn.zalrania.bean.WithdrawalMo;
import cn.zalrania.m.respEntity.BeforeApplyInfo;
import cn.zalrania.v.view_impl.activity.GongjijinActivity;
import cn.zalrania.view.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawalBorrowView extends LinearLayout {
    public int i;
    TextView tvWithdrawalInfo;
    RecyclerView withdrawRecyclerView;
    /**
     * Every WithDrawalViewHolder constructor writes this field, so it holds the tv_lend_title of
     * the most recently created row. It stays null until the RecyclerView builds its first holder.
     */
    public TextView tvLendTitle;
    WithDrawalAdapter mWithDrawalAdapter;
    /**
     * The adapter keeps reading this one list object. updateBorrowList refills it in place and
     * never replaces it, so the adapter and getItemCount always see the current contents.
     */
    ArrayList<WithdrawalMo> mWithdrawalMos = new ArrayList<>();
    private OnWithDrawalListener mOnWithDrawalListener;
    private onSwichListener mOnSwichListener;

    /**
     * All three constructors end in the three-argument one, so init runs on every path, XML
     * inflation included.
     */
    public WithdrawalBorrowView(Context context) {
        this(context, null);
    }

    public WithdrawalBorrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithdrawalBorrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * inflate with a non-null root attaches the layout to this view and returns this view, so the
     * lookups search the inflated children. configView and updateBorrowList use the fields set
     * here, so this must run before either is called.
     */
    public void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_withdrawal_borrow, this);
        tvWithdrawalInfo = (TextView) view.findViewById(R.id.tv_withdrawal_info);
        withdrawRecyclerView = (RecyclerView) view.findViewById(R.id.withdrawal_recycler_view);
        mWithDrawalAdapter = new WithDrawalAdapter();
        withdrawRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawRecyclerView.setAdapter(mWithDrawalAdapter);

    }

    /**
     * Only needed when records already in mWithdrawalMos were changed in place; updateBorrowList
     * notifies on its own. The adapter is created in init, so after construction the null check
     * always passes.
     */
    public void refreshAdapter() {
        if (mWithDrawalAdapter != null) {
            mWithDrawalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the BeforeApplyInfo credit amount into the withdrawal_infos format string. The
     * argument must be non-null.
     */
    public void configView(BeforeApplyInfo beforeApplyInfo) {
        tvWithdrawalInfo.setText(getContext().getString(R.string.withdrawal_infos, beforeApplyInfo.getCreditMoney()));
    }

    /**
     * Copies the caller's elements into the owned list, so later adds or removes on the caller's
     * list do not reach the adapter. The list is cleared before addAll, so a null argument throws
     * from addAll with the list already empty and no notify sent.
     */
    public void updateBorrowList(ArrayList<WithdrawalMo> withdrawalMos) {
        mWithdrawalMos.clear();
        mWithdrawalMos.addAll(withdrawalMos);
        mWithDrawalAdapter.notifyDataSetChanged();
    }

    /**
     * Has a single view type. The row count follows mWithdrawalMos, so an empty list shows no
     * cards.
     */
    private class WithDrawalAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches each row itself. The parent
            // is passed only so the row's layout params resolve.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_withdrawal_recycler_view, parent, false);
            return new WithDrawalViewHolder(view);
        }

        /**
         * The cast holds because onCreateViewHolder creates nothing but WithDrawalViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((WithDrawalViewHolder) holder).onBind(position);
        }

        @Override
        public int getItemCount() {
            return mWithdrawalMos.size();
        }
    }


    /**
     * Holders are recycled, and onBind sets many widgets only in some branches. Any widget a
     * branch leaves alone keeps the text, visibility or enabled state from the last record this
     * holder showed.
     */
    private class WithDrawalViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlApplyItem;
        RelativeLayout rlForLending;
        private final RelativeLayout rl_coupon;
        private Switch item_switch;
        RelativeLayout rlGjj;
        TextView tvWithdrawalLimit;
        TextView tvRepayCount;
        TextView tvWithdrawalInfo;
        Button btnWithdrawal;
        Button repaymentsButton;
        Button btnExpeditedLoan;
        ImageView ivLendingCheck;
        TextView tvApplyTitle;
        TextView tvApplyTips;
        TextView tvApplyMesg;
        RelativeLayout rlApplySuccess;
        TextView applyTime;
        TextView applySuccessTime;
        ImageView ivApplyCheck;
        TextView tvRepaymentTitle;
        TextView tvRepayTime;
        RelativeLayout rlRepaymentNeed;
        TextView tvRepaymentTip;
        ImageView ivRepayCheck;
        public AlertDialog successDialog;
        private long time;

        private final Button btnRenzheng;
        private final Button btnwuRenzheng;
        private Date d1;
        private Date d2;
        /**
         * Set by the switch listener and by the "setting" preference on each bind. It is read when
         * the expedited-loan button is clicked, so a toggle made after binding still counts.
         */
        private boolean isUseCoupon;


        private WithdrawalMo withdrawalMo;

        /**
         * Besides caching this row's widgets, this also overwrites the outer tvLendTitle field.
         */
        public WithDrawalViewHolder(View itemView) {
            super(itemView);
            rlApplyItem = (RelativeLayout) itemView.findViewById(R.id.rl_apply_item);
            tvWithdrawalLimit = (TextView) itemView.findViewById(R.id.tv_withdrawal_limit);
            btnWithdrawal = (Button) itemView.findViewById(R.id.btn_withdrawal);
            tvWithdrawalInfo = (TextView) itemView.findViewById(R.id.tv_withdrawal_info);
            tvRepayCount = (TextView) itemView.findViewById(R.id.tv_repay_count);
            ivLendingCheck = (ImageView) itemView.findViewById(R.id.iv_lending_check);
            tvLendTitle = (TextView) itemView.findViewById(R.id.tv_lend_title);
            rlForLending = (RelativeLayout) itemView.findViewById(R.id.rl_for_lending);
            ivApplyCheck = (ImageView) itemView.findViewById(R.id.iv_apply_check);
            tvApplyTitle = (TextView) itemView.findViewById(R.id.tv_apply_title);
            tvApplyTips = (TextView) itemView.findViewById(R.id.tv_apply_tip);
            rlApplySuccess = (RelativeLayout) itemView.findViewById(R.id.rl_apply_success);
            repaymentsButton = (Button) itemView.findViewById(R.id.btn_repayments);
            applySuccessTime = (TextView) itemView.findViewById(R.id.tv_applysuccess_time);
            applyTime = (TextView) itemView.findViewById(R.id.tv_apply_time);
            rlGjj = (RelativeLayout) itemView.findViewById(R.id.rl_gjj);
            btnRenzheng = (Button) itemView.findViewById(R.id.btn_renzheng);
            btnwuRenzheng = (Button) itemView.findViewById(R.id.btn_wurenzheng);

            rlRepaymentNeed = (RelativeLayout) itemView.findViewById(R.id.rl_need_repayments);
            ivRepayCheck = (ImageView) itemView.findViewById(R.id.iv_repayments_check);
            tvRepayTime = (TextView) itemView.findViewById(R.id.tv_repayment_time);
            tvRepaymentTip = (TextView) itemView.findViewById(R.id.tv_repayment_tip);
            tvRepaymentTitle = (TextView) itemView.findViewById(R.id.tv_repayment_title);
            btnExpeditedLoan = (Button) itemView.findViewById(R.id.btn_expedited_loan);
            tvApplyMesg = (TextView) itemView.findViewById(R.id.tv_apply_mesg);
            item_switch = (Switch) itemView.findViewById(R.id.item_swich);
            rl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);

        }

        /**
         * Works in order: button state from the counters, progress sections from status, then the
         * preference flags, which can override earlier choices. Last come the amount thresholds
         * and the click listeners. Later steps win, so reordering them changes what a row shows.
         */
        public void onBind(final int pos) {

            // A missing key reads as "0".
            SharedPreferences gjjg = getContext().getSharedPreferences("gjjq", Context.MODE_PRIVATE);

            String gjjstatusg = gjjg.getString("gjjstatusq", "0");
            // Overwritten on every bind. The listeners below use pos, not this field.
            withdrawalMo = mWithdrawalMos.get(pos);
            tvWithdrawalLimit.setText(getContext().getString(R.string.withdrawal_limit, withdrawalMo.usedAmount));
            // When currentCnt equals usedCnt the button is hidden. Otherwise buttonState 0, 1 or 2
            // sets its label and enabled state; any other value keeps the previous bind's label
            // and enabled state.
            if (withdrawalMo.currentCnt == withdrawalMo.usedCnt) {
                btnWithdrawal.setVisibility(View.GONE);
            } else {
                btnWithdrawal.setVisibility(View.VISIBLE);
                if (withdrawalMo.buttonState == 0) {
                    btnWithdrawal.setEnabled(true);
                    btnWithdrawal.setText("申请提现");
                } else if (withdrawalMo.buttonState == 1) {
                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待激活");
                } else if (withdrawalMo.buttonState == 2) {
                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待还款");
                }
            }


            // Replaces the previous bind's listener. It is installed before setChecked runs
            // further down, so that call fires it as well and writes the same value the following
            // line writes.
            item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        isUseCoupon = true;
                    } else {
                        isUseCoupon = false;
                    }

                }
            });

            applyTime.setText(withdrawalMo.applyTime);
            applySuccessTime.setText(withdrawalMo.payTime);
            tvRepayTime.setText(withdrawalMo.repaymentTime);
            if (withdrawalMo.isExpend) {
                // Status values 0 to 6 each set their own mix of progress sections. A value
                // outside that range changes none of them. Only 3 and 6 show a failure title.
                tvApplyTitle.setText("放款成功");
                // Reset on each expanded bind, so the failure titles set in cases 3 and 6 do not
                // carry over to a recycled holder.
                tvRepaymentTitle.setText("待还款");
                switch (withdrawalMo.status) {
                    // This is the only change status 0 makes. The tvRepayCount visibility set
                    // here, and in the other cases, is recomputed from usedAmount further down.
                    case 0:
                        tvRepayCount.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.GONE);
                        rlRepaymentNeed.setVisibility(View.GONE);

                        // The coupon row can still change later in onBind, because the
                        // expedited-loan block sets its visibility for amounts of 200 or more.
                        rl_coupon.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.GONE);
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;
                    case 3:
                        tvApplyTitle.setText(getContext().getString(R.string.for_fails));
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.GONE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        tvApplyTips.setText("放款异常，请继续申请或者联系客服人员。");
                        break;
                    case 4:
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivRepayCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.VISIBLE);
                        tvWithdrawalInfo.setVisibility(View.VISIBLE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        // Used in the repayment tip, e.g. usedAmount 1000 and interest 30 give
                        // 1030.
                        double repayAmount = withdrawalMo.usedAmount + withdrawalMo.interest;

                        // The current time is formatted and then parsed back with the same
                        // pattern, so both dates are cut to whole seconds in the default time
                        // zone. payTime has to match "yyyy-MM-dd HH:mm:ss" to be parsed; one
                        // that does not counts as paid now.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());

                        String nowTime = simpleDateFormat.format(date);
                        String payTime = withdrawalMo.payTime;

                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        try {
                            d1 = df.parse(nowTime);
                            d2 = df.parse(payTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // Without a parsed payTime the difference becomes zero, which gives
                            // the normal, not overdue, tip.
                            d2 = d1;
                        }
                        // difference in milliseconds, converted to whole days
                        long diff = d1.getTime() - d2.getTime();
                        // Integer division truncates. For example, 604800000 ms divided by
                        // 86400000 gives 7, which is over 6 and picks be_overdue, while 6 days 23
                        // hours gives 6 and picks need_apply_tips. A payTime in the future gives
                        // zero or a negative count, which also picks need_apply_tips.
                        long days = diff / (1000 * 60 * 60 * 24);

                        if (days > 6) {
                            tvRepaymentTip.setText(getContext().getString(R.string.be_overdue, withdrawalMo.term, repayAmount));
                        } else {
                            tvRepaymentTip.setText(getContext().getString(R.string.need_apply_tips, withdrawalMo.term, repayAmount));
                        }
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;
                    case 5:
                        tvWithdrawalInfo.setVisibility(View.INVISIBLE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        if (withdrawalMo.usedAmount >= 300) {
                            tvRepayCount.setVisibility(View.GONE);
                        } else {
                            tvRepayCount.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        // Unlike case 4, this case checks no elapsed days; it always uses
                        // need_apply_tips with usedAmount plus interest.
                        tvRepaymentTitle.setText(getContext().getString(R.string.repayment_fail));
                        tvRepayTime.setText(withdrawalMo.repaymentTime);
                        ivLendingCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivApplyCheck.setBackgroundResource(R.drawable.ic_check_normal);
                        ivRepayCheck.setBackgroundResource(R.drawable.ic_check_pressed);
                        rlForLending.setVisibility(View.VISIBLE);
                        rlApplySuccess.setVisibility(View.VISIBLE);
                        rlRepaymentNeed.setVisibility(View.VISIBLE);
                        tvWithdrawalInfo.setVisibility(View.VISIBLE);
                        tvRepayCount.setVisibility(View.VISIBLE);
                        tvRepaymentTip.setText(getContext().getString(R.string.need_apply_tips, withdrawalMo.term, withdrawalMo.usedAmount + withdrawalMo.interest));
                        tvApplyTips.setText(getContext().getString(R.string.borrow_apply_tips, withdrawalMo.usedAmount, withdrawalMo.interest));
                        break;

                }
            } else {
                rlForLending.setVisibility(View.GONE);
                rlApplySuccess.setVisibility(View.GONE);
                rlRepaymentNeed.setVisibility(View.GONE);
            }

            // A missing key reads as "0" here too, so a device with nothing stored takes every
            // "else" path below.
            SharedPreferences settings = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);

            String status = settings.getString("status", "0");
            SharedPreferences spfail = getContext().getSharedPreferences("fail", Context.MODE_PRIVATE);
            String fail = spfail.getString("fail", "0");

            SharedPreferences tiesuccess = getContext().getSharedPreferences("tiesuccess", Context.MODE_PRIVATE);
            String success = tiesuccess.getString("tiesuccess", "0");
            // Both branches hide rlGjj. The "1" branch also rewrites the flag to "2" with commit,
            // a synchronous write, so only the first row bound after the flag is set sees "1".
            if (success.equals("1")) {

                rlGjj.setVisibility(View.GONE);
                SharedPreferences.Editor edit = tiesuccess.edit();
                edit.putString("tiesuccess", "2");
                edit.commit();

            } else {
                rlGjj.setVisibility(View.GONE);

            }
            // This overrides the buttonState label chosen above but leaves its visibility as it
            // was. Row 0 gets an enabled apply button and consumes the flag by writing "2". Any
            // other row bound while the flag is still "1" gets a disabled pending label.
            if (gjjstatusg.equals("1")) {
                rlGjj.setVisibility(View.GONE);
                if (pos == 0) {
                    rlGjj.setVisibility(View.GONE);
                    btnWithdrawal.setEnabled(true);
                    btnWithdrawal.setText("申请提现");
                    SharedPreferences.Editor editor = gjjg.edit();
                    editor.putString("gjjstatusq", "2");
                    editor.commit();
                } else {
                    rlGjj.setVisibility(View.GONE);
                    btnWithdrawal.setEnabled(false);
                    btnWithdrawal.setText("待激活");
                }
            }
            // The switch and the coupon flag are set from the stored status on every bind, so a
            // user's toggle lasts only until the row is bound again.
            if (status.equals("1")) {
                item_switch.setChecked(true);
                isUseCoupon = true;
            } else {
                isUseCoupon = false;
                item_switch.setChecked(false);
            }
            // Only a row with usedAmount exactly 1000 shows the certification card and consumes
            // the flag. Rows with other amounts leave it at "1", so a 1000 row bound later can
            // still use it.
            if (fail.equals("1")) {

                if (withdrawalMo.usedAmount == 1000) {
                    rlGjj.setVisibility(View.VISIBLE);
                    rlForLending.setVisibility(View.GONE);
                    btnRenzheng.setText("公积金认证");
                    btnRenzheng.setEnabled(true);
                    SharedPreferences.Editor editor = spfail.edit();
                    editor.putString("fail", "2");
                    editor.commit();
                } else {
                    rlGjj.setVisibility(View.GONE);
                }

            }

            // This runs for every row after the status switch and decides tvRepayCount visibility.
            // For example, usedAmount 300 hides the count even when status 3 made it visible.
            if (withdrawalMo.usedAmount >= 300) {
                tvRepayCount.setVisibility(View.GONE);
            } else {
                tvRepayCount.setVisibility(View.VISIBLE);
            }

            if (withdrawalMo.usedAmount == 3200 || withdrawalMo.usedAmount == 1600 || withdrawalMo.usedAmount == 2400) {
                rlGjj.setVisibility(View.GONE);
            }

            // Rows of 200 or more show the expedited button, and isPayCard, then getIsPayCardNow,
            // pick its text, enabled state and coupon row. Other isPayCard or getIsPayCardNow
            // values keep the previous bind's button state. Rows below 200 hide the button and
            // leave rl_coupon untouched.
            if (withdrawalMo.usedAmount >= 200) {
                btnExpeditedLoan.setVisibility(View.VISIBLE);

                if (withdrawalMo.isPayCard == 1) {
                    btnExpeditedLoan.setEnabled(false);
                    btnExpeditedLoan.setText("审核完成");
                    tvApplyMesg.setText("加急成功，后台已审核。");
                    rl_coupon.setVisibility(View.GONE);
                } else if (withdrawalMo.isPayCard == 0) {
                    if (withdrawalMo.getIsPayCardNow() == 0) {
                        btnExpeditedLoan.setEnabled(true);
                        btnExpeditedLoan.setText("加急放款");
                        tvApplyMesg.setText("当前等待人数过多， 可选择右侧放款卡，立即优先到账。");
                        rl_coupon.setVisibility(View.VISIBLE);
                    } else if (withdrawalMo.getIsPayCardNow() == 1) {
                        btnExpeditedLoan.setEnabled(false);
                        btnExpeditedLoan.setText("审核中");
                        tvApplyMesg.setText("加急成功，后台正在审核。。。。");
                        rl_coupon.setVisibility(View.GONE);
                    }
                }

            } else {
                btnExpeditedLoan.setVisibility(View.GONE);
                tvApplyMesg.setText("审核通过，等待放款");
            }

            // A new listener is made on every bind and captures the bind-time pos. It reads
            // isUseCoupon when clicked. Unlike the other buttons, it is not gated by
            // Utils.isFastClick.
            btnExpeditedLoan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWithDrawalListener != null) {
                        mOnWithDrawalListener.onClickExpeditedLoan(pos, isUseCoupon);
                    }
                }
            });

            // Fills the count text from currentCnt and usedCnt, the same pair that decides above
            // whether the withdrawal button is hidden.
            tvRepayCount.setText(getContext().getString(R.string.repay_count, withdrawalMo.currentCnt, withdrawalMo.usedCnt));
            repaymentsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs only when Utils.isFastClick() returns true and a listener
                    // has been set.
                    if (Utils.isFastClick()) {
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onClickRepayments(pos);
                        }
                    }

                }
            });

            btnWithdrawal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onApplyBorrow(pos);
                        }
                    }
                }
            });


            // Hides the certification card and starts GongjijinActivity from this view's context.
            // It goes straight to the activity, not through OnWithDrawalListener.
            btnRenzheng.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        rlGjj.setVisibility(View.GONE);
                        Intent intent = new Intent(getContext(), GongjijinActivity.class);
                        getContext().startActivity(intent);
                    }
                }
            });

            // Forwards the row position for the "without certification" path. Nothing happens when
            // no listener is set.
            btnwuRenzheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()) {
                        if (mOnWithDrawalListener != null) {
                            mOnWithDrawalListener.onNoneGjj(pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each new listener replaces the last one. Passing null turns off every forwarded click, since
     * each handler checks for null.
     */
    public void setOnWithDrawalListener(OnWithDrawalListener onWithDrawalListener) {
        mOnWithDrawalListener = onWithDrawalListener;
    }

    public void setonSwichListener(onSwichListener onSwichListener) {
        mOnSwichListener = onSwichListener;
    }

    public interface onSwichListener {
        boolean onSwichStatus();
    }

    /**
     * Every pos given here is the adapter position at bind time, an index into the list last
     * passed to updateBorrowList.
     */
    public interface OnWithDrawalListener {
        void onApplyBorrow(int pos);

        void onClickRepayments(int pos);

        void onClickExpeditedLoan(int pos, boolean isUseCoupon);

        void onNoneGjj(int pos);
    }


}
