/*
 * Holds the eleven views of the fragment_pir_sensitivity layout in final, non-null fields. These
 * are an image, an AlertSeekBar, six plain text views, a DoorbellTextView tip, a title view and a
 * plain mask view. Callers get an instance either by inflating the layout with the default binding
 * component or by binding an existing root view. A subclass fills the fields through the
 * constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.tdevice.view.AlertSeekBar;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.prinodex.impl_main.R;

public abstract class FragmentPirSensitivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPirImg;

  @NonNull
  public final AlertSeekBar seekBar;

  @NonNull
  public final TextView tvHight;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvPirDescription;

  @NonNull
  public final TextView tvSuperHight;

  @NonNull
  public final TextView tvSuperLow;

  @NonNull
  public final DoorbellTextView tvTip;

  @NonNull
  public final GwCommonTitleView tvTitle;

  @NonNull
  public final View viewMask;

  /**
   * The order of the eleven view parameters is fixed and must match the casts in the subclass. For
   * example, the second argument must be the AlertSeekBar, and the ninth must be the
   * DoorbellTextView. A mismatch fails at the subclass cast or puts the wrong view in a field.
   */
  public FragmentPirSensitivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPirImg,
      AlertSeekBar seekBar,
      TextView tvHight,
      TextView tvLow,
      TextView tvMiddle,
      TextView tvPirDescription,
      TextView tvSuperHight,
      TextView tvSuperLow,
      DoorbellTextView tvTip,
      GwCommonTitleView tvTitle,
      View viewMask) {
    // _localFieldCount goes to the base class, which sizes its tracking of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPirImg = ivPirImg;
    this.seekBar = seekBar;
    this.tvHight = tvHight;
    this.tvLow = tvLow;
    this.tvMiddle = tvMiddle;
    this.tvPirDescription = tvPirDescription;
    this.tvSuperHight = tvSuperHight;
    this.tvSuperLow = tvSuperLow;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @NonNull
  public static FragmentPirSensitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; with false, root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentPirSensitivityBinding>inflateInternal(inflater, R.layout.fragment_pir_sensitivity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPirSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentPirSensitivityBinding bind(@NonNull View view) {
    // Works only on a view that is the root of a fragment_pir_sensitivity tree; the returned
    // binding is cast to this class.
    return (FragmentPirSensitivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pir_sensitivity);
  }
}
