/*
 * Contract of the bank-card screen: the requests the screen triggers, and the callbacks
 * ReBankCardPresenter invokes on the main thread with parsed entities.
 */
package cn.zalrania.v.view_interface;

import cn.zalrania.m.respEntity.BankBindEntity;
import cn.zalrania.m.respEntity.BankItem;
import cn.zalrania.m.respEntity.UserBankInfo;

import java.util.List;

public interface IBankCardView extends IBaseView {
    void getBankList();

    void getBankListSuccess(List<BankItem> bankItemList);

    void bindBankCard();

    void bindBankCardSuccess(BankBindEntity entity);

    void bankConfirm(String retCode, String retMsg, String userId, String noAgree);

    void bankConfirmSuccess();

    void bankConfirmFalse();

    void getBankInfo();

    void getBankInfoSuccess(UserBankInfo userBankInfo);
}
