/*
 * Gson target for the borrow/info answer, read only through getters. ShopMainActivity stores id,
 * phone and userAmts from it in the preferences and passes the whole object to the three panels'
 * configView. loanLimitMax is the only int field, so when the answer lacks it the value is 0. A
 * missing string field, or a missing loanPurpose list, reads as null instead.
 */
package cn.zalrania.m.respEntity;

import java.util.List;

/**
 * The user's borrow info: the apply form's limit, rate and purposes, and the user it belongs to.
 */
public class BeforeApplyInfo {
    private String id;
    private String phone;
    private String userAmts;
    private int loanLimitMax;
    private String rate;
    private List<String> loanPurpose;
    private String borrowLimit;
    private String borrowUse;
    private String borrowDeadline;
    private String borrowInterest;
    private String creditMoney;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserAmts() {
        return userAmts;
    }

    public int getLoanLimitMax() {
        return loanLimitMax;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getLoanPurpose() {
        return loanPurpose;
    }

    public String getBorrowLimit() {
        return borrowLimit;
    }

    public String getBorrowUse() {
        return borrowUse;
    }

    public String getBorrowDeadline() {
        return borrowDeadline;
    }

    public String getBorrowInterest() {
        return borrowInterest;
    }

    public String getCreditMoney() {
        return creditMoney;
    }
}
