/*
 * Relative layout whose constructors all pass through the three-argument one, which stores the
 * context and inflates dialog_loading2 into itself, so the loading content exists as soon as the
 * view is created from code or XML.
 */
package com.landalia.playback.gdevice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.landalia.res_shared.R;

public class RefreshLoadView extends RelativeLayout {

    public Context context;

    public RefreshLoadView(Context context) {
        this(context, null);
    }

    public RefreshLoadView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    public RefreshLoadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        inflateView();
    }

    public final void inflateView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's views directly as children of this view.
        layoutInflater.inflate(R.layout.dialog_loading2, this);
    }
}
