/*
 * Exposes the views of popup_window_charge_issue as final fields: an arrow ImageView and an issue
 * TextView, set in the constructor. Instances come from the static bind and inflate methods. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call ViewDataBinding.bind or inflateInternal with this layout's resource ID and
 * cast the result.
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

public abstract class PopupWindowChargeIssueBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvIssue;

    /**
     * The two views arrive already located by PopupWindowChargeIssueBindingImpl. localFieldCount
     * is forwarded to ViewDataBinding and is 0 there.
     */
    public PopupWindowChargeIssueBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivArrow, TextView tvIssue) {
        super(bindingComponent, view, localFieldCount);
        this.ivArrow = ivArrow;
        this.tvIssue = tvIssue;
    }

    public static PopupWindowChargeIssueBinding bind(@NonNull View view) {
        // The view must be the root of a popup_window_charge_issue tree, because the bind call is
        // keyed to that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowChargeIssueBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with no parent and attachToParent false, so the root is returned
        // unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowChargeIssueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding registered for this layout ID.
        return (PopupWindowChargeIssueBinding) ViewDataBinding.bind(component, view, R_2.layout.popup_window_charge_issue);
    }

    @NonNull
    public static PopupWindowChargeIssueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true adds the root to viewGroup. With false, viewGroup may be null and
        // only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupWindowChargeIssueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (PopupWindowChargeIssueBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.popup_window_charge_issue, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static PopupWindowChargeIssueBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false give a detached root with no parent layout parameters.
        return (PopupWindowChargeIssueBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.popup_window_charge_issue, null, false, component);
    }
}
