/*
 * Gives typed access to the language-list layout. It exposes the RecyclerView that
 * LanguageActivity fills with rows and offers inflate and bind entry points keyed by
 * R.layout.mine_activity_language.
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

import com.gw.cp_mine.R;

public abstract class MineActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLanguageList;

  public MineActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLanguageList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The Impl passes in the view it found for rv_language_list.
    this.rvLanguageList = rvLanguageList;
  }

  @NonNull
  public static MineActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates mine_activity_language through the default component and returns the binding typed
    // as this class.
    return ViewDataBinding.<MineActivityLanguageBinding>inflateInternal(inflater, R.layout.mine_activity_language, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  public static MineActivityLanguageBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from mine_activity_language.
    return (MineActivityLanguageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mine_activity_language);
  }
}
