/*
 * Binds the prinodex_view_animal_path layout, whose only exposed view is its root
 * ConstraintLayout. The inflate overloads route through ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads wrap a view that already exists. The overloads without a
 * component parameter supply DataBindingUtil's default component and then call the deprecated
 * variants that accept one.
 */
package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.R;

/**
 * Binding for the prinodex_view_animal_path layout. Its only view, clContent, is the layout root.
 */
public abstract class PrinodexViewAnimalPathBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * clContent arrives already resolved by the subclass. _localFieldCount is passed to the parent
   * as the number of observed fields.
   */
  public PrinodexViewAnimalPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
  }

  @NonNull
  public static PrinodexViewAnimalPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then runs the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexViewAnimalPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAnimalPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the path layout, attaches it to root only if attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<PrinodexViewAnimalPathBinding>inflateInternal(inflater, R.layout.prinodex_view_animal_path, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAnimalPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is not part of any hierarchy until
    // the caller adds it.
    return ViewDataBinding.<PrinodexViewAnimalPathBinding>inflateInternal(inflater, R.layout.prinodex_view_animal_path, null, false, component);
  }

  public static PrinodexViewAnimalPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinodexViewAnimalPathBinding bind(@NonNull View view, @Nullable Object component) {
    // The call resolves to ViewDataBinding's static bind(Object, View, int). view must be the root
    // of a prinodex_view_animal_path layout for the cast to hold.
    return (PrinodexViewAnimalPathBinding)bind(component, view, R.layout.prinodex_view_animal_path);
  }
}
