/*
 * Gson target for the bank/info answer: the user's bound card number and bank name.
 */
package cn.zalrania.m.respEntity;

public class UserBankInfo {
    private String cardNo;
    private String bankName;

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }
}
