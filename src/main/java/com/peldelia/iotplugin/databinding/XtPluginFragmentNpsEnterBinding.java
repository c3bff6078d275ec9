/*
 * Holds typed final references to the five id-bearing views of the xt_plugin_fragment_nps_enter
 * layout, plus the static ways to obtain them. The short inflate and bind overloads add the
 * default binding component and defer to the deprecated overloads. Those pass the fixed layout id
 * to the data binding library, which builds a concrete subclass and fills these fields through the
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

public abstract class XtPluginFragmentNpsEnterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idQuestionnaireHintTv;

  @NonNull
  public final android.widget.TextView idProtocolTv;

  /**
   * An AppCompatImageView, unlike the two AppCompatTextView fields that follow.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idIkonIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idTakeInTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idDonTakeInTv;

  /**
   * The arguments are positional. idQuestionnaireHintTv and idProtocolTv share TextView, and
   * idTakeInTv and idDonTakeInTv share AppCompatTextView, so swapping either pair compiles but
   * binds the wrong view.
   */
  public XtPluginFragmentNpsEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView idQuestionnaireHintTv,
      android.widget.TextView idProtocolTv,
      androidx.appcompat.widget.AppCompatImageView idIkonIv,
      androidx.appcompat.widget.AppCompatTextView idTakeInTv,
      androidx.appcompat.widget.AppCompatTextView idDonTakeInTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idQuestionnaireHintTv = idQuestionnaireHintTv;
    this.idProtocolTv = idProtocolTv;
    this.idIkonIv = idIkonIv;
    this.idTakeInTv = idTakeInTv;
    this.idDonTakeInTv = idDonTakeInTv;
  }

  /**
   * Passes the default component. root may be null, and attachToRoot decides whether the inflated
   * view is added to it.
   */
  @NonNull
  public static XtPluginFragmentNpsEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentNpsEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static XtPluginFragmentNpsEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentNpsEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.xt_plugin_fragment_nps_enter and returns the binding the
    // library created for it.
    return ViewDataBinding.<XtPluginFragmentNpsEnterBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_nps_enter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentNpsEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentNpsEnterBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_nps_enter, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentNpsEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout's id to ViewDataBinding's static bind and narrows the result to this type.
    return (XtPluginFragmentNpsEnterBinding)bind(component, view, R.layout.xt_plugin_fragment_nps_enter);
  }
}
