/*
 * Read-only bank entry parsed by Gson from the bank/list answer. BankPicker labels each row with
 * its bankName.
 */
package cn.zalrania.m.respEntity;

public class BankItem {
    private String id;
    private String bankName;
    private String bankCode;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
