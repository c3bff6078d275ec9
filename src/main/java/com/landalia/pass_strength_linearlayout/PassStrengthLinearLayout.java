/*
 * Builds a row of three equal-width bars and lights the leading ones with the drawable of the
 * password's strength level. showLLPassWord maps a password to a level (empty, below the length
 * threshold, or PasswdUtils' verdict) and repaints every bar. setEditTextListener runs it on each
 * edit and once for the field's current text. setLength changes the threshold only for later
 * calls, and setStyle switches each bar's outline between rounded and square.
 */
package com.landalia.pass_strength_linearlayout;

import android.content.Context;
import android.graphics.Outline;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.res_shared.R;

/**
 * Three bars under a password field showing its strength (PasswdUtils levels): none lit while empty,
 * one for weak, two for middle, three for strong.
 */
public class PassStrengthLinearLayout extends LinearLayout {

    public enum Style {
        /** Square bar ends. */
        NORMAL,
        /** Bars with rounded ends. */
        ROUNDED
    }

    /**
     * Filled left to right by the constructor; showLLPassWord compares each index against the
     * level.
     */
    private final View[] bars = new View[3];
    /** A non-empty password shorter than this counts as weak. */
    private int length = 8;

    public PassStrengthLinearLayout(Context context) {
        this(context, null);
    }

    public PassStrengthLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassStrengthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Bar height and gap are both 4dp; on a density-2 screen each rounds to 8 px.
        int height = Math.round(4 * getResources().getDisplayMetrics().density);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bars.length; i++) {
            View bar = new View(context);
            // A width of 0 with weight 1 splits the row's width evenly among the three bars.
            LayoutParams lp = new LayoutParams(0, height, 1f);
            // Only the bars after the first get a gap, so the row starts flush with its left edge.
            if (i > 0) {
                lp.leftMargin = gap;
            }
            addView(bar, lp);
            bars[i] = bar;
        }
        // Every bar starts with the neutral drawable.
        showLLPassWord("");
    }

    /**
     * Nothing is redrawn here; the new threshold applies from the next showLLPassWord call.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public void setStyle(Style style) {
        for (View bar : bars) {
            if (style == Style.ROUNDED) {
                bar.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The radius is half the height, which gives semicircular ends; the view's
                        // size is read when the outline is requested, after layout.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
                    }
                });
                // Without clipping, the background would still draw square corners past the
                // rounded outline.
                bar.setClipToOutline(true);
            } else {
                bar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                bar.setClipToOutline(false);
            }
        }
    }

    /** Follows the field: every edit shows the strength of its text. */
    public void setEditTextListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLLPassWord(s == null ? "" : s.toString());
            }
        });
        // The watcher fires only on later edits, so text already in the field is shown here.
        showLLPassWord(editText.getText() == null ? "" : editText.getText().toString());
    }

    public void showLLPassWord(String password) {
        int level;
        if (TextUtils.isEmpty(password)) {
            level = PasswdUtils.PWD_LEVEL_EMPTY;
        } else if (password.length() < length) {
            level = PasswdUtils.PWD_LEVEL_WEAK;
        } else {
            level = PasswdUtils.getPassWordStatus(password, length);
        }
        int lit;
        switch (level) {
            case PasswdUtils.PWD_LEVEL_WEAK:
                lit = R.drawable.shape_pwd_low;
                break;
            case PasswdUtils.PWD_LEVEL_MIDDLE:
                lit = R.drawable.shape_pwd_middle;
                break;
            case PasswdUtils.PWD_LEVEL_STRONG:
                lit = R.drawable.shape_pwd_high;
                break;
            default:
                lit = R.drawable.shape_pwd_normal;
                break;
        }
        for (int i = 0; i < bars.length; i++) {
            // Bars whose index is below the level get the lit drawable, and the rest get the
            // neutral one; a level with no matching case paints every bar neutral.
            bars[i].setBackgroundResource(i < level ? lit : R.drawable.shape_pwd_normal);
        }
    }
}
