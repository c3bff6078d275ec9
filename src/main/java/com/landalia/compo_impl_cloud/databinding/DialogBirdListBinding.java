/*
 * Gives typed access to the four id-bearing views of dialog_bird_list: an ImageView, a
 * LinearLayout, a RecyclerView and a TextView. The static inflate and bind methods delegate to the
 * data binding library with its default component. The library constructs the concrete subclass,
 * which fills these fields.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_cloud.R;

public abstract class DialogBirdListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rvBirdList;

  @NonNull
  public final TextView tvToFeedback;

  /**
   * Views must be passed in the order of the subclass's mapped slots 1 to 4.
   */
  public DialogBirdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llParent,
      RecyclerView rvBirdList,
      TextView tvToFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.rvBirdList = rvBirdList;
    this.tvToFeedback = tvToFeedback;
  }

  @NonNull
  public static DialogBirdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to the given parent; with false the parent, if any,
    // only supplies layout parameters.
    return ViewDataBinding.<DialogBirdListBinding>inflateInternal(inflater, R.layout.dialog_bird_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBirdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBirdListBinding bind(@NonNull View view) {
    // Casts the library's result, which is built for dialog_bird_list, to this type.
    return (DialogBirdListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bird_list);
  }
}
