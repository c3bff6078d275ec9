/*
 * Declares three typed view references for the fragment_smart_voice layout and the static ways to
 * obtain them. inflate builds a new tree from that layout and bind wraps an existing one, both
 * through the default DataBindingComponent. The fields are final and are assigned once, in the
 * constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentSmartVoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llVoiceLabel;

  @NonNull
  public final RecyclerView rvVoiceList;

  @NonNull
  public final GwCommonTitleView viewTitle;

  public FragmentSmartVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llVoiceLabel,
      RecyclerView rvVoiceList,
      GwCommonTitleView viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVoiceLabel = llVoiceLabel;
    this.rvVoiceList = rvVoiceList;
    this.viewTitle = viewTitle;
  }

  /**
   * Inflates into root but attaches only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static FragmentSmartVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSmartVoiceBinding>inflateInternal(inflater, R.layout.fragment_smart_voice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds getRoot() to a container itself
   * if it is to be shown.
   */
  @NonNull
  public static FragmentSmartVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSmartVoiceBinding bind(@NonNull View view) {
    return (FragmentSmartVoiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_smart_voice);
  }
}
