/*
 * Declares the parts of the device QR-code layout, two of which are bindings of included layouts
 * rather than plain views. It also offers static factories that inflate or bind
 * R.layout.config_activity_dev_qrcode. Calls without a component use DataBindingUtil's default one
 * and end in ViewDataBinding, which creates the concrete binding.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class ConfigActivityDevQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final AppTitle appTitle;
    /**
     * configCard and iCardBitmap are included-layout bindings, not views, and the views inside
     * them are reached through these objects.
     */
    @NonNull
    public final ConfigCardSaveQrcodeBinding configCard;
    @NonNull
    public final ConfigLayoutSaveQrcodeBinding iCardBitmap;
    @NonNull
    public final TextView tvSave;

    /**
     * The subclass passes 2 as _localFieldCount, one slot for each included binding.
     */
    public ConfigActivityDevQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppTitle appTitle, ConfigCardSaveQrcodeBinding configCard,
            ConfigLayoutSaveQrcodeBinding iCardBitmap, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.configCard = configCard;
        this.iCardBitmap = iCardBitmap;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ConfigActivityDevQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes layout parameters from root and adds the view to it only when attachToRoot is
        // true.
        return ViewDataBinding.<ConfigActivityDevQrcodeBinding>inflateInternal(inflater, R.layout.config_activity_dev_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigActivityDevQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfigActivityDevQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller decides where the returned root goes.
        return ViewDataBinding.<ConfigActivityDevQrcodeBinding>inflateInternal(inflater, R.layout.config_activity_dev_qrcode, null, false, component);
    }

    public static ConfigActivityDevQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfigActivityDevQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view tree that is already inflated; the cast relies on the layout id given
        // here.
        return (ConfigActivityDevQrcodeBinding)bind(component, view, R.layout.config_activity_dev_qrcode);
    }
}
