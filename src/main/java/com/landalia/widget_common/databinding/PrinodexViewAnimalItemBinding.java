/*
 * Binds the prinodex_view_animal_item layout to typed fields for its three views: ivHead, ivLock
 * and mcvHead. The inflate overloads pass this layout id and a binding component to
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that has already been
 * inflated. Each short overload fills in DataBindingUtil's default component and delegates to the
 * deprecated overload that takes the component explicitly, so every path ends in the same two
 * library calls.
 */
package com.landalia.widget_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.landalia.widget_common.R;

/**
 * Binding for the prinodex_view_animal_item layout. It exposes that layout's three views. Instances
 * come from inflate or bind, not from direct construction.
 */
public abstract class PrinodexViewAnimalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final MaterialCardView mcvHead;

  /**
   * The subclass finds the views first and passes them in here, so the fields are final and set
   * once. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  public PrinodexViewAnimalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivLock, MaterialCardView mcvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivLock = ivLock;
    this.mcvHead = mcvHead;
  }

  @NonNull
  public static PrinodexViewAnimalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexViewAnimalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAnimalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.prinodex_view_animal_item, adds it to root only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<PrinodexViewAnimalItemBinding>inflateInternal(inflater, R.layout.prinodex_view_animal_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrinodexViewAnimalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view comes back detached, and the root's XML layout params are
    // not resolved against any container.
    return ViewDataBinding.<PrinodexViewAnimalItemBinding>inflateInternal(inflater, R.layout.prinodex_view_animal_item, null, false, component);
  }

  public static PrinodexViewAnimalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinodexViewAnimalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind here resolves to ViewDataBinding's static bind(Object, View, int), not
    // to this class's overloads. view must be the root of a prinodex_view_animal_item layout.
    return (PrinodexViewAnimalItemBinding)bind(component, view, R.layout.prinodex_view_animal_item);
  }
}
