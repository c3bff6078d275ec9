/*
 * Gives typed access to the about screen layout: the version text view and the list view. Every
 * inflate and bind entry point goes through the default binding component, and
 * MineActivityAboutBindingImpl finds the views and fills these fields.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.gw.cp_mine.R;

public abstract class MineActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAbout;

  @NonNull
  public final TextView tvAppVersion;

  public MineActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAbout, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAbout = rvAbout;
    this.tvAppVersion = tvAppVersion;
  }

  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates R.layout.mine_activity_about and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<MineActivityAboutBinding>inflateInternal(inflater, R.layout.mine_activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached, so the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  public static MineActivityAboutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the cast holds only if that view came from
    // mine_activity_about.
    return (MineActivityAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mine_activity_about);
  }
}
