/*
 * Draws a preference category whose layout carries a left_image view, painted with the leftColor
 * style attribute or colorAccent when it is unset. The shorter constructors delegate to the
 * four-argument one, which reads the color once, and each bind applies it.
 */
package com.peldelia.iotplugin.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.peldelia.iotplugin.R;

public class IoTPreferenceCategory extends PreferenceCategory {
    @ColorInt
    private int mLeftColor;

    public IoTPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IoTPreferenceCategory,
                defStyleAttr, defStyleRes);
        // Passing defStyleAttr and defStyleRes lets a theme or style supply leftColor when the XML
        // element itself does not.
        mLeftColor = a.getColor(R.styleable.IoTPreferenceCategory_leftColor, context.getResources().getColor(R.color.colorAccent));
        // The TypedArray is recycled right after its only read, as the platform requires.
        a.recycle();
    }

    // Returns attrResId if the theme defines it, otherwise fallbackResId
    public static int getAttr(@NonNull Context context, int attrResId, int fallbackResId) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, value, true);
        if (value.resourceId != 0) {
            return attrResId;
        }
        return fallbackResId;
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bound layout must contain a view with id left_image, because the result is used
        // without a null check.
        View leftImage = holder.findViewById(R.id.left_image);
        leftImage.setBackgroundColor(mLeftColor);
    }

    public IoTPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IoTPreferenceCategory(Context context, AttributeSet attrs) {
        // Uses the androidx category style when the theme resolves it to a resource, and otherwise
        // falls back to the platform attribute.
        this(context, attrs, getAttr(context, androidx.preference.R_2.attr.preferenceCategoryStyle, android.R.attr.preferenceCategoryStyle));
    }

    public IoTPreferenceCategory(Context context) {
        this(context, null);
    }
}
