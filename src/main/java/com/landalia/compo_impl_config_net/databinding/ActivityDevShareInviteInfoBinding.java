/*
 * Exposes the back button and the root container of the device-share invite layout as final typed
 * fields, with factories that inflate this layout or wrap an existing view of it using the default
 * binding component.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityDevShareInviteInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  /**
   * The ConstraintLayout found at slot 2 of the mapped views; it is a separate object from the
   * binding's own root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Subclasses pass in both views; the fields are final and set only here.
   */
  public ActivityDevShareInviteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
      ConstraintLayout clRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clRoot = clRoot;
  }

  @NonNull
  public static ActivityDevShareInviteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_dev_share_invite_info and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityDevShareInviteInfoBinding>inflateInternal(inflater, R.layout.activity_dev_share_invite_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDevShareInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityDevShareInviteInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_dev_share_invite_info and casts the result to
    // this type.
    return (ActivityDevShareInviteInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dev_share_invite_info);
  }
}
