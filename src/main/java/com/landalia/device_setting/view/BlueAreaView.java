/*
 * Linear layout that fills itself with the linearlayout_blue_area layout when it is built from XML
 * attributes.
 */
package com.landalia.device_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prinodex.impl_main.R;

public class BlueAreaView extends LinearLayout
{

    public BlueAreaView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.linearlayout_blue_area, BlueAreaView.this);
    }

    /**
     * Built from code this way, the view stays empty because nothing is inflated.
     */
    public BlueAreaView(Context context)
    {
        super(context);
    }
}
