/*
 * Declares typed final references to nine id-bearing views of the
 * xt_plugin_fragment_same_screen_player layout, plus the static factories for its binding. Several
 * of these views are custom widgets from this plugin. The non-deprecated inflate and bind
 * overloads add the default binding component and defer to overloads that hand the fixed layout id
 * to the data binding library. The library then builds a concrete subclass that supplies the views
 * in constructor order.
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

public abstract class XtPluginFragmentSameScreenPlayerBinding extends ViewDataBinding {
  /**
   * idTalkIv and idSoundIv share the DoorbellImageView type, so their order in the constructor
   * matters.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.DoorbellImageView idTalkIv;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.TalkTimeLayout idTalkTimeLayout;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout idPlayLoadAnimView;

  /**
   * idBgLayout and flVideoContainer are exposed only as ViewGroup; code that needs a specific
   * layout class must cast.
   */
  @NonNull
  public final android.view.ViewGroup idBgLayout;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.DoorbellImageView idSoundIv;

  @NonNull
  public final android.widget.LinearLayout idOperationLayout;

  @NonNull
  public final android.view.ViewGroup flVideoContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idNameTv;

  /**
   * The arguments are positional. The two DoorbellImageView parameters and the two ViewGroup
   * parameters can be swapped with no compile error, so the order must match the declarations.
   */
  public XtPluginFragmentSameScreenPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.DoorbellImageView idTalkIv,
      com.peldelia.iotplugin.ui.widget.newwidget.TalkTimeLayout idTalkTimeLayout,
      com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout idPlayLoadAnimView,
      android.view.ViewGroup idBgLayout,
      android.widget.FrameLayout idRootLayout,
      com.peldelia.iotplugin.ui.widget.DoorbellImageView idSoundIv,
      android.widget.LinearLayout idOperationLayout,
      android.view.ViewGroup flVideoContainer,
      androidx.appcompat.widget.AppCompatTextView idNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTalkIv = idTalkIv;
    this.idTalkTimeLayout = idTalkTimeLayout;
    this.idPlayLoadAnimView = idPlayLoadAnimView;
    this.idBgLayout = idBgLayout;
    this.idRootLayout = idRootLayout;
    this.idSoundIv = idSoundIv;
    this.idOperationLayout = idOperationLayout;
    this.flVideoContainer = flVideoContainer;
    this.idNameTv = idNameTv;
  }

  /**
   * Uses the default component; attachToRoot controls whether the result is added to root.
   */
  @NonNull
  public static XtPluginFragmentSameScreenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentSameScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static XtPluginFragmentSameScreenPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSameScreenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding.
    return ViewDataBinding.<XtPluginFragmentSameScreenPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_same_screen_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSameScreenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentSameScreenPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_same_screen_player, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentSameScreenPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and narrows the result.
    return (XtPluginFragmentSameScreenPlayerBinding)bind(component, view, R.layout.xt_plugin_fragment_same_screen_player);
  }
}
