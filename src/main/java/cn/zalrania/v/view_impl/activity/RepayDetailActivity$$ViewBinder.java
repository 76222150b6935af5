/*
 * Wires RepayDetailActivity's view fields to its layout. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on target; unbind sets the same
 * fields back to null. Only the repay button also gets a click listener, which forwards taps to
 * target.onViewClicked. Every lookup is required, so bind must run after the activity's content
 * view exists, and the fields here must stay in step with the @Bind fields declared on the
 * activity.
 */
package cn.zalrania.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zalrania.R;

/**
 * T is bounded by RepayDetailActivity, so each assignment below is checked against that class's
 * declared field types.
 */
public class RepayDetailActivity$$ViewBinder<T extends RepayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source. castView does the same when the view found is not of the field's type. A layout
    // change therefore shows up at bind time instead of as a null later on.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    target.repayDetailCapital = finder.castView(view, R.id.repay_detail_capital, "field 'repayDetailCapital'");
    view = finder.findRequiredView(source, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    target.repayDetailDaozhang = finder.castView(view, R.id.repay_detail_daozhang, "field 'repayDetailDaozhang'");
    view = finder.findRequiredView(source, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    target.repayDetailInterest = finder.castView(view, R.id.repay_detail_interest, "field 'repayDetailInterest'");
    view = finder.findRequiredView(source, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    target.repayDetailOverdueFee = finder.castView(view, R.id.repay_detail_overdueFee, "field 'repayDetailOverdueFee'");
    view = finder.findRequiredView(source, R.id.repay_detail_date, "field 'repayDetailDate'");
    target.repayDetailDate = finder.castView(view, R.id.repay_detail_date, "field 'repayDetailDate'");
    view = finder.findRequiredView(source, R.id.repay_detail_bank, "field 'repayDetailBank'");
    target.repayDetailBank = finder.castView(view, R.id.repay_detail_bank, "field 'repayDetailBank'");
    view = finder.findRequiredView(source, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    target.repayDetailTotalFee = finder.castView(view, R.id.repay_detail_totalFee, "field 'repayDetailTotalFee'");
    view = finder.findRequiredView(source, R.id.repay_detail_scroll, "field 'repayDetailScroll'");
    target.repayDetailScroll = finder.castView(view, R.id.repay_detail_scroll, "field 'repayDetailScroll'");
    // The description names both the field and the click method because this one view feeds the
    // field and the listener below.
    view = finder.findRequiredView(source, R.id.repay_detail_btn, "field 'repayDetailBtn' and method 'onViewClicked'");
    target.repayDetailBtn = finder.castView(view, R.id.repay_detail_btn, "field 'repayDetailBtn'");
    // The listener is attached to the local view rather than read back from target.
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so a
    // burst of taps yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.repay_detail_day, "field 'repayDetailDay'");
    target.repayDetailDay = finder.castView(view, R.id.repay_detail_day, "field 'repayDetailDay'");
    view = finder.findRequiredView(source, R.id.repay_detail_status, "field 'repayDetailStatus'");
    target.repayDetailStatus = finder.castView(view, R.id.repay_detail_status, "field 'repayDetailStatus'");
    view = finder.findRequiredView(source, R.id.repay_detail_plandate, "field 'repayDetailPlandate'");
    target.repayDetailPlandate = finder.castView(view, R.id.repay_detail_plandate, "field 'repayDetailPlandate'");
    view = finder.findRequiredView(source, R.id.repay_detail_addtime, "field 'repayDetailAddtime'");
    target.repayDetailAddtime = finder.castView(view, R.id.repay_detail_addtime, "field 'repayDetailAddtime'");
    view = finder.findRequiredView(source, R.id.repay_detail_verifytime, "field 'repayDetailVerifytime'");
    target.repayDetailVerifytime = finder.castView(view, R.id.repay_detail_verifytime, "field 'repayDetailVerifytime'");
    view = finder.findRequiredView(source, R.id.repay_detail_applytime, "field 'repayDetailApplytime'");
    target.repayDetailApplytime = finder.castView(view, R.id.repay_detail_applytime, "field 'repayDetailApplytime'");
    view = finder.findRequiredView(source, R.id.repay_detail_apply_text, "field 'repayDetailApplyText'");
    target.repayDetailApplyText = finder.castView(view, R.id.repay_detail_apply_text, "field 'repayDetailApplyText'");
    view = finder.findRequiredView(source, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    target.repayDetailLoanterm = finder.castView(view, R.id.repay_detail_loanterm, "field 'repayDetailLoanterm'");
    view = finder.findRequiredView(source, R.id.repay_detail_overtext, "field 'repayDetailOvertext'");
    target.repayDetailOvertext = finder.castView(view, R.id.repay_detail_overtext, "field 'repayDetailOvertext'");
    // img2 and the two rl_ rows are bound the same way as the rest. The activity toggles the
    // visibility of rlOverday and rlOverfee based on the overdue-day value.
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.repay_detail_text2, "field 'repayDetailText2'");
    target.repayDetailText2 = finder.castView(view, R.id.repay_detail_text2, "field 'repayDetailText2'");
    view = finder.findRequiredView(source, R.id.rl_overday, "field 'rlOverday'");
    target.rlOverday = finder.castView(view, R.id.rl_overday, "field 'rlOverday'");
    view = finder.findRequiredView(source, R.id.rl_overfee, "field 'rlOverfee'");
    target.rlOverfee = finder.castView(view, R.id.rl_overfee, "field 'rlOverfee'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.repayDetailCapital = null;
    target.repayDetailDaozhang = null;
    target.repayDetailInterest = null;
    target.repayDetailOverdueFee = null;
    target.repayDetailDate = null;
    target.repayDetailBank = null;
    target.repayDetailTotalFee = null;
    target.repayDetailScroll = null;
    target.repayDetailBtn = null;
    target.repayDetailDay = null;
    target.repayDetailStatus = null;
    target.repayDetailPlandate = null;
    target.repayDetailAddtime = null;
    target.repayDetailVerifytime = null;
    target.repayDetailApplytime = null;
    target.repayDetailApplyText = null;
    target.repayDetailLoanterm = null;
    target.repayDetailOvertext = null;
    target.img2 = null;
    target.repayDetailText2 = null;
    target.rlOverday = null;
    target.rlOverfee = null;
  }
}
