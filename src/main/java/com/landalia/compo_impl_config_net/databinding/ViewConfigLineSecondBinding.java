/*
 * Exposes the views of view_config_line_second as final fields: two text views and a line
 * ImageView, set in the constructor. The static bind and inflate methods create or attach
 * instances. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which call ViewDataBinding.bind or inflateInternal with this layout's
 * resource ID and cast the result.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public abstract class ViewConfigLineSecondBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTipTv;
    @NonNull
    public final TextView firstTv;
    @NonNull
    public final ImageView lineConnectIv;

    /**
     * firstTipTv comes before firstTv in this list, so the caller must pass the tip view first.
     */
    public ViewConfigLineSecondBinding(Object bindingComponent, View view, int localFieldCount, TextView firstTipTv, TextView firstTv, ImageView lineConnectIv) {
        super(bindingComponent, view, localFieldCount);
        this.firstTipTv = firstTipTv;
        this.firstTv = firstTv;
        this.lineConnectIv = lineConnectIv;
    }

    public static ViewConfigLineSecondBinding bind(@NonNull View view) {
        // The view must be the root of a view_config_line_second tree, because the bind call uses
        // that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewConfigLineSecondBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with a null parent and attachToParent false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewConfigLineSecondBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library mapping this layout ID to a subclass of this type.
        return (ViewConfigLineSecondBinding) ViewDataBinding.bind(component, view, R_2.layout.view_config_line_second);
    }

    @NonNull
    public static ViewConfigLineSecondBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the root joins viewGroup. With false, viewGroup only lends
        // layout parameters and may be null.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewConfigLineSecondBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ViewConfigLineSecondBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.view_config_line_second, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ViewConfigLineSecondBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the returned root stands alone without parent layout
        // parameters.
        return (ViewConfigLineSecondBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.view_config_line_second, null, false, component);
    }
}
