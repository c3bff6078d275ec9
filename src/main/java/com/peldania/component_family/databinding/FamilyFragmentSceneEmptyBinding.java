/*
 * Gives typed access to the family_fragment_scene_empty layout through the AndroidX Data Binding
 * library, exposing no child views, only the root held by ViewDataBinding. Callers get an instance
 * either from an inflate method, which builds the tree from that layout, or from bind, which wraps
 * a tree already inflated. Overloads without a component argument pass the library's default
 * component.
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

public abstract class FamilyFragmentSceneEmptyBinding extends ViewDataBinding {
  /**
   * Forwards the component, root and observable field count to ViewDataBinding; no view fields
   * exist to assign.
   */
  public FamilyFragmentSceneEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FamilyFragmentSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates family_fragment_scene_empty under root, with attachToRoot as in
    // LayoutInflater, and returns the binding.
    return ViewDataBinding.<FamilyFragmentSceneEmptyBinding>inflateInternal(inflater, R.layout.family_fragment_scene_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyFragmentSceneEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyFragmentSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the tree detached from any parent.
    return ViewDataBinding.<FamilyFragmentSceneEmptyBinding>inflateInternal(inflater, R.layout.family_fragment_scene_empty, null, false, component);
  }

  public static FamilyFragmentSceneEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyFragmentSceneEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the id passed is this type's own layout.
    return (FamilyFragmentSceneEmptyBinding)bind(component, view, R.layout.family_fragment_scene_empty);
  }
}
