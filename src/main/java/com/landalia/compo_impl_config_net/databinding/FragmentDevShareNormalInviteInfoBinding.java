/*
 * Holds typed references to the views of the fragment_dev_share_normal_invite_info layout. There
 * are eleven ConstraintLayout sections, two scroll containers, an image and four text views. The
 * constructor assigns all eighteen public final fields once, in declaration order. The inflate and
 * bind factories create or attach an instance through ViewDataBinding with the default binding
 * component.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class FragmentDevShareNormalInviteInfoBinding extends ViewDataBinding {
  /**
   * The seven clGPermission sections are separate ConstraintLayouts, so each one is shown, hidden
   * or changed independently.
   */
  @NonNull
  public final ConstraintLayout clGPermissionAlarmMsg;

  @NonNull
  public final ConstraintLayout clGPermissionMonitor;

  @NonNull
  public final ConstraintLayout clGPermissionPlayback;

  @NonNull
  public final ConstraintLayout clGPermissionSetDefence;

  @NonNull
  public final ConstraintLayout clGPermissionShakeHead;

  @NonNull
  public final ConstraintLayout clGPermissionSpeak;

  @NonNull
  public final ConstraintLayout clGPermissionUnlock;

  /**
   * A ConstraintLayout reached through its own field, separate from the binding's root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Three further ConstraintLayout sections, each changed through its own field.
   */
  @NonNull
  public final ConstraintLayout clTPermission1;

  @NonNull
  public final ConstraintLayout clTPermission2;

  @NonNull
  public final ConstraintLayout clTPermission3;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Two ScrollViews; each one's scroll position and visibility are managed separately.
   */
  @NonNull
  public final ScrollView svGPermissionInfo;

  @NonNull
  public final ScrollView svTPermissionInfo;

  /**
   * A TextView, so clicks on it are handled through the View listener methods.
   */
  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMasterInfo;

  @NonNull
  public final TextView tvRemainTime;

  /**
   * The eighteen view arguments arrive positionally from the subclass's mapped view array, so this
   * order must match its slot numbers.
   */
  public FragmentDevShareNormalInviteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGPermissionAlarmMsg,
      ConstraintLayout clGPermissionMonitor,
      ConstraintLayout clGPermissionPlayback,
      ConstraintLayout clGPermissionSetDefence,
      ConstraintLayout clGPermissionShakeHead,
      ConstraintLayout clGPermissionSpeak,
      ConstraintLayout clGPermissionUnlock,
      ConstraintLayout clRoot,
      ConstraintLayout clTPermission1,
      ConstraintLayout clTPermission2,
      ConstraintLayout clTPermission3,
      ImageView ivDevice,
      ScrollView svGPermissionInfo,
      ScrollView svTPermissionInfo,
      TextView tvAccept,
      TextView tvDeviceName,
      TextView tvMasterInfo,
      TextView tvRemainTime) {
    // Java requires the parent to be initialised before these final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGPermissionAlarmMsg = clGPermissionAlarmMsg;
    this.clGPermissionMonitor = clGPermissionMonitor;
    this.clGPermissionPlayback = clGPermissionPlayback;
    this.clGPermissionSetDefence = clGPermissionSetDefence;
    this.clGPermissionShakeHead = clGPermissionShakeHead;
    this.clGPermissionSpeak = clGPermissionSpeak;
    this.clGPermissionUnlock = clGPermissionUnlock;
    this.clRoot = clRoot;
    this.clTPermission1 = clTPermission1;
    this.clTPermission2 = clTPermission2;
    this.clTPermission3 = clTPermission3;
    this.ivDevice = ivDevice;
    this.svGPermissionInfo = svGPermissionInfo;
    this.svTPermissionInfo = svTPermissionInfo;
    this.tvAccept = tvAccept;
    this.tvDeviceName = tvDeviceName;
    this.tvMasterInfo = tvMasterInfo;
    this.tvRemainTime = tvRemainTime;
  }

  @NonNull
  public static FragmentDevShareNormalInviteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_dev_share_normal_invite_info and returns its binding. With attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentDevShareNormalInviteInfoBinding>inflateInternal(inflater, R.layout.fragment_dev_share_normal_invite_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDevShareNormalInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentDevShareNormalInviteInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentDevShareNormalInviteInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dev_share_normal_invite_info);
  }
}
