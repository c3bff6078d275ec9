/*
 * Wraps the account_fragment_area_list layout. It exposes a SearchAreaInputLayout, a
 * WidgetCommonTitleView, a RecyclerView and three AppCompatTextViews as public final fields. Each
 * static bind or inflate reaches ViewDataBinding with this layout id and casts the binding it
 * returns, so the concrete subclass is chosen by the data binding library rather than by this
 * class.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.cp_account.R;
import com.peldania.cp_account.widget.SearchAreaInputLayout;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

/**
 * Stores the views only; finding them in the hierarchy is left to the subclass that calls the
 * constructor.
 */
public abstract class AccountFragmentAreaListBinding extends ViewDataBinding {
  @NonNull
  public final SearchAreaInputLayout ilSearchArea;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final RecyclerView rvAreas;

  @NonNull
  public final AppCompatTextView tvDefaultArea;

  @NonNull
  public final AppCompatTextView tvDefaultCode;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Parameters follow field-name order. tvDefaultArea, tvDefaultCode and tvNotice share one type,
   * so mixing them up compiles silently.
   */
  public AccountFragmentAreaListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchAreaInputLayout ilSearchArea, WidgetCommonTitleView layoutTitle,
      RecyclerView rvAreas, AppCompatTextView tvDefaultArea, AppCompatTextView tvDefaultCode,
      AppCompatTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilSearchArea = ilSearchArea;
    this.layoutTitle = layoutTitle;
    this.rvAreas = rvAreas;
    this.tvDefaultArea = tvDefaultArea;
    this.tvDefaultCode = tvDefaultCode;
    this.tvNotice = tvNotice;
  }

  /**
   * Passes on the default component, which is null unless one was set in DataBindingUtil.
   */
  public static AccountFragmentAreaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. Otherwise root, if not null,
   * only shapes its layout params.
   */
  @NonNull
  public static AccountFragmentAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like bind(View), but uses the given component. The cast assumes the view was inflated from
   * this layout.
   */
  @Deprecated
  public static AccountFragmentAreaListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountFragmentAreaListBinding)bind(component, view, R.layout.account_fragment_area_list);
  }

  @Deprecated
  @NonNull
  public static AccountFragmentAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountFragmentAreaListBinding)inflateInternal(inflater, R.layout.account_fragment_area_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root
   * view to its own container.
   */
  @NonNull
  public static AccountFragmentAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AccountFragmentAreaListBinding)inflateInternal(inflater, R.layout.account_fragment_area_list, null, false, component);
  }
}
