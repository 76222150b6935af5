/*
 * Subclasses supply each item's label and what to do with a confirmed pick. show builds a fresh
 * ListView dialog on every call from the current items, text size and offset. The list is sized to
 * 2 * offset + 1 rows and scrolled so the selected row sits offset rows from the top, that is, in
 * the middle. Confirm reads the checked row and reports it; cancel does nothing.
 */
package cn.zalrania.view.wheelPicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel-style single-choice picker on platform widgets: a dialog whose list shows offset rows
 * either side of the selected one, and whose confirm button picks the selected item.
 */
public abstract class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    /**
     * Rows shown above and below the selection; the default of 1 gives a three-row window.
     */
    private int offset = 1;
    /**
     * Kept between shows, so reopening starts at the last confirmed item.
     */
    private int selectedIndex;
    private int textSize = 16;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * An index outside the list leaves the selection as it was.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected abstract String label(T item);

    protected abstract void onPicked(int index, T item);

    public void show() {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(label(item));
        }
        // Example: textSize 16 at scaledDensity 2 gives 16 * 2.5 * 2 = 80 px per row, and with
        // offset 1 a 240 px list.
        final int rowHeight = (int) (textSize * 2.5f * activity.getResources().getDisplayMetrics().scaledDensity);
        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(textSize);
                // Clearing the minimum height lets the platform row layout shrink to rowHeight, so
                // exactly 2 * offset + 1 rows fit the list.
                row.setMinHeight(0);
                row.setHeight(rowHeight);
                return row;
            }
        });
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * (2 * offset + 1)));
        // Pre-checked so confirming without a tap returns the current selection.
        list.setItemChecked(selectedIndex, true);
        list.setSelectionFromTop(selectedIndex, rowHeight * offset);
        new AlertDialog.Builder(activity)
                .setView(list)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmed row becomes the starting row for the next show.
                        selectedIndex = list.getCheckedItemPosition();
                        onPicked(selectedIndex, items.get(selectedIndex));
                    }
                })
                .show();
    }
}
