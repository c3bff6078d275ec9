/*
 * Holds the rename screen's six views as typed final fields: an add button, a title view, a
 * TagLayout, a name edit text, an image view and a view named text. Static factories inflate
 * layout activity_modify_name or bind an existing view of it through the default
 * DataBindingComponent. A subclass resolves the views and passes them in constructor order.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.compo_impl_confignet.view.TagLayout;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btAdd;

  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final TagLayout deviceName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDev;

  @NonNull
  public final View text;

  public ActivityModifyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAdd,
      GwCommonTitleView ctvTitle,
      TagLayout deviceName,
      EditText etName,
      ImageView ivDev,
      View text) {
    // The parent must be given the component, root and local field count before the fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAdd = btAdd;
    this.ctvTitle = ctvTitle;
    this.deviceName = deviceName;
    this.etName = etName;
    this.ivDev = ivDev;
    this.text = text;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_modify_name with the given parent and attach flag, and returns the binding
    // cast to this type.
    return ViewDataBinding.<ActivityModifyNameBinding>inflateInternal(inflater, R.layout.activity_modify_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static ActivityModifyNameBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast is needed because the parent's bind
    // is general.
    return (ActivityModifyNameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modify_name);
  }
}
