/*
 * Declares typed, final references to fourteen id-bearing views of the
 * xt_plugin_fragment_nps_answer layout, plus the static factories that produce a binding for it.
 * Callers either inflate the layout or attach to a view that is already inflated. Both paths end
 * in the data binding library, which builds a concrete subclass and passes the looked-up views to
 * the constructor. The short inflate overloads and the one-argument bind add the default binding
 * component and forward to the deprecated overloads that take a component.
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

/**
 * Abstract, so every instance comes from a subclass; the public final fields let callers reach
 * views directly, with no findViewById.
 */
public abstract class XtPluginFragmentNpsAnswerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRecycleView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idTitleTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idContentLayout;

  @NonNull
  public final android.view.ViewGroup idRatingBarLayout;

  @NonNull
  public final android.view.ViewGroup idInputEtLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idNextTv;

  @NonNull
  public final android.widget.TextView qutProgress;

  @NonNull
  public final android.widget.TextView qutProgressAll;

  @NonNull
  public final android.widget.ProgressBar seekBar;

  /**
   * A custom widget type from this plugin's widget package, not a platform EditText.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.FilterEditText idInputEt;

  @NonNull
  public final android.widget.ScrollView idScrollView;

  @NonNull
  public final android.widget.TextView idInputEtCountTv;

  @NonNull
  public final android.widget.RatingBar idRatingBar;

  @NonNull
  public final android.widget.TextView idRatingbarProgressTv;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking by it. The
   * view arguments are positional and several share a type, such as the four TextView parameters,
   * so a swapped pair still compiles but wires the wrong view to a field.
   */
  public XtPluginFragmentNpsAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView idRecycleView,
      androidx.appcompat.widget.AppCompatTextView idTitleTv,
      androidx.constraintlayout.widget.ConstraintLayout idContentLayout,
      android.view.ViewGroup idRatingBarLayout,
      android.view.ViewGroup idInputEtLayout,
      androidx.appcompat.widget.AppCompatTextView idNextTv,
      android.widget.TextView qutProgress,
      android.widget.TextView qutProgressAll,
      android.widget.ProgressBar seekBar,
      com.peldelia.iotplugin.ui.widget.FilterEditText idInputEt,
      android.widget.ScrollView idScrollView,
      android.widget.TextView idInputEtCountTv,
      android.widget.RatingBar idRatingBar,
      android.widget.TextView idRatingbarProgressTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRecycleView = idRecycleView;
    this.idTitleTv = idTitleTv;
    this.idContentLayout = idContentLayout;
    this.idRatingBarLayout = idRatingBarLayout;
    this.idInputEtLayout = idInputEtLayout;
    this.idNextTv = idNextTv;
    this.qutProgress = qutProgress;
    this.qutProgressAll = qutProgressAll;
    this.seekBar = seekBar;
    this.idInputEt = idInputEt;
    this.idScrollView = idScrollView;
    this.idInputEtCountTv = idInputEtCountTv;
    this.idRatingBar = idRatingBar;
    this.idRatingbarProgressTv = idRatingbarProgressTv;
  }

  /**
   * Uses the default component. root may be null, and attachToRoot decides whether the inflated
   * view is added to root.
   */
  @NonNull
  public static XtPluginFragmentNpsAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentNpsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets the binding for a view already inflated from this layout, using the default component.
   */
  public static XtPluginFragmentNpsAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate path yields xt_plugin_fragment_nps_answer
   * whatever the caller passes; component may be null.
   */
  @Deprecated
  @NonNull
  public static XtPluginFragmentNpsAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentNpsAnswerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_nps_answer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentNpsAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<XtPluginFragmentNpsAnswerBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_nps_answer, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentNpsAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding's protected static bind, then narrows the
    // returned ViewDataBinding to this type.
    return (XtPluginFragmentNpsAnswerBinding)bind(component, view, R.layout.xt_plugin_fragment_nps_answer);
  }
}
