/*
 * Vertical layout of a description text above a platform SeekBar whose progress runs from 0 to
 * cells. setRules maps those steps onto min..max, and listeners receive the single thumb's value
 * as min and the rule's max as max.
 */
package cn.zalrania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar over min..max in cells steps, with a description above it. Its one thumb is the
 * range's min; the range's max stays at the rule's max.
 */
public class RangeSeekBar extends LinearLayout {
    private final TextView description;
    private final SeekBar seekBar;
    private float min;
    private float max;
    /**
     * Starts at 1 so the listener's division has a nonzero divisor even before setRules runs.
     */
    private int cells = 1;
    private OnRangeChangedListener listener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        description = new TextView(context);
        addView(description);
        seekBar = new SeekBar(context);
        addView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Example: with min 500, max 5000 and cells 9, progress 3 gives 500 + 4500 * 3
                    // / 9 = 2000. The arithmetic is float because min and max are.
                    listener.onRangeChanged(RangeSeekBar.this, min + (max - min) * progress / cells, max, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * reserve is the least gap between two thumbs; with one thumb there is none to keep.
     */
    public void setRules(float min, float max, float reserve, int cells) {
        this.min = min;
        this.max = max;
        this.cells = cells;
        seekBar.setMax(cells);
    }

    public void setValue(float min, float max) {
        // Inverse of the listener's mapping: 2000 gives round(1500 * 9 / 4500) = 3. Values between
        // steps round to the nearest one, and setProgress fires the listener with fromUser false.
        seekBar.setProgress(Math.round((min - this.min) * cells / (this.max - this.min)));
    }

    public void setProgressDescription(String progressDescription) {
        description.setText(progressDescription);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }
}
