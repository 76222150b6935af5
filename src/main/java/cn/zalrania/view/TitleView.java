/*
 * Horizontal bar built in code: a fixed back label, then a title text.
 */
package cn.zalrania.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the screens: a back control on the left and the title beside it.
 */
public class TitleView extends LinearLayout {
    private final TextView back;
    private final TextView title;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new TextView(context);
        back.setText("返回");
        // Padding is in pixels; the larger right side spaces the title away from the back label.
        back.setPadding(24, 24, 48, 24);
        addView(back);
        title = new TextView(context);
        // setTextSize(float) is in sp.
        title.setTextSize(18);
        addView(title);
    }

    public void setBTitle(String text) {
        title.setText(text);
    }

    /**
     * The back control closes the activity that the given context is.
     */
    public void clickLeftGoBack(final Context context) {
        // Tapping back does nothing until this is called. context must be an Activity, or the cast
        // fails at the moment of the tap.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });
    }
}
