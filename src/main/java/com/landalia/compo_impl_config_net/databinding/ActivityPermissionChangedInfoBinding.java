/*
 * Holds the permission-changed screen's views as sixteen typed final fields. These are a back
 * image, a root constraint layout, seven constraint layouts with a clGPermission prefix, three
 * with a clTPermission prefix, two scroll views with G and T prefixes, and two text views for a
 * time and a device name. Static factories inflate layout activity_permission_changed_info or bind
 * an existing view of it using the default DataBindingComponent. A subclass locates the views and
 * passes them to the constructor in the order the fields are declared.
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

public abstract class ActivityPermissionChangedInfoBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so each view must be present in the layout for the
   * subclass to pass it in.
   */
  @NonNull
  public final ImageView backBtn;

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
   * clRoot is a separate field from the root passed to the parent constructor; the shown code does
   * not say whether they are the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTPermission1;

  @NonNull
  public final ConstraintLayout clTPermission2;

  @NonNull
  public final ConstraintLayout clTPermission3;

  /**
   * The two scroll views are held separately, one for each of the G and T groups of permission
   * layouts.
   */
  @NonNull
  public final ScrollView svGChangedPermissionInfo;

  @NonNull
  public final ScrollView svTChangedPermissionInfo;

  /**
   * Two text views close the list, one for the change time and one for the device name, per their
   * field names.
   */
  @NonNull
  public final TextView tvChangedTime;

  @NonNull
  public final TextView tvDeviceName;

  public ActivityPermissionChangedInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn,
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
      ScrollView svGChangedPermissionInfo,
      ScrollView svTChangedPermissionInfo,
      TextView tvChangedTime,
      TextView tvDeviceName) {
    // Initializes the parent with the component, root and local field count before the sixteen
    // references are stored in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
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
    this.svGChangedPermissionInfo = svGChangedPermissionInfo;
    this.svTChangedPermissionInfo = svTChangedPermissionInfo;
    this.tvChangedTime = tvChangedTime;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ActivityPermissionChangedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_permission_changed_info with the given parent and attach flag and returns
    // the binding. attachToRoot true needs a non-null root.
    return ViewDataBinding.<ActivityPermissionChangedInfoBinding>inflateInternal(inflater, R.layout.activity_permission_changed_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionChangedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionChangedInfoBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout; the cast narrows the
    // parent's general result to this type.
    return (ActivityPermissionChangedInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_permission_changed_info);
  }
}
