/*
 * Screen for replacing the user's bound bank card. It loads the bank list through
 * ReBankCardPresenter, builds a BankPicker from a non-empty list, and sends the typed card number
 * with the picked bank's id and code when submit is tapped. The presenter reports back through the
 * IBankCardView callbacks here, so the picker exists only after a list request has succeeded. The
 * fields bankItem, id and code carry the last picked bank from the picker callback to the submit
 * step.
 */
package cn.zalrania.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalrania.R;
import cn.zalrania.m.respEntity.BankBindEntity;
import cn.zalrania.m.respEntity.BankItem;
import cn.zalrania.m.respEntity.UserBankInfo;
import cn.zalrania.presenter.ReBankCardPresenter;
import cn.zalrania.v.view_interface.IBankCardView;
import cn.zalrania.view.MyToast;
import cn.zalrania.view.TitleView;
import cn.zalrania.view.wheelPicker.picker.BankPicker;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class ReBankActivity extends BaseActivity implements IBankCardView,View.OnClickListener{
    private TitleView title;
    private TextView bank;
    private EditText card;
    private Button submit;
    private String noOrder;
    private String phone;
    private RelativeLayout rl;
    private String id="";
    private String code="";
    private BankItem bankItem;//银行
    private List<BankItem> bankItemList=new ArrayList<>();
    private BankPicker bankPicker;
    private ReBankCardPresenter presenter;
    private ImageView imgBack;
    /**
     * Read from the "bankflag" intent extra, which is false when absent. When it is true, the bank
     * row click never opens the picker, so the bank can't be changed on this screen.
     */
    private boolean bankflag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rebank_layout);
        title= (TitleView) findViewById(R.id.title);
        card= (EditText) findViewById(R.id.card);
        bank= (TextView) findViewById(R.id.bank);
        submit= (Button) findViewById(R.id.submit);
        rl= (RelativeLayout) findViewById(R.id.rebank_select_rl);
        submit.setOnClickListener(this);
        rl.setOnClickListener(this);
        bankflag=getIntent().getBooleanExtra("bankflag",false);
        super.onCreate(savedInstanceState);
       presenter=new ReBankCardPresenter();
       presenter.attachView(this);
        getBankList();
    }

    @Override
    public void initData() {
        // Falls back to a masked placeholder when no phone is stored, and this value is sent with
        // every bind request.
        phone= (String) SPUtils.get(this,"phone","130****0000");
    }

    @Override
    public void initView() {
        title.setBTitle("更换银行卡");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void getBankList() {
        presenter.getBankList(this);
    }

    @Override
    public void getBankListSuccess(List<BankItem> bankItemList) {
        // The list is stored even when it is null or empty, but a picker is built only for a
        // non-empty list. Otherwise bankPicker stays as it was, null on the first load, and
        // tapping the bank row does nothing.
        this.bankItemList=bankItemList;
        if (bankItemList!=null&&bankItemList.size()>0){
            initPicker();
        }
    }

    public void initPicker(){
        // Each successful load replaces the picker with a new one over the current list. Picking
        // an option writes the bank name to the row and keeps the item for bindBankCard.
        bankPicker=null;
        bankPicker=new BankPicker(this,bankItemList);
        bankPicker.setOffset(2);
        bankPicker.setSelectedIndex(1);
        bankPicker.setTextSize(18);
        bankPicker.setOnOptionPickListener(new BankPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, BankItem item) {
                bank.setText(item.getBankName());
                bankItem=item;
            }
        });
    }

    @Override
    public void bindBankCard() {
        String bno=card.getText().toString();
        if (null != bankItem){
        // A null id or code on the item becomes "". When no bank has been picked, id and code keep
        // their earlier values ("" on a new screen), even if getBankInfoSuccess filled in the bank
        // text.
        id = null == bankItem.getId() ? "" : bankItem.getId();
        code= null == bankItem.getBankCode() ? "" : bankItem.getBankCode();
        }
        presenter.bindBankCard(this,"0",bno,phone,id,code);
    }

    @Override
    public void bindBankCardSuccess(BankBindEntity entity) {
        finish();
    }

    @Override
    public void bankConfirm(String retCode, String retMsg, String userId, String noAgree) {
        presenter.bindBankCardConfirm(this,retCode,retMsg,noOrder,userId,noAgree);
    }

    @Override
    public void bankConfirmSuccess() {
        showMessage("绑卡成功");
        finish();
    }

    @Override
    public void bankConfirmFalse() {

    }

    @Override
    public void getBankInfo() {
        presenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo userBankInfo) {
        if (userBankInfo!=null){
            card.setText(userBankInfo.getCardNo());
            bank.setText(userBankInfo.getBankName());
        }
    }

    /**
     * Only checks that the card text and the bank row text are non-empty. A bank name filled in by
     * getBankInfoSuccess therefore passes even though no BankItem was picked.
     */
    private boolean bindCheck(){
        String bno=card.getText().toString();
        String bankDetail=bank.getText().toString();
        boolean flag=true;
        if (StrUtils.isEmpty(bno)||StrUtils.isEmpty(bankDetail)){
            flag=false;
            showMessage("请填写完整信息");
        }
        return flag;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are dropped so that no blank toast appears.
        if(!"".equals(msg)){
            MyToast.toast(msg);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit:
                // bindCheck runs first, so its toast shows on every invalid tap. The
                // fast-double-click check is consulted only for taps that passed validation.
                if (bindCheck()&&!ButtonClickUtil.isFastDoubleClick(1))
                   bindBankCard();
                break;
            case R.id.rebank_select_rl:
                if (bankPicker!=null&&bankflag==false)
                    bankPicker.show();
                break;
        }
    }
}
