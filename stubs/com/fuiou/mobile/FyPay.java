/*
 * Stand-in for Fuiou's mobile payment SDK, which no registry serves (see README). It takes no
 * money: every order is answered unpaid, unless a test's own call to answerPaid says otherwise.
 */
package com.fuiou.mobile;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.mobile.bean.MchantMsgBean;

public class FyPay {
    private static boolean paid;

    /** For tests only: whether the orders from now on are answered paid (0000). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Answers the order with a pay-back message (its RESPONSECODE and RESPONSEMSG), then completes.
     */
    public static void pay(Activity activity, MchantMsgBean bean, FyPayCallBack callBack) {
        String code = paid ? "0000" : "5185";
        String msg = paid ? "支付成功" : "订单" + bean.getOrderId() + "（" + bean.getAmt() + "分）未支付";
        callBack.onPayBackMessage("<FM><RESPONSECODE>" + code + "</RESPONSECODE><RESPONSEMSG>" + msg
                + "</RESPONSEMSG><MCHNTORDERID>" + bean.getOrderId() + "</MCHNTORDERID><AMT>"
                + bean.getAmt() + "</AMT></FM>");
        callBack.onPayComplete(code, msg, new Bundle());
    }
}
