/*
 * Gives typed access to four views of layout_iis_search: an EditText, a FrameLayout, an ImageView
 * and a TextView. It also inflates or binds that layout with the default DataBindingComponent.
 * LayoutIisSearchBindingImpl finds the views by id and supplies them in constructor order.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutIisSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAlarmtypeSearch;

  /**
   * Declared as FrameLayout, so the view with this id must be one, or the subclass's cast fails.
   */
  @NonNull
  public final FrameLayout flowHotKey;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final TextView tvSearchCancel;

  public LayoutIisSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAlarmtypeSearch,
      FrameLayout flowHotKey,
      ImageView ivClearSearch,
      TextView tvSearchCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlarmtypeSearch = etAlarmtypeSearch;
    this.flowHotKey = flowHotKey;
    this.ivClearSearch = ivClearSearch;
    this.tvSearchCancel = tvSearchCancel;
  }

  @NonNull
  public static LayoutIisSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutIisSearchBinding>inflateInternal(inflater, R.layout.layout_iis_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects the root view of layout_iis_search.
   */
  public static LayoutIisSearchBinding bind(@NonNull View view) {
    return (LayoutIisSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_iis_search);
  }
}
