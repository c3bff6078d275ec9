/*
 * Typed view holder for the mine_rv_language_item layout, keeping final references to the item's
 * RelativeLayout, its tvLangName TextView and its vLine view. The static helpers either bind an
 * existing view or inflate a new one. The short overloads fill in DataBindingUtil's default
 * component and hand off to the deprecated overloads, which pass this layout id to the
 * ViewDataBinding base.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public abstract class MineRvLanguageItemBinding extends ViewDataBinding {
  /**
   * The fields are set once in the constructor from views resolved by the subclass, so a binding
   * stays tied to a single inflated view tree.
   */
  @NonNull
  public final RelativeLayout clItem;

  @NonNull
  public final TextView tvLangName;

  @NonNull
  public final View vLine;

  public MineRvLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clItem, TextView tvLangName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvLangName = tvLangName;
    this.vLine = vLine;
  }

  public static MineRvLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineRvLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineRvLanguageItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base which binding to build, and the cast relies on the result being
    // for this layout.
    return (MineRvLanguageItemBinding)bind(bindingComponent, view, R.layout.mine_rv_language_item);
  }

  @Deprecated
  @NonNull
  public static MineRvLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MineRvLanguageItemBinding)inflateInternal(inflater, R.layout.mine_rv_language_item, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the view is inflated detached (root null, attachToRoot false), so the caller
   * must add getRoot() to a hierarchy.
   */
  @NonNull
  public static MineRvLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineRvLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MineRvLanguageItemBinding)inflateInternal(inflater, R.layout.mine_rv_language_item, null, false, bindingComponent);
  }
}
