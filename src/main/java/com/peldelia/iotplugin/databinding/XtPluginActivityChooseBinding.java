/*
 * Declares the typed view fields for the xt_plugin_activity_choose layout and the static entry
 * points that create them. Each inflate or bind overload without a component argument forwards to
 * its deprecated twin, adding the library's default component. Those twins hand the layout id to
 * ViewDataBinding, which builds the concrete binding and fills these final fields through the
 * constructor.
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

public abstract class XtPluginActivityChooseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idContentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idChooseTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idChooseIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idDelIv;

  /**
   * imgDownload and tvDownload are typed as plain View, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final android.view.View imgDownload;

  @NonNull
  public final android.view.View tvDownload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idDelTv;

  /**
   * Fields are assigned once, in parameter order. A subclass must pass the views in exactly this
   * order, because several parameters share a type and a swapped pair would still compile.
   */
  public XtPluginActivityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView idRv,
      androidx.constraintlayout.widget.ConstraintLayout idContentLayout,
      androidx.appcompat.widget.AppCompatTextView idChooseTv,
      androidx.appcompat.widget.AppCompatImageView idChooseIv,
      androidx.appcompat.widget.AppCompatImageView idDelIv,
      android.view.View imgDownload,
      android.view.View tvDownload,
      androidx.appcompat.widget.AppCompatTextView idDelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRv = idRv;
    this.idContentLayout = idContentLayout;
    this.idChooseTv = idChooseTv;
    this.idChooseIv = idChooseIv;
    this.idDelIv = idDelIv;
    this.imgDownload = imgDownload;
    this.tvDownload = tvDownload;
    this.idDelTv = idDelTv;
  }

  @NonNull
  public static XtPluginActivityChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginActivityChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; with a null root the result stays
    // detached.
    return ViewDataBinding.<XtPluginActivityChooseBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout params from
    // one.
    return ViewDataBinding.<XtPluginActivityChooseBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_choose, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated instead of inflating a new one; the cast expects that
    // view to come from this same layout.
    return (XtPluginActivityChooseBinding)bind(component, view, R.layout.xt_plugin_activity_choose);
  }
}
