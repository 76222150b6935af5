/*
 * Binds SinglePicker to plain strings, shown as they are. A confirmed choice goes with its
 * position to the listener, if one is set.
 */
package cn.zalrania.view.wheelPicker.picker;

import android.app.Activity;

import java.util.List;

/**
 * Picks one of a list of texts.
 */
public class OptionPicker extends SinglePicker<String> {
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }

    public OptionPicker(Activity activity, List<String> options) {
        super(activity, options);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label(String option) {
        return option;
    }

    @Override
    protected void onPicked(int position, String option) {
        // With no listener the pick is ignored, but the base class still keeps it as the selected
        // index.
        if (listener != null) {
            listener.onOptionPicked(position, option);
        }
    }
}
