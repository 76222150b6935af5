/*
 * Presenter for the repayment screen. It fetches one withdrawal's detail and asks the server for a
 * Fuiou pay order, both keyed by the row position stored in the repaycoupon preferences.
 * attachView must run before either call.
 */
package cn.zalrania.presenter;

import android.content.Context;

import cn.zalrania.m.HttpModel;
import cn.zalrania.m.RepayDetailData;
import cn.zalrania.m.respEntity.FuYouPayEntity;
import cn.zalrania.v.view_interface.IRepayDetailView;

import com.google.gson.JsonElement;

import util.SPUtils;

/**
 * Works on the withdrawal row that RepayDetailActivity stored under "repaycoupon".
 */
public class RepayDetailPresenter {
    private IRepayDetailView view;

    public void attachView(IRepayDetailView view) {
        this.view = view;
    }

    public void getCouponData(Context context) {
        HttpModel.post(context, "repay/detail", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                view.getRepayDetailData(HttpModel.GSON.fromJson(data, RepayDetailData.class));
            }
        }, "userId", (String) SPUtils.get(context, "id", ""), "pos", pos(context));
    }

    public void getFuyouPayOrderId(Context context, String userId, final String bizTypeEnum, boolean isUseCoupon) {
        HttpModel.post(context, "repay/order", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // bizTypeEnum is captured so the view learns which kind of order the answer
                // belongs to.
                view.getFuYouPayInfoSuccess(bizTypeEnum, HttpModel.GSON.fromJson(data, FuYouPayEntity.class));
            }
        }, "userId", userId, "pos", pos(context), "bizType", bizTypeEnum);
    }

    private static String pos(Context context) {
        // This reads a separate preferences file from SPUtils' share_data, with file and key both
        // "repaycoupon". It returns "" when nothing was stored, which is then sent as "pos=".
        return context.getSharedPreferences("repaycoupon", Context.MODE_PRIVATE).getString("repaycoupon", "");
    }
}
