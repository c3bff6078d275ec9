package com.landalia.widget.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landalia.contact.Contact;
import com.landalia.res_shared.R;

import app.nordarel.OnItemActionListener;

/**
 * Row of panorama display-mode buttons over a local panorama picture or video. Button i reports
 * (view, i, 0) to the listener (action 0: a mode button); the screens map positions 0-4 to the
 * renderer's show modes. Tapping a button also marks it as the selected one.
 */
public class MonitorPanImConView extends LinearLayout {
    private static final int[] MODE_ICONS = {
            R.drawable.select_panorama_only,
            R.drawable.select_panorama_cylindrical,
            R.drawable.select_panorama_two,
            R.drawable.select_panorama_four,
            R.drawable.select_panorama_multi,
    };

    public Contact contact;
    public int style;
    private OnItemActionListener listener;

    public MonitorPanImConView(Context context, Contact contact, int style) {
        super(context);
        this.contact = contact;
        this.style = style;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MODE_ICONS.length; i++) {
            final int position = i;
            ImageView item = new ImageView(context);
            item.setImageResource(MODE_ICONS[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int k = 0; k < getChildCount(); k++) {
                        getChildAt(k).setSelected(getChildAt(k) == v);
                    }
                    if (listener != null) {
                        listener.onItemClick(v, position, 0);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnMonitorPanClickListner(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showPanel() {
        show();
    }

    public void hidePanel() {
        hide();
    }
}
