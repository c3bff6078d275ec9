/*
 * Declares typed references to the fifteen id-bearing views of the device-connect layout, together
 * with static factories that inflate R.layout.config_activity_dev_connect or bind to a view tree
 * that is already inflated. Factories without a component use DataBindingUtil's default component
 * and end in ViewDataBinding, which builds the concrete binding for this layout id. Unlike the
 * device-add and QR-code bindings, it holds no included-layout bindings, only plain views. The
 * constructor just stores what it receives, so every reference is fixed once the concrete subclass
 * has resolved them.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityDevConnectBinding extends ViewDataBinding {
    @NonNull
    public final Button btnScanAgain;
    @NonNull
    public final AppCompatImageView imgConnectFail;
    @NonNull
    public final AppCompatImageView imgDev;
    @NonNull
    public final AppCompatImageView imgPhone;
    @NonNull
    public final ConstraintLayout layoutBindFail;
    @NonNull
    public final LinearLayout layoutConnectAnim;
    @NonNull
    public final LinearLayoutCompat layoutNotice;
    @NonNull
    public final WidgetCommonTitleView layoutTitle;
    @NonNull
    public final LottieAnimationView lottieConnecting;
    @NonNull
    public final AppCompatTextView tvErrCode;
    @NonNull
    public final AppCompatTextView tvErrString;
    @NonNull
    public final AppCompatTextView tvNotice;
    @NonNull
    public final AppCompatTextView tvNoticeFix;
    @NonNull
    public final AppCompatTextView tvProcess;
    @NonNull
    public final AppCompatTextView tvState;

    /**
     * Arguments follow alphabetical field order, not their order in the layout. The subclass must
     * pass views in exactly this order: several share the type AppCompatImageView or
     * AppCompatTextView, so a swapped pair would still compile and only show up as the wrong view
     * on screen.
     */
    public ConfigActivityDevConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnScanAgain, AppCompatImageView imgConnectFail, AppCompatImageView imgDev,
            AppCompatImageView imgPhone, ConstraintLayout layoutBindFail, LinearLayout layoutConnectAnim,
            LinearLayoutCompat layoutNotice, WidgetCommonTitleView layoutTitle,
            LottieAnimationView lottieConnecting, AppCompatTextView tvErrCode,
            AppCompatTextView tvErrString, AppCompatTextView tvNotice, AppCompatTextView tvNoticeFix,
            AppCompatTextView tvProcess, AppCompatTextView tvState) {
        // The subclass passes 0 here because no field of this binding is watched for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnScanAgain = btnScanAgain;
        this.imgConnectFail = imgConnectFail;
        this.imgDev = imgDev;
        this.imgPhone = imgPhone;
        this.layoutBindFail = layoutBindFail;
        this.layoutConnectAnim = layoutConnectAnim;
        this.layoutNotice = layoutNotice;
        this.layoutTitle = layoutTitle;
        this.lottieConnecting = lottieConnecting;
        this.tvErrCode = tvErrCode;
        this.tvErrString = tvErrString;
        this.tvNotice = tvNotice;
        this.tvNoticeFix = tvNoticeFix;
        this.tvProcess = tvProcess;
        this.tvState = tvState;
    }

    @NonNull
    public static ConfigActivityDevConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding for
        // that layout id. When attachToRoot is true, the view is already added to root.
        return ViewDataBinding.<ConfigActivityDevConnectBinding>inflateInternal(inflater, R.layout.config_activity_dev_connect, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigActivityDevConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // root is null and attachToRoot is false, so the result is a detached view with no parent
        // layout parameters.
        return ViewDataBinding.<ConfigActivityDevConnectBinding>inflateInternal(inflater, R.layout.config_activity_dev_connect, null, false, component);
    }

    public static ConfigActivityDevConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigActivityDevConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from config_activity_dev_connect, since the
        // binding looks up its views by that layout's ids.
        return (ConfigActivityDevConnectBinding)bind(component, view, R.layout.config_activity_dev_connect);
    }
}
