/*
 * Abstract activity base that logs the subclass's getActivityInfo_2 value and applies immersive
 * system-bar handling in onCreate. The setStatusBarColor overloads fill in defaults of
 * transparent, non-gradient and deep, and chain down to the three-argument form. That form reads
 * only colorIsDeep: it applies window insets to the content frame and the immersive UI. The class
 * also holds two id strings through plain setters and getters.
 */
package com.landalia.lib_base_architecture.trash;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.lib_base_architecture.trash.base.BaseCoreActivity;
import com.landalia.res_shared.R_2;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;
import com.landalia.widget_common.immersive._ActivityKt;

public abstract class BaseActivity extends BaseCoreActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set only through setMDeviceId; null until a caller sets it.
     */
    private String mDeviceId;
    private String tencentId;

    public String getTencentId() {
        return tencentId;
    }

    public void setTencentId(String tencentId) {
        this.tencentId = tencentId;
    }

    @Override
    public abstract int getActivityInfo_2();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaltaraLogUtils.i(TAG, "onCreate: getActivityInfo() = " + getActivityInfo_2());
        // Every subclass gets the default transparent status-bar handling unless it overrides
        // setStatusBarColor().
        setStatusBarColor();
    }

    public boolean isSetStatusColor() {
        // Returns false for info values 32, 67, 68, 134 and 135 and true for all others. It may
        // call getActivityInfo_2 five times, so that method should return the same value on each
        // call.
        return getActivityInfo_2() != 68 && getActivityInfo_2() != 32 && getActivityInfo_2() != 134
                && getActivityInfo_2() != 67 && getActivityInfo_2() != 135;
    }

    public void setMDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setStatusBarColor() {
        setStatusBarColor(R_2.color.transparent);
    }

    public void setStatusBarColor(@ColorRes int color) {
        setStatusBarColor(color, false);
    }


    public void setStatusBarColor(@ColorRes int color, boolean isGradientColor) {
        setStatusBarColor(color, isGradientColor, true);
    }

    /**
     * Overrides must call super so the insets and immersive UI still apply. The color and
     * isGradientColor arguments are not read in this body.
     */
    @CallSuper
    public void setStatusBarColor(@ColorRes int color, boolean isGradientColor, boolean colorIsDeep) {
        PrinodexImmersiveView.applyWindowInsets((FrameLayout) findViewById(android.R.id.content), this);
        _ActivityKt.immerSystemUi(this, colorIsDeep);
    }

    /**
     * 获取设备id
     */
    public String getMDeviceId() {
        return mDeviceId;
    }

    @Override
    public int onPreFinshByLoginAnother() {
        finish();
        return 0;
    }
}
