/*
 * Gives typed access to the mine_fragment_mine layout. The layout's views are held as public
 * fields: five MineIconTextButton buttons, several container layouts, image views, a
 * RooqooImmersiveView, a RecyclerView for the menu, a user name text view and a plain View named
 * viewRedPoint. Static factories inflate the layout or attach to an existing tree. The overloads
 * without a component argument fill in DataBindingUtil's default component and pass it to their
 * deprecated twins, which call the ViewDataBinding helpers with this layout's id. The fields are
 * final and set once by the constructor, so callers read views through them rather than searching
 * the tree.
 */
package com.gw.cp_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.cp_mine.R;
import com.gw.cp_mine.widget.MineIconTextButton;
import com.peldania.lib_widget.immersive.RooqooImmersiveView;

public abstract class MineFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final MineIconTextButton btn4g;

  @NonNull
  public final MineIconTextButton btnAlbum;

  @NonNull
  public final MineIconTextButton btnCloud;

  @NonNull
  public final MineIconTextButton btnDevUpgrade;

  @NonNull
  public final MineIconTextButton btnShare;

  @NonNull
  public final LinearLayout clEquityServices;

  @NonNull
  public final LinearLayout clMenuCard;

  @NonNull
  public final LinearLayoutCompat clUserMsg;

  @NonNull
  public final RooqooImmersiveView immerView;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout llMessage;

  @NonNull
  public final LinearLayout llOperationSetting;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View viewRedPoint;

  /**
   * Takes the 17 views in the alphabetical order of the field names, from btn4g to viewRedPoint.
   * The subclass's super call must supply them in exactly this order, because the parameters of
   * the same type, such as the five MineIconTextButton ones, would accept a swapped argument
   * without a compile error.
   */
  public MineFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MineIconTextButton btn4g, MineIconTextButton btnAlbum, MineIconTextButton btnCloud,
      MineIconTextButton btnDevUpgrade, MineIconTextButton btnShare, LinearLayout clEquityServices,
      LinearLayout clMenuCard, LinearLayoutCompat clUserMsg, RooqooImmersiveView immerView,
      AppCompatImageView ivHead, AppCompatImageView ivMessage, ImageView ivSetting,
      FrameLayout llMessage, LinearLayout llOperationSetting, RecyclerView rvMenuList,
      AppCompatTextView tvUserName, View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn4g = btn4g;
    this.btnAlbum = btnAlbum;
    this.btnCloud = btnCloud;
    this.btnDevUpgrade = btnDevUpgrade;
    this.btnShare = btnShare;
    this.clEquityServices = clEquityServices;
    this.clMenuCard = clMenuCard;
    this.clUserMsg = clUserMsg;
    this.immerView = immerView;
    this.ivHead = ivHead;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.llMessage = llMessage;
    this.llOperationSetting = llOperationSetting;
    this.rvMenuList = rvMenuList;
    this.tvUserName = tvUserName;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root. With false, root only supplies
    // layout params, and it may be null.
    return ViewDataBinding.<MineFragmentMineBinding>inflateInternal(inflater, R.layout.mine_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent, the root ConstraintLayout gets no layout params until it is
    // attached.
    return ViewDataBinding.<MineFragmentMineBinding>inflateInternal(inflater, R.layout.mine_fragment_mine, null, false, component);
  }

  public static MineFragmentMineBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from mine_fragment_mine.
    return (MineFragmentMineBinding)bind(component, view, R.layout.mine_fragment_mine);
  }
}
