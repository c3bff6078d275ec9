/*
 * Exposes the identified views of the connect-line confirmation layout as final typed fields, with
 * static factories that inflate this layout or wrap an already inflated view of it, using the
 * default binding component. The concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityConfirmConnectLineBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox configCb;

  @NonNull
  public final LinearLayout llConfirm;

  /**
   * Held as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View nextTv;

  @NonNull
  public final TextView tvNoLine;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Subclasses pass in the view found for each slot; every field is final and set only here.
   */
  public ActivityConfirmConnectLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox configCb,
      LinearLayout llConfirm,
      View nextTv,
      TextView tvNoLine,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configCb = configCb;
    this.llConfirm = llConfirm;
    this.nextTv = nextTv;
    this.tvNoLine = tvNoLine;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConfirmConnectLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_confirm_connect_line and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityConfirmConnectLineBinding>inflateInternal(inflater, R.layout.activity_confirm_connect_line, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfirmConnectLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityConfirmConnectLineBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_confirm_connect_line and casts the result to
    // this type.
    return (ActivityConfirmConnectLineBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_confirm_connect_line);
  }
}
