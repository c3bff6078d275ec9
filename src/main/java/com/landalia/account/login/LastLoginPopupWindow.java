/*
 * Popup that inflates the last-login hint layout and shows it next to a given anchor view.
 */
package com.landalia.account.login;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_impl_account.R;

public class LastLoginPopupWindow extends PopupWindow {

    public LastLoginPopupWindow(Context context) {
        super(context);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_last_login, (ViewGroup) getContentView());
        setContentView(contentView);
    }

    public void show(View view) {
        // Offsets are dp converted to pixels: 24 dp right of the anchor and 49 dp up from its
        // bottom edge, so the popup overlaps the anchor.
        showAsDropDown(view, DensityUtil.dip2px(AppEnv.APP, 24), DensityUtil.dip2px(AppEnv.APP, -49));
    }
}
