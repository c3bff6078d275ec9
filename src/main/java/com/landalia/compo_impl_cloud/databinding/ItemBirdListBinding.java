/*
 * Holds the logo image and the two text views of one bird list item. It creates them either by
 * inflating item_bird_list with the default DataBindingComponent or by binding a view already
 * inflated from that layout. A concrete subclass supplies the views in constructor order: logo,
 * name, similarity.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class ItemBirdListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBirdLogo;

  @NonNull
  public final TextView tvBirdName;

  @NonNull
  public final TextView tvBirdSimilarity;

  /**
   * The subclass passes the three views positionally as bindings[1], [2] and [3], so reordering
   * these parameters would swap the two TextViews without a compile error.
   */
  public ItemBirdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBirdLogo,
      TextView tvBirdName,
      TextView tvBirdSimilarity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBirdLogo = ivBirdLogo;
    this.tvBirdName = tvBirdName;
    this.tvBirdSimilarity = tvBirdSimilarity;
  }

  @NonNull
  public static ItemBirdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemBirdListBinding>inflateInternal(inflater, R.layout.item_bird_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ItemBirdListBinding bind(@NonNull View view) {
    // Casts the result, so the view must come from item_bird_list.
    return (ItemBirdListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bird_list);
  }
}
