/*
 * Binds SinglePicker to BankItem: each row's text is the bank name, and a confirmed choice goes
 * with its index to the listener, if one is set.
 */
package cn.zalrania.view.wheelPicker.picker;

import android.app.Activity;

import cn.zalrania.m.respEntity.BankItem;

import java.util.List;

/**
 * Picks one bank, shown by its name.
 */
public class BankPicker extends SinglePicker<BankItem> {
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, BankItem item);
    }

    public BankPicker(Activity activity, List<BankItem> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label(BankItem item) {
        return item.getBankName();
    }

    @Override
    protected void onPicked(int index, BankItem item) {
        // With no listener the pick is dropped, though the base class has already stored
        // selectedIndex.
        if (listener != null) {
            listener.onOptionPicked(index, item);
        }
    }
}
