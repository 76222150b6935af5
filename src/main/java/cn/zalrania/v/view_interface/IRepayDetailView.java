/*
 * Callbacks that RepayDetailPresenter invokes on the main thread with the parsed repayment detail
 * and pay order.
 */
package cn.zalrania.v.view_interface;

import cn.zalrania.m.RepayDetailData;
import cn.zalrania.m.respEntity.FuYouPayEntity;

public interface IRepayDetailView extends IBaseView {
    void getRepayDetailData(RepayDetailData repayDetailData);

    void getFuYouPayInfoSuccess(String bizTypeEnum, FuYouPayEntity fuYouPayEntity);
}
