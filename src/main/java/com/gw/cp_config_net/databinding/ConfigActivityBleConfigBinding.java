/*
 * Gives typed, non-null access to the views of the config_activity_ble_config layout. Callers get
 * an instance by calling bind on an already inflated root, or by calling one of the inflate
 * overloads. The non-deprecated overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones, which pass the layout id to ViewDataBinding. A concrete subclass hands
 * every view reference to the constructor, which stores each one in a final field.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class ConfigActivityBleConfigBinding extends ViewDataBinding {
    /**
     * Every field is final and set once in the constructor, so these references stay fixed for the
     * life of the binding.
     */
    @NonNull
    public final Button btnScanAgain;
    @NonNull
    public final AppCompatImageView imgBleSetting;
    @NonNull
    public final AppCompatImageView imgLocationSetting;
    @NonNull
    public final AppCompatImageView imgNoDev;
    @NonNull
    public final LinearLayoutCompat layoutBleClose;
    @NonNull
    public final LinearLayoutCompat layoutLocationClose;
    @NonNull
    public final ConstraintLayout layoutNoDev;
    @NonNull
    public final LinearLayoutCompat layoutScan;
    @NonNull
    public final WidgetCommonTitleView layoutTitle;
    @NonNull
    public final LottieAnimationView lottieScan;
    @NonNull
    public final RecyclerView rvBleDevices;
    @NonNull
    public final AppCompatTextView tvBleSetting;
    @NonNull
    public final AppCompatTextView tvLocationSetting;
    @NonNull
    public final AppCompatTextView tvNotice;
    @NonNull
    public final AppCompatTextView tvNoticeContent;
    @NonNull
    public final AppCompatTextView tvNoticeTitle;
    @NonNull
    public final AppCompatTextView tvState;

    /**
     * Parameters follow the field declaration order, and the int is forwarded unchanged to
     * ViewDataBinding along with obj and view. A subclass must pass views in exactly this order:
     * several arguments share a type, so a swap would still compile but would point fields at the
     * wrong views.
     */
    public ConfigActivityBleConfigBinding(Object obj, View view, int i, Button button, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat3, WidgetCommonTitleView widgetCommonTitleView, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        super(obj, view, i);
        this.btnScanAgain = button;
        this.imgBleSetting = appCompatImageView;
        this.imgLocationSetting = appCompatImageView2;
        this.imgNoDev = appCompatImageView3;
        this.layoutBleClose = linearLayoutCompat;
        this.layoutLocationClose = linearLayoutCompat2;
        this.layoutNoDev = constraintLayout;
        this.layoutScan = linearLayoutCompat3;
        this.layoutTitle = widgetCommonTitleView;
        this.lottieScan = lottieAnimationView;
        this.rvBleDevices = recyclerView;
        this.tvBleSetting = appCompatTextView;
        this.tvLocationSetting = appCompatTextView2;
        this.tvNotice = appCompatTextView3;
        this.tvNoticeContent = appCompatTextView4;
        this.tvNoticeTitle = appCompatTextView5;
        this.tvState = appCompatTextView6;
    }

    /**
     * Delegates to the two-argument bind, passing the default component from DataBindingUtil,
     * which is null when none has been set.
     */
    public static ConfigActivityBleConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigActivityBleConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigActivityBleConfigBinding bind(@NonNull View view, @Nullable Object obj) {
        // ViewDataBinding.bind looks up the binding registered for this layout id. The cast
        // assumes that lookup yields this class for the given root.
        return (ConfigActivityBleConfigBinding) ViewDataBinding.bind(obj, view, R.layout.config_activity_ble_config);
    }

    @NonNull
    @Deprecated
    public static ConfigActivityBleConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal inflates the layout against viewGroup according to z, then binds the
        // result using obj as the component.
        return (ConfigActivityBleConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_activity_ble_config, viewGroup, z, obj);
    }

    @NonNull
    public static ConfigActivityBleConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the last overload in this class.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfigActivityBleConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and false, the root gets no parent layout parameters, so the caller
        // must add it to a hierarchy or set it as content.
        return (ConfigActivityBleConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.config_activity_ble_config, null, false, obj);
    }
}
