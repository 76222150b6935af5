/*
 * Main screen controller. It wires the apply, unfreeze and withdrawal panels to itself as listener
 * and fills them from two chained requests, borrow/info then withdrawal/list. Each panel action
 * posts one request with the stored userId; on success the shared reload callback runs loadData
 * again, so the panels show the server's new state. Repayments open RepayDetailActivity with the
 * row position. REPAY and VIP_CARD events on the EventBus also trigger a reload, and refusals
 * appear as toasts.
 */
package cn.zalrania.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.zalrania.R;
import cn.zalrania.bean.WithdrawalMo;
import cn.zalrania.m.HttpModel;
import cn.zalrania.m.respEntity.BeforeApplyInfo;
import cn.zalrania.v.view_interface.IBaseView;
import cn.zalrania.view.MyToast;
import cn.zalrania.view.paradise.ApplyBorrowView;
import cn.zalrania.view.paradise.UnfreezeBorrowView;
import cn.zalrania.view.paradise.WithdrawalBorrowView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.SPUtils;

/**
 * The app's start: the apply form, the unfreeze panel and the withdrawal rows, filled from the
 * server. Every request from them goes to the server and then reloads the screen.
 */
public class ShopMainActivity extends BaseActivity implements IBaseView,
        ApplyBorrowView.OnBorrowApplyListener, UnfreezeBorrowView.OnBorrowUnfreezeListener,
        WithdrawalBorrowView.OnWithDrawalListener {
    private ApplyBorrowView applyBorrowView;
    private UnfreezeBorrowView unfreezeBorrowView;
    private WithdrawalBorrowView withdrawalBorrowView;
    /**
     * Starts empty and is set only by a successful borrow/info, so an action taken before that
     * sends userId as "".
     */
    private String userId = "";
    /**
     * One instance is shared by every action. Its onFailure is the default no-op, so a refused
     * action only shows a toast and does not reload.
     */
    private final HttpModel.Callback reload = new HttpModel.Callback() {
        @Override
        public void onSuccess(JsonElement data) {
            loadData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up before super.onCreate, because BaseActivity.onCreate calls
        // initView, which sets listeners on them; the other order would hit null fields.
        setContentView(R.layout.activity_shop_main);
        applyBorrowView = (ApplyBorrowView) findViewById(R.id.apply_borrow_view);
        unfreezeBorrowView = (UnfreezeBorrowView) findViewById(R.id.unfreeze_borrow_view);
        withdrawalBorrowView = (WithdrawalBorrowView) findViewById(R.id.withdrawal_borrow_view);
        super.onCreate(savedInstanceState);
        // Registered here, before onPostCreate starts the first load.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so the EventBus keeps no reference to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        applyBorrowView.setOnBorrowApplyListener(this);
        unfreezeBorrowView.setOnBorrowUnfreezeListener(this);
        withdrawalBorrowView.setOnWithDrawalListener(this);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Loads the user's borrow info, stores who the user is, then loads the user's rows.
     */
    private void loadData() {
        HttpModel.post(this, "borrow/info", this, new HttpModel.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                BeforeApplyInfo info = HttpModel.GSON.fromJson(data, BeforeApplyInfo.class);
                // The field feeds this screen's actions, and the stored "id" is what the
                // presenters on other screens send as userId.
                userId = info.getId();
                SPUtils.put(ShopMainActivity.this, "id", userId);
                SPUtils.put(ShopMainActivity.this, "phone", info.getPhone());
                SPUtils.put(ShopMainActivity.this, "userAmts", info.getUserAmts());
                applyBorrowView.configView(info);
                unfreezeBorrowView.configView(info);
                withdrawalBorrowView.configView(info);
                // Nested so the list request carries the userId just received; withdrawal/list is
                // only requested after borrow/info succeeds.
                HttpModel.post(ShopMainActivity.this, "withdrawal/list", ShopMainActivity.this, new HttpModel.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        // A resizable copy of the parsed array.
                        withdrawalBorrowView.updateBorrowList(new ArrayList<>(Arrays.asList(HttpModel.GSON.fromJson(data, WithdrawalMo[].class))));
                    }
                }, "userId", userId);
            }
        });
    }

    /**
     * MAIN mode delivers the event on the UI thread, where loadData and the panel updates must
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("REPAY".equals(event) || "VIP_CARD".equals(event)) {
            loadData();
        }
    }

    @Override
    public void onBtnApplyListener() {
        HttpModel.post(this, "borrow/apply", this, reload, "userId", userId);
    }

    @Override
    public void onUnfreezeConfirm() {
        HttpModel.post(this, "borrow/unfreeze", this, reload, "userId", userId);
    }

    @Override
    public void onUnfreezeCancel() {

    }

    @Override
    public void onApplyBorrow(int pos) {
        HttpModel.post(this, "withdrawal/apply", this, reload, "userId", userId, "pos", String.valueOf(pos));
    }

    @Override
    public void onClickRepayments(int pos) {
        Intent intent = new Intent(this, RepayDetailActivity.class);
        intent.putExtra("pos", String.valueOf(pos));
        startActivity(intent);
    }

    @Override
    public void onClickExpeditedLoan(int pos, boolean isUseCoupon) {
        // The flag travels as the text "true" or "false".
        HttpModel.post(this, "withdrawal/expedite", this, reload, "userId", userId, "pos", String.valueOf(pos),
                "isUseCoupon", String.valueOf(isUseCoupon));
    }

    @Override
    public void onNoneGjj(int pos) {
        HttpModel.post(this, "withdrawal/nogjj", this, reload, "userId", userId, "pos", String.valueOf(pos));
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        // An empty message is not shown.
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }
    }
}
