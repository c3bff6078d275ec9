/*
 * Holds typed references to the three views of the fragment_dev_share_invalid_invite_info layout:
 * an image and two text views. The constructor assigns them once as public final fields. The
 * inflate and bind factories create or attach an instance through ViewDataBinding using the
 * default binding component.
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

import com.landalia.compo_impl_config_net.R;

public abstract class FragmentDevShareInvalidInviteInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvInvalidInvite;

  /**
   * The three view arguments come positionally from the subclass's mapped array, so their order
   * must match its slot numbers.
   */
  public FragmentDevShareInvalidInviteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice,
      TextView tvDeviceName,
      TextView tvInvalidInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvInvalidInvite = tvInvalidInvite;
  }

  @NonNull
  public static FragmentDevShareInvalidInviteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_dev_share_invalid_invite_info and returns its binding. With attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentDevShareInvalidInviteInfoBinding>inflateInternal(inflater, R.layout.fragment_dev_share_invalid_invite_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDevShareInvalidInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentDevShareInvalidInviteInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating anew.
    return (FragmentDevShareInvalidInviteInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dev_share_invalid_invite_info);
  }
}
