/*
 * Gson target for the repay/detail answer, with every field kept as a string as the server sends
 * it. RepayDetailPresenter parses it and passes it to the view.
 */
package cn.zalrania.m;

/**
 * One withdrawal's repayment. The times are strings of epoch milliseconds; overdueDay is empty
 * when the repayment is not overdue.
 */
public class RepayDetailData {
    public String capital;
    public String interest;
    public String overdueFee;
    public String totalFee;
    public String bankCardName;
    public String bankCardNo;
    public String overdueDay;
    public String loanTerm;
    public String status;
    public String addTime;
    public String applyTime;
    public String planDate;
    public String verifyTime;
}
