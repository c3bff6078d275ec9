/*
 * Compound view that inflates a layout holding an image button and a name label into itself, and
 * lets callers set the label text.
 */
package com.landalia.impl_monitor.ui.widget.prepoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.impl_monitor.R;

public class AddOnePointButton extends RelativeLayout {

    private ImageButton ib;
    private TextView tx_remember_name;

    public AddOnePointButton(Context context) {
        this(context, null);
    }

    public AddOnePointButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddOnePointButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so the child views exist before setDefaultTv can be called.
        initUI(context);
    }

    private void initUI(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        inflater.inflate(R.layout.view_add_one_point, this);

        ib = (ImageButton) findViewById(R.id.ib);
        tx_remember_name = (TextView)findViewById(R.id.tx_remember_name);

    }

    public void setDefaultTv(String string) {

        // Writes straight to the label found during initUI.
        tx_remember_name.setText(string);

    }
}
