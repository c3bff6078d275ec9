package com.landalia.device_setting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The password field of the device Wi-Fi page. Whether the user may type into it is switched with
 * setChangeAble; a field that may not change keeps its text and takes no focus.
 */
public class PwdTextView extends AppCompatEditText {

    public PwdTextView(Context context) {
        super(context);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeAble(boolean changeAble) {
        setFocusable(changeAble);
        setFocusableInTouchMode(changeAble);
        setCursorVisible(changeAble);
    }
}
