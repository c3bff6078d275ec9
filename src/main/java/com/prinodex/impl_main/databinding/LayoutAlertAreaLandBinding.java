/*
 * Holds the six id-bearing views of layout_alert_area_land: a container, four image views (add,
 * back, delete, refresh) and a save text view. The inflate methods create the tree and binding
 * from the resource, and bind adopts an existing tree. The constructor sets each final field once
 * from views the subclass has already found and cast.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutAlertAreaLandBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLand;

  @NonNull
  public final ImageView ivAddLand;

  @NonNull
  public final ImageView ivBackLand;

  @NonNull
  public final ImageView ivDeleteLand;

  @NonNull
  public final ImageView ivRefreshLand;

  @NonNull
  public final TextView tvSaveLand;

  /**
   * Parameters follow field order; the subclass supplies mapped slots 1 through 6 in this
   * sequence, and _localFieldCount passes straight through to ViewDataBinding.
   */
  public LayoutAlertAreaLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLand,
      ImageView ivAddLand,
      ImageView ivBackLand,
      ImageView ivDeleteLand,
      ImageView ivRefreshLand,
      TextView tvSaveLand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLand = clLand;
    this.ivAddLand = ivAddLand;
    this.ivBackLand = ivBackLand;
    this.ivDeleteLand = ivDeleteLand;
    this.ivRefreshLand = ivRefreshLand;
    this.tvSaveLand = tvSaveLand;
  }

  @NonNull
  public static LayoutAlertAreaLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component and adds the tree to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutAlertAreaLandBinding>inflateInternal(inflater, R.layout.layout_alert_area_land, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlertAreaLandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  public static LayoutAlertAreaLandBinding bind(@NonNull View view) {
    // Resolves the binding for a view already inflated from layout_alert_area_land and casts it to
    // this type.
    return (LayoutAlertAreaLandBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_alert_area_land);
  }
}
