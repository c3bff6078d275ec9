/*
 * Holds final references to the seven id-carrying views of the Wi-Fi scan chooser dialog, such as
 * the network list, the empty-state layout and the refresh text, and provides static inflate and
 * bind methods that hand this layout id to ViewDataBinding. The loading view is typed as plain
 * View, so callers get only View methods from it without a cast.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrano.gw_dialog_business.R;

public abstract class DialogChoooseScanWifiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNotingWifi;

  /**
   * Kept as View so whatever widget class the layout uses here is accepted by the cast in the
   * subclass.
   */
  @NonNull
  public final View lottieLoading;

  @NonNull
  public final RecyclerView rcWifiList;

  @NonNull
  public final TextView tvFilterWifiHint;

  @NonNull
  public final TextView tvInsertWifi;

  @NonNull
  public final AppCompatTextView tvRefresh;

  /**
   * Argument order mirrors the subclass's slot order 1 through 7.
   */
  public DialogChoooseScanWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llNotingWifi,
      View lottieLoading,
      RecyclerView rcWifiList,
      TextView tvFilterWifiHint,
      TextView tvInsertWifi,
      AppCompatTextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llNotingWifi = llNotingWifi;
    this.lottieLoading = lottieLoading;
    this.rcWifiList = rcWifiList;
    this.tvFilterWifiHint = tvFilterWifiHint;
    this.tvInsertWifi = tvInsertWifi;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static DialogChoooseScanWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogChoooseScanWifiBinding>inflateInternal(inflater, R.layout.dialog_chooose_scan_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChoooseScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static DialogChoooseScanWifiBinding bind(@NonNull View view) {
    return (DialogChoooseScanWifiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_chooose_scan_wifi);
  }
}
