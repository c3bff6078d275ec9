/*
 * Gives typed access to the eleven ID-bearing views of the xt_plugin_view_load_video layout. These
 * include a ConstraintLayout root, a check box, image and text views, two LinearLayouts, a
 * FrameLayout and a plain background View. The static factories delegate to the data binding
 * library, which inflates the layout, or finds the binding for an existing root, and builds the
 * concrete subclass. The short inflate and bind overloads only add the default binding component
 * before calling the deprecated overloads that take a component. The views themselves are read
 * through the public final fields, which the constructor fills once and never changes.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

@SuppressWarnings("unchecked")
public abstract class XtPluginViewLoadVideoBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox idCheckbox;
    @NonNull
    public final AppCompatTextView idErrorInfoTv;
    @NonNull
    public final LinearLayout idOnlineOff;
    @NonNull
    public final AppCompatTextView idOptTv;
    @NonNull
    public final AppCompatImageView idPicIv;
    @NonNull
    public final FrameLayout idPlayLoadLayout;
    @NonNull
    public final LinearLayout idPlayStatusLayout;
    @NonNull
    public final ConstraintLayout idRootLayout;
    @NonNull
    public final AppCompatImageView ivBaseImage;
    @NonNull
    public final AppCompatTextView tvLoadText;
    @NonNull
    public final View viewBg;

    /**
     * The parameters follow the alphabetical order of the field names, not their position in the
     * layout. The subclass therefore has to cast each array slot into the matching argument, for
     * example the check box before the error text view.
     */
    public XtPluginViewLoadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CheckBox idCheckbox,
                                        AppCompatTextView idErrorInfoTv,
                                        LinearLayout idOnlineOff,
                                        AppCompatTextView idOptTv,
                                        AppCompatImageView idPicIv,
                                        FrameLayout idPlayLoadLayout,
                                        LinearLayout idPlayStatusLayout,
                                        ConstraintLayout idRootLayout,
                                        AppCompatImageView ivBaseImage,
                                        AppCompatTextView tvLoadText,
                                        View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCheckbox = idCheckbox;
        this.idErrorInfoTv = idErrorInfoTv;
        this.idOnlineOff = idOnlineOff;
        this.idOptTv = idOptTv;
        this.idPicIv = idPicIv;
        this.idPlayLoadLayout = idPlayLoadLayout;
        this.idPlayStatusLayout = idPlayStatusLayout;
        this.idRootLayout = idRootLayout;
        this.ivBaseImage = ivBaseImage;
        this.tvLoadText = tvLoadText;
        this.viewBg = viewBg;
    }

    @NonNull
    public static XtPluginViewLoadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and can be null when none has been
        // registered, which the four-argument overload accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewLoadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is the same as inflating with a null parent and attachToRoot false, so the
        // caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static XtPluginViewLoadVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLoadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation paths end here with the xt_plugin_view_load_video resource ID, which
        // decides both the inflated layout and the binding class returned.
        return ViewDataBinding.<XtPluginViewLoadVideoBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLoadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XtPluginViewLoadVideoBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_video, null, false, component);
    }

    @Deprecated
    public static XtPluginViewLoadVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding it built for this layout ID. The
        // view passed in should therefore be the root of an inflated load video layout.
        return (XtPluginViewLoadVideoBinding)bind(component, view, R.layout.xt_plugin_view_load_video);
    }
}
