/*
 * Plain data holder for one withdrawal row, filled by Gson from the withdrawal/list answer.
 * isPayCardNow is private, so it can only be read through its getter.
 */
package cn.zalrania.bean;

/**
 * One withdrawal row of the main screen. Times are "yyyy-MM-dd HH:mm:ss" strings.
 */
public class WithdrawalMo {
    public int usedAmount;
    public double interest;
    public int term;
    public int status;
    public int buttonState;
    public int currentCnt;
    public int usedCnt;
    public String applyTime;
    public String payTime;
    public String repaymentTime;
    public boolean isExpend;
    public int isPayCard;
    private int isPayCardNow;

    public int getIsPayCardNow() {
        return isPayCardNow;
    }
}
