/*
 * Declares typed references to the ten views of the upgrade_item_dev_update layout, among them a
 * check box, a DevUpgradeView and a plain View, plus the static calls that inflate or bind that
 * layout. Each overload ends in the base class inflateInternal or bind, called with this layout's
 * resource id and either the given or the default binding component. The result is then cast to
 * this type. The fields are final and are set once through the constructor.
 */
package com.gw.cp_upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_upgrade.R;
import com.gw.cp_upgrade.widgets.DevUpgradeView;

public abstract class UpgradeItemDevUpdateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clDevInfo;

    @NonNull
    public final AppCompatImageView imgIcon;

    @NonNull
    public final LinearLayoutCompat llVersionDesc;

    @NonNull
    public final AppCompatCheckBox tbShowDesc;

    @NonNull
    public final AppCompatTextView tvDescContent;

    @NonNull
    public final AppCompatTextView tvDescTitle;

    @NonNull
    public final AppCompatTextView tvDevName;

    @NonNull
    public final AppCompatTextView tvDevVersion;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final DevUpgradeView viewStatus;

    /**
     * Parameters follow the alphabetical order of the field names, so a caller must match views to
     * parameters by name; each one is stored unchanged.
     */
    public UpgradeItemDevUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDevInfo, AppCompatImageView imgIcon, LinearLayoutCompat llVersionDesc, AppCompatCheckBox tbShowDesc, AppCompatTextView tvDescContent, AppCompatTextView tvDescTitle, AppCompatTextView tvDevName, AppCompatTextView tvDevVersion, View viewLine, DevUpgradeView viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDevInfo = clDevInfo;
        this.imgIcon = imgIcon;
        this.llVersionDesc = llVersionDesc;
        this.tbShowDesc = tbShowDesc;
        this.tvDescContent = tvDescContent;
        this.tvDescTitle = tvDescTitle;
        this.tvDevName = tvDevName;
        this.tvDevVersion = tvDevVersion;
        this.viewLine = viewLine;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static UpgradeItemDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent as the component, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpgradeItemDevUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UpgradeItemDevUpdateBinding bind(@NonNull View view) {
        // The view must already be inflated from upgrade_item_dev_update, since binding goes
        // through the mapper registered for that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UpgradeItemDevUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding; a view without the
        // expected tag fails the mapper's tag check first.
        return (UpgradeItemDevUpdateBinding)bind(component, view, R.layout.upgrade_item_dev_update);
    }

    @Deprecated
    @NonNull
    public static UpgradeItemDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, also becomes the parent of
        // the inflated view.
        return (UpgradeItemDevUpdateBinding)inflateInternal(inflater, R.layout.upgrade_item_dev_update, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UpgradeItemDevUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attachment.
        return (UpgradeItemDevUpdateBinding)inflateInternal(inflater, R.layout.upgrade_item_dev_update, null, false, component);
    }
}
