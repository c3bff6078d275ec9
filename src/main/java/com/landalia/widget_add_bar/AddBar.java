package com.landalia.widget_add_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.widget_common.ktx._NumberKt;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of text rows, each with a left icon that reports the row's position and text,
 * optionally closed by a footer row. At most max_count rows are shown.
 */
public class AddBar extends LinearLayout {

    private final List<View> items = new ArrayList<>();
    private View foot;
    private int max_count;
    private OnLeftIconClickListener onLeftIconClickListener;

    public AddBar(Context context) {
        this(context, null);
    }

    public AddBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnLeftIconClickListener(OnLeftIconClickListener listener) {
        this.onLeftIconClickListener = listener;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    /**
     * Adds a row for text; isLast marks the list's last row, which draws no divider below it.
     */
    public void addItem(final String text, boolean isLast) {
        if (max_count > 0 && items.size() >= max_count) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(_NumberKt.getDp(50));
        ImageView icon = new ImageView(getContext());
        TextView textView = new TextView(getContext());
        textView.setText(text);
        row.addView(icon, new LayoutParams(_NumberKt.getDp(24), _NumberKt.getDp(24)));
        row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        final int position = items.size();
        icon.setOnClickListener(v -> {
            if (onLeftIconClickListener != null) {
                onLeftIconClickListener.onClick(row, position, text);
            }
        });
        items.add(row);
        addView(row, foot == null ? getChildCount() : indexOfChild(foot));
        if (!isLast) {
            View divider = new View(getContext());
            divider.setBackgroundColor(0x1F000000);
            addView(divider, indexOfChild(row) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Adds the footer row below the items; a tap hands the footer view to listener.
     */
    public void addFoot(final OnFootClickListener listener) {
        if (foot != null) {
            removeView(foot);
        }
        TextView footView = new TextView(getContext());
        footView.setText("+");
        footView.setGravity(Gravity.CENTER);
        footView.setMinimumHeight(_NumberKt.getDp(50));
        footView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFootClick(v);
            }
        });
        foot = footView;
        addView(footView);
    }

    public void removeAll() {
        removeAllViews();
        items.clear();
        foot = null;
    }
}
