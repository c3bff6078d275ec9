/*
 * Abstract binding for the xt_plugin_dialog_add_white_list layout that exposes five child views: a
 * root frame, a ViewPager2 banner with an IndicatorView, and two plain views. The fields are final
 * and set once from the subclass constructor. Factories without a component argument use
 * DataBindingUtil's default component and forward to the @Deprecated overloads. Those name this
 * layout so the library can inflate it or bind an existing view and return the subclass.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginDialogAddWhiteListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  /**
   * Declared as ViewPager2; the subclass casts slot 2 to this type, so the layout's view with this
   * id must be one.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpBanner;

  @NonNull
  public final com.zhpan.indicator.IndicatorView idIndicatorView;

  /**
   * tvUseMine and tvUseCompany are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final android.view.View tvUseMine;

  @NonNull
  public final android.view.View tvUseCompany;

  public XtPluginDialogAddWhiteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      androidx.viewpager2.widget.ViewPager2 vpBanner,
      com.zhpan.indicator.IndicatorView idIndicatorView,
      android.view.View tvUseMine,
      android.view.View tvUseCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.vpBanner = vpBanner;
    this.idIndicatorView = idIndicatorView;
    this.tvUseMine = tvUseMine;
    this.tvUseCompany = tvUseCompany;
  }

  @NonNull
  public static XtPluginDialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginDialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginDialogAddWhiteListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogAddWhiteListBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_add_white_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAddWhiteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogAddWhiteListBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_add_white_list, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogAddWhiteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginDialogAddWhiteListBinding)bind(component, view, R.layout.xt_plugin_dialog_add_white_list);
  }
}
