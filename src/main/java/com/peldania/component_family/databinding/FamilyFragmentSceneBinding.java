/*
 * Gives typed access to the family_fragment_scene layout through the AndroidX Data Binding
 * library, exposing no child views, only the root that ViewDataBinding keeps. Static inflate
 * methods build the tree from that layout, and bind wraps a tree that already exists. Each
 * overload without a component argument passes the library's default component to the overload
 * that takes one.
 */
package com.peldania.component_family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_family.R;

public abstract class FamilyFragmentSceneBinding extends ViewDataBinding {
  /**
   * Passes the component, root and observable field count straight to ViewDataBinding; no view
   * fields are set here.
   */
  public FamilyFragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates family_fragment_scene under root, honoring attachToRoot as
    // LayoutInflater does, and returns the binding.
    return ViewDataBinding.<FamilyFragmentSceneBinding>inflateInternal(inflater, R.layout.family_fragment_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyFragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the tree is inflated detached from any parent.
    return ViewDataBinding.<FamilyFragmentSceneBinding>inflateInternal(inflater, R.layout.family_fragment_scene, null, false, component);
  }

  public static FamilyFragmentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyFragmentSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this type's own layout.
    return (FamilyFragmentSceneBinding)bind(component, view, R.layout.family_fragment_scene);
  }
}
