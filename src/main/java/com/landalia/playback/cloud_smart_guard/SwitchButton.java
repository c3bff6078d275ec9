/*
 * Shows two radio buttons from the switch_button layout as a left/right toggle, with checked true
 * for left and false for right. setChcked sets both buttons from code, and the group's listener
 * keeps the field in step when the user taps.
 */
package com.landalia.playback.cloud_smart_guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.prinodex.impl_main.R;

public class SwitchButton extends LinearLayout {
    public SwitchButton(Context context) {
        this(context, null);
    }


    public RadioGroup group;
    public RadioButton leftButton, rightButton;
    public boolean checked = true;
    /**
     * Sets checked and checks exactly one of the two buttons, where true selects the left one.
     */
    public void setChcked(boolean checked) {
        this.checked = checked;
        if (checked) {
            leftButton.setChecked(true);
            rightButton.setChecked(false);
        } else {
            leftButton.setChecked(false);
            rightButton.setChecked(true);
        }
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);
        // Inflated without a parent and added as the only child at the end of the constructor, so
        // both buttons exist before any setter can run.
        @SuppressLint("InflateParams") View rootView = View.inflate(context, R.layout.switch_button, null);

        leftButton = (RadioButton) rootView.findViewById(R.id.rbtn_left);
        rightButton = (RadioButton) rootView.findViewById(R.id.rbtn_right);

        group = (RadioGroup) rootView.findViewById(R.id.rg_switch_area);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves checked unchanged.
                if (checkedId == R.id.rbtn_left) {
                    checked = true;
                } else if (checkedId == R.id.rbtn_right) {
                    checked = false;
                }
            }
        });

        addView(rootView);
    }

    public void setOnCheckedChangeListener(OnSwitchCheckedListener onSwitchCheckedListener) {
    }

    public interface OnSwitchCheckedListener {
    }
}
