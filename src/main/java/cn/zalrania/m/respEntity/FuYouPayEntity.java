/*
 * Gson target for the repay/order answer. RepayDetailPresenter hands it, together with the
 * business type, to the view's getFuYouPayInfoSuccess.
 */
package cn.zalrania.m.respEntity;

/**
 * A pay order from the server, handed to Fuiou's SDK.
 */
public class FuYouPayEntity {
    public String orderId;
    public String key;
    public String mchntCd;
    public String amt;
    public String userId;
    public String cardNo;
    public String idcardType;
    public String idNo;
    public String userName;
    public String backUrl;
}
