/*
 * Shows one repayment record and starts a Fuiou mobile payment for it. RepayDetailPresenter feeds
 * the screen: getRepayDetailData fills the text views from a RepayDetailData, and
 * getFuYouPayInfoSuccess turns the order details into a MchantMsgBean and passes it to FyPay.pay.
 * Tapping the repay button asks the presenter for an order of type "REPAY". The payment SDK's
 * callback message is then parsed for a response code, which decides between posting an EventBus
 * event for the order's type and showing the returned error text. Times arrive as
 * epoch-millisecond strings and are formatted by timeTodate.
 */
package cn.zalrania.v.view_impl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalrania.R;
import cn.zalrania.m.RepayDetailData;
import cn.zalrania.m.respEntity.FuYouPayEntity;
import cn.zalrania.presenter.RepayDetailPresenter;
import cn.zalrania.v.view_interface.IRepayDetailView;
import cn.zalrania.view.MyToast;
import cn.zalrania.view.TitleView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import util.SPUtils;

public class RepayDetailActivity extends BaseActivity implements IRepayDetailView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.repay_detail_capital)
    TextView repayDetailCapital;
    @Bind(R.id.repay_detail_daozhang)
    TextView repayDetailDaozhang;
    @Bind(R.id.repay_detail_interest)
    TextView repayDetailInterest;
    @Bind(R.id.repay_detail_overdueFee)
    TextView repayDetailOverdueFee;
    @Bind(R.id.repay_detail_date)
    TextView repayDetailDate;
    @Bind(R.id.repay_detail_bank)
    TextView repayDetailBank;
    @Bind(R.id.repay_detail_totalFee)
    TextView repayDetailTotalFee;
    @Bind(R.id.repay_detail_scroll)
    ScrollView repayDetailScroll;
    @Bind(R.id.repay_detail_btn)
    Button repayDetailBtn;
    @Bind(R.id.repay_detail_day)
    TextView repayDetailDay;
    @Bind(R.id.repay_detail_status)
    TextView repayDetailStatus;
    @Bind(R.id.repay_detail_plandate)
    TextView repayDetailPlandate;
    @Bind(R.id.repay_detail_addtime)
    TextView repayDetailAddtime;
    @Bind(R.id.repay_detail_verifytime)
    TextView repayDetailVerifytime;
    @Bind(R.id.repay_detail_applytime)
    TextView repayDetailApplytime;
    @Bind(R.id.repay_detail_apply_text)
    TextView repayDetailApplyText;
    @Bind(R.id.repay_detail_loanterm)
    TextView repayDetailLoanterm;
    @Bind(R.id.repay_detail_overtext)
    TextView repayDetailOvertext;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.repay_detail_text2)
    TextView repayDetailText2;
    @Bind(R.id.rl_overday)
    RelativeLayout rlOverday;
    @Bind(R.id.rl_overfee)
    RelativeLayout rlOverfee;

    private String pos;
    private RepayDetailPresenter presenter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_repaydetail);
        // Binding needs the inflated layout, so it must follow setContentView. The @Bind fields
        // stay null until this call.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new RepayDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        presenter.getCouponData(this);
    }

    @Override
    public void initView() {
        userId= (String) SPUtils.get(this,"id","");
        pos = getIntent().getStringExtra("pos");
        // The intent's "pos" extra is saved under the "repaycoupon" key in the "repaycoupon"
        // preferences, and commit writes it synchronously. A missing extra gives null, which
        // Android treats as removing the key.
        SharedPreferences userSettings = this.getSharedPreferences("repaycoupon", MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putString("repaycoupon", pos);
        editor.commit();
    }

    @Override
    public void initTitle() {
        title.setBTitle("还款详情");
        title.clickLeftGoBack(getWContext());
    }


    @Override
    public void getRepayDetailData(RepayDetailData repayDetailData) {
        // The overdue-day and overdue-fee rows are shown only when overdueDay is non-empty; both
        // null and "" hide them. repayDetailDay is still filled below, and it reads "null天" when
        // overdueDay is null.
        if (repayDetailData.overdueDay == null || repayDetailData.overdueDay.equals("")) {
            rlOverday.setVisibility(View.GONE);
            rlOverfee.setVisibility(View.GONE);
        } else {
            rlOverday.setVisibility(View.VISIBLE);
            rlOverfee.setVisibility(View.VISIBLE);
        }
        repayDetailCapital.setText(repayDetailData.capital + "元");
        // The amount-received line shows capital, the same value as the principal line.
        repayDetailDaozhang.setText(repayDetailData.capital + "元");
        repayDetailInterest.setText(repayDetailData.interest + "元");
        repayDetailOverdueFee.setText(repayDetailData.overdueFee + "元");
        repayDetailTotalFee.setText(repayDetailData.totalFee + "元");
        repayDetailBank.setText(repayDetailData.bankCardName + "(" + repayDetailData.bankCardNo + ")");
        repayDetailDay.setText(repayDetailData.overdueDay + "天");
        repayDetailApplyText.setText("申请额度" + repayDetailData.capital + "元，期限" + repayDetailData.loanTerm + "天，系统授信评估中，请耐心等待");
        repayDetailLoanterm.setText(repayDetailData.loanTerm + "天");
        // status must be non-null. "0" selects the pending texts, and any other value, not only an
        // overdue code, shows the overdue texts.
        if (repayDetailData.status.equals("0")) {
            repayDetailStatus.setText("待还款");
            repayDetailOvertext.setText("请您在期限内还款，避免逾期");
        } else {
            repayDetailStatus.setText("已逾期");
            repayDetailOvertext.setText("您已逾期，请尽快还款");
        }
        repayDetailAddtime.setText(timeTodate(repayDetailData.addTime));
        // repayDetailDate and repayDetailApplytime both show applyTime.
        repayDetailDate.setText(timeTodate(repayDetailData.applyTime));
        repayDetailPlandate.setText(timeTodate(repayDetailData.planDate));
        repayDetailApplytime.setText(timeTodate(repayDetailData.applyTime));
        repayDetailVerifytime.setText(timeTodate(repayDetailData.verifyTime));

    }

    @Override
    public void getFuYouPayInfoSuccess(final String bizTypeEnum,FuYouPayEntity fuYouPayEntity) {
        // Each order field from the presenter's entity is copied as is; only the pay type is fixed
        // here.
        MchantMsgBean mBean = new MchantMsgBean();
        mBean.setOrderId(fuYouPayEntity.orderId);
        mBean.setKey(fuYouPayEntity.key);
        mBean.setMchntCd(fuYouPayEntity.mchntCd);
        mBean.setAmt(fuYouPayEntity.amt);
        mBean.setUserId(fuYouPayEntity.userId);
        mBean.setCardNo(fuYouPayEntity.cardNo);
        mBean.setIDcardType(fuYouPayEntity.idcardType);
        mBean.setIDNo(fuYouPayEntity.idNo);
        mBean.setUserName(fuYouPayEntity.userName);
        mBean.setBackUrl(fuYouPayEntity.backUrl);
        mBean.setPayType("mobilePay");
        FyPay.pay(this, mBean, new FyPayCallBack() {

            @Override
            public void onPayComplete(String code, String msgStr, Bundle extra) {
                // Opens ShopMainActivity whenever the SDK reports completion, whatever the code
                // and message.
                Intent intent = new Intent(RepayDetailActivity.this, ShopMainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onPayBackMessage(String payBackMsg) {

                LogUtils.i("pay back message === " + payBackMsg);
                // The message is handled as tagged text. For "<RESPONSECODE>0000</RESPONSECODE>",
                // splitting on the opening tag leaves "0000</RESPONSECODE>..." at index 1, and
                // splitting that on the closing tag yields "0000". Messages without the opening
                // tag are only logged.
                if (payBackMsg.contains("<RESPONSECODE>")) {
                    String tmpResponseCode = payBackMsg.split("<RESPONSECODE>")[1];
                    String responseCode = tmpResponseCode.split("</RESPONSECODE>")[0];
                    // On "0000", the bizTypeEnum captured from the outer call selects the EventBus
                    // event. Types other than "VIP_CARD" and "REPAY" post nothing and leave the
                    // screen open.
                    if ("0000".equals(responseCode)) {
                        if("VIP_CARD".equals(bizTypeEnum)){
                            EventBus.getDefault().post("VIP_CARD");
                            finish();

                        }else if("REPAY".equals(bizTypeEnum)){
                            EventBus.getDefault().post("REPAY");
                            finish();

                        }
                    } else {
                        // Any other code reads the text between the RESPONSEMSG tags in the same
                        // way, so such messages are expected to carry that element. The text is
                        // shown before the screen closes.
                        String tmpResponseMsg = payBackMsg.split("<RESPONSEMSG>")[1];
                        String responseMsg = tmpResponseMsg.split("</RESPONSEMSG>")[0];
                        ToastUtils.showShort(responseMsg);
                        finish();
                    }
                }

            }

        });
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }
    }


    @OnClick(R.id.repay_detail_btn)
    public void onViewClicked() {
        // The "REPAY" type and the false flag go to the presenter unchanged. "REPAY" matches the
        // branch in onPayBackMessage that posts the REPAY event.
        presenter.getFuyouPayOrderId(this, userId,"REPAY",false);

    }

    private String timeTodate(String time) {
        // Parses time as epoch milliseconds and formats it in the device's default time zone; for
        // example, "1000" gives "1970-01-01 08:00:01" on a UTC+8 device. A null or non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time));
        return sdf.format(calendar.getTime());
    }
}
