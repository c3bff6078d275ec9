/*
 * A clickable text view that flips a checked flag on each tap and shows one of two strings to
 * match it. setCheckText stores both strings and setChecked stores the flag; each, like the tap
 * handler, ends by calling the no-argument setText, which picks the string for the current flag.
 */
package com.dorvotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SwitchTextView extends AppCompatTextView {

    /**
     * 选中状态
     */
    private boolean isChecked = false;

    /**
     * 未选中时要显示的文字
     */
    private String checkedBefore;

    /**
     * 选中后要显示的文字
     */
    private String checkedAfter;

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckText(String checkedBefore, String checkedAfter) {
        this.checkedAfter = checkedAfter;
        this.checkedBefore=checkedBefore;
        setText();
    }


    public void setOnCheckedClickListener(CheckedClickListener listener){
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        setText();
    }

    /**
     * Shows checkedBefore while unchecked and checkedAfter while checked; before setCheckText
     * runs, the chosen string is still null.
     */
    public void setText() {
        if (!isChecked) {
            setText(this.checkedBefore);
        }else {
            setText(this.checkedAfter);
        }
    }

    public SwitchTextView(Context context) {
        this(context,null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made clickable so the listener below gets taps; it flips the flag and refreshes the text
        // in one step, without going through setChecked.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                setText();
            }
        });
    }

    private CheckedClickListener clickListener;
    public interface CheckedClickListener{
    }
}
