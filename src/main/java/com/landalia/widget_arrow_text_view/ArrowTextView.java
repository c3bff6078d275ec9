/*
 * Builds a horizontal row from an inflated layout that holds two TextViews: a main label and a tip
 * label. Their texts, a shared text size and a shared text colour come from XML attributes.
 * Getters and setters do nothing, or return an empty string, when a view was not found.
 */
package com.landalia.widget_arrow_text_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrano.widget_gw_business.R_2;

public class ArrowTextView extends LinearLayout {
    private TextView textView;//左侧提示文字
    private TextView tipText;//右侧提示文字

    public ArrowTextView(Context context) {
        this(context, null);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public String getText() {
        // Returns an empty string rather than null when the layout has no view with this id.
        if (null == textView) return "";
        return textView.getText().toString();
    }

    public String getTipText() {
        if (null == tipText) return "";
        return tipText.getText().toString();
    }

    /**
     * 初始化数据
     *
     * @param context 当前上下文
     * @param attrs   属性
     */
    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this LinearLayout as parent, so the layout's views become its children.
        // Calling initView again would add a second copy.
        inflater.inflate(R_2.layout.widget_arrow_text_view, this);
        textView = (TextView) findViewById(R_2.id.textView);
        tipText = (TextView) findViewById(R_2.id.tipText);

        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.ArrowTextView);
        // getString returns null when the attribute is absent, so the label starts with no text.
        String text = typedArray.getString(R_2.styleable.ArrowTextView_tvName);
        String tip = typedArray.getString(R_2.styleable.ArrowTextView_tipName);
        // The default of 16sp is turned into pixels here, and the size is applied below with
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        float dimension = typedArray.getDimension(R_2.styleable.ArrowTextView_tvSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        int color = typedArray.getColor(R_2.styleable.ArrowTextView_tvColor,
                getResources().getColor(com.landalia.res_shared.R_2.color.black));

        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);

        tipText.setText(tip);
        // Both labels always get the same colour and size; they cannot be styled separately
        // through these attributes.
        tipText.setTextColor(color);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);

        typedArray.recycle();//回收
    }

    public void setText(String s) {
        if (null != textView) {
            textView.setText(s);
        }
    }

    public void setTipText(String s) {
        if (null != tipText) {
            tipText.setText(s);
        }
    }
}
