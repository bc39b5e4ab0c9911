/*
 * Stand-in for XUI's MaterialSpinner (JitPack only): a text view showing the selected item; a tap
 * opens the list of items and picking one selects it and tells the listener.
 */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaterialSpinner extends TextView {
    private Object[] items = new Object[0];
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            String[] labels = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                labels[i] = String.valueOf(items[i]);
            }
            new AlertDialog.Builder(getContext()).setItems(labels, (dialog, which) -> {
                setSelectedIndex(which);
                if (listener != null) {
                    listener.onItemSelected(this, which, which, items[which]);
                }
            }).show();
        });
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        this.items = items;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.length) {
            setText(String.valueOf(items[position]));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
