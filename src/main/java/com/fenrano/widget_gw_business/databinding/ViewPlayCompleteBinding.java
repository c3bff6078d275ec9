/*
 * Declares the typed view handles for the play-complete layout and the static ways to get a
 * binding for it. Both inflate overloads go through inflateInternal with that layout and the
 * default binding component. The one-argument form inflates with no parent and without attaching.
 * bind wraps a view that was already inflated and casts the result to this type.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class ViewPlayCompleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenCloud;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuitFull;

  @NonNull
  public final TextView tvOpenTips;

  public ViewPlayCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenCloud,
      ImageView ivQuestion,
      ImageView ivQuitFull,
      TextView tvOpenTips) {
    // The four view references are set once here and never reassigned, so they always point at
    // views inside this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenCloud = btnOpenCloud;
    this.ivQuestion = ivQuestion;
    this.ivQuitFull = ivQuitFull;
    this.tvOpenTips = tvOpenTips;
  }

  @NonNull
  public static ViewPlayCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewPlayCompleteBinding>inflateInternal(inflater, R.layout.view_play_complete, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ViewPlayCompleteBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from view_play_complete; with any other layout the
    // lookup does not yield this binding type.
    return (ViewPlayCompleteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_play_complete);
  }
}
