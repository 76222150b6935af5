/*
 * Presenter for the bank-card screen. Each method posts one request through HttpModel and, on
 * success, parses the data element into the entity the view expects. attachView must be called
 * first, because view is passed to post for refusal messages and is used in every callback. A
 * refusal shows the server's message, and only bindBankCardConfirm also reports failure to the
 * view.
 */
package cn.zalrania.presenter;

import android.content.Context;

import cn.zalrania.m.HttpModel;
import cn.zalrania.m.respEntity.BankBindEntity;
import cn.zalrania.m.respEntity.BankItem;
import cn.zalrania.m.respEntity.UserBankInfo;
import cn.zalrania.v.view_interface.IBankCardView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;

import util.SPUtils;

public class ReBankCardPresenter {
    private IBankCardView view;

    public void attachView(IBankCardView view) {
        this.view = view;
    }

    public void getBankList(Context context) {
        HttpModel.post(context, "bank/list", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Gson returns an array; copying it into an ArrayList gives the view a resizable
                // list, whereas Arrays.asList alone is fixed-size.
                view.getBankListSuccess(new ArrayList<>(Arrays.asList(HttpModel.GSON.fromJson(data, BankItem[].class))));
            }
        });
    }

    public void bindBankCard(Context context, String type, String cardNo, String phone, String bankId, String bankCode) {
        HttpModel.post(context, "bank/bind", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                view.bindBankCardSuccess(HttpModel.GSON.fromJson(data, BankBindEntity.class));
            }
        }, "type", type, "cardNo", cardNo, "phone", phone, "bankId", bankId, "bankCode", bankCode);
    }

    public void bindBankCardConfirm(Context context, String retCode, String retMsg, String noOrder, String userId, String noAgree) {
        HttpModel.post(context, "bank/confirm", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                view.bankConfirmSuccess();
            }

            @Override
            public void onFailure() {
                // Also reached on a network failure, since code -1 takes the onFailure path after
                // the message is shown.
                view.bankConfirmFalse();
            }
        }, "retCode", retCode, "retMsg", retMsg, "noOrder", noOrder, "userId", userId, "noAgree", noAgree);
    }

    public void getUserBankInfo(Context context) {
        HttpModel.post(context, "bank/info", view, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                view.getBankInfoSuccess(HttpModel.GSON.fromJson(data, UserBankInfo.class));
            }
        }, "userId", (String) SPUtils.get(context, "id", ""));
    }
}
