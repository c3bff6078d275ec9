/*
 * Holds the views of the share-to-user fragment layout: a title bar, a ClearEditText for the
 * account, a share button, a list and two texts. The static bind methods attach to a view that is
 * already inflated, and the inflate methods inflate the layout resource. Each shorter overload
 * supplies the default binding component and forwards to a longer one; the longest ones call the
 * base class's bind or inflateInternal with this layout id and cast the result to this type. Each
 * view field is final and set once in the constructor.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.edittext.ClearEditText;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareFragmentShare2UserBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final AppTitle layoutTitle;

  @NonNull
  public final RecyclerView nearShareList;

  @NonNull
  public final TextView tvFaceToFace;

  @NonNull
  public final TextView tvNearShare;

  /**
   * Parameters are in name order, not layout order, so a subclass must pass each view to its
   * matching parameter.
   */
  public DevShareFragmentShare2UserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShare, ClearEditText etAccount, AppTitle layoutTitle,
      RecyclerView nearShareList, TextView tvFaceToFace, TextView tvNearShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etAccount = etAccount;
    this.layoutTitle = layoutTitle;
    this.nearShareList = nearShareList;
    this.tvFaceToFace = tvFaceToFace;
    this.tvNearShare = tvNearShare;
  }

  /**
   * The view must be the root of this layout.
   */
  public static DevShareFragmentShare2UserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareFragmentShare2UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevShareFragmentShare2UserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if this layout id resolves to a subclass of this type.
    return (DevShareFragmentShare2UserBinding)bind(component, view, R.layout.dev_share_fragment_share_2_user);
  }

  @Deprecated
  @NonNull
  public static DevShareFragmentShare2UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DevShareFragmentShare2UserBinding)inflateInternal(inflater, R.layout.dev_share_fragment_share_2_user, root, attachToRoot, component);
  }

  @NonNull
  public static DevShareFragmentShare2UserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevShareFragmentShare2UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DevShareFragmentShare2UserBinding)inflateInternal(inflater, R.layout.dev_share_fragment_share_2_user, null, false, component);
  }
}
