/*
 * Declares typed handles for every id'd view of fragment_smart_guard, plus static entry points
 * that create or attach them. inflate inflates the layout through ViewDataBinding with the default
 * DataBindingComponent, and bind wraps a view already inflated from that layout. Both return a
 * concrete subclass instance; FragmentSmartGuardBindingImpl in this document passes each mapped
 * view to the constructor here in a fixed positional order. The binding declares no variables, so
 * these final fields are its whole surface.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_cloud.R;
import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout;
import com.landalia.impl_cloud_smartguard.widget.IISSearchLayout;
import com.landalia.impl_monitor.ui.widget.AlwaysMarqueeTextView;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.landalia.widget_event_type_view.EventTypeView;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class FragmentSmartGuardBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it refers to the same view for
   * the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clDevName;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clInputAndType;

  @NonNull
  public final DateScrollView dateRv;

  @NonNull
  public final EditText etInputKey;

  @NonNull
  public final EventTypeView evAlarmType;

  @NonNull
  public final GwHorizontalScrollview eventTypeScroll;

  /**
   * ivBack and ivDelete are typed AppCompatImageView while the other images are plain ImageView.
   * The subclass casts must match these declared types, or construction fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivDownChoseDevice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStickyArrow;

  @NonNull
  public final ImageView ivStickyChangeLayoutmgr;

  /**
   * layoutBottom and layoutIisSearch use custom widget classes, so the views with these ids in the
   * layout must be instances of those classes for the casts to succeed.
   */
  @NonNull
  public final BottomStatusLayout layoutBottom;

  @NonNull
  public final IISSearchLayout layoutIisSearch;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final LinearLayout llDateScroll;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTimeArrow;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final RecyclerView rvVipIcon;

  /**
   * searchViewMask and viewEditMask are typed only as View, so any view class at those ids
   * satisfies the cast.
   */
  @NonNull
  public final View searchViewMask;

  @NonNull
  public final TextView tvAiTip;

  @NonNull
  public final TextView tvCancelEdit;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDevName;

  @NonNull
  public final TextView tvFilterDate;

  @NonNull
  public final AlwaysMarqueeTextView tvMarqueeHint;

  @NonNull
  public final TextView tvSearchSize;

  @NonNull
  public final TextView tvStickyTime;

  /**
   * vPullRefresh is a PtrFrameLayout from the in.srain.cube views library rather than a platform
   * widget.
   */
  @NonNull
  public final PtrFrameLayout vPullRefresh;

  @NonNull
  public final View viewEditMask;

  /**
   * Parameter order is a contract with the subclass, which passes its mapped array positionally:
   * the nth view parameter receives bindings[n]. For example, ivMore is the 13th view parameter
   * and gets bindings[13], the slot that R.id.iv_more is mapped to. Swapping two parameters of the
   * same type would still compile but would bind the wrong views.
   */
  public FragmentSmartGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDevName,
      ConstraintLayout clInput,
      ConstraintLayout clInputAndType,
      DateScrollView dateRv,
      EditText etInputKey,
      EventTypeView evAlarmType,
      GwHorizontalScrollview eventTypeScroll,
      AppCompatImageView ivBack,
      ImageView ivChooseAll,
      ImageView ivClearInput,
      AppCompatImageView ivDelete,
      ImageView ivDownChoseDevice,
      ImageView ivMore,
      ImageView ivStickyArrow,
      ImageView ivStickyChangeLayoutmgr,
      BottomStatusLayout layoutBottom,
      IISSearchLayout layoutIisSearch,
      LinearLayout llChooseAll,
      LinearLayout llDateScroll,
      LinearLayout llDelete,
      LinearLayout llEdit,
      LinearLayout llSearch,
      LinearLayout llTimeArrow,
      RecyclerView rvEvent,
      RecyclerView rvVipIcon,
      View searchViewMask,
      TextView tvAiTip,
      TextView tvCancelEdit,
      TextView tvChooseAll,
      TextView tvDelete,
      AppCompatTextView tvDevName,
      TextView tvFilterDate,
      AlwaysMarqueeTextView tvMarqueeHint,
      TextView tvSearchSize,
      TextView tvStickyTime,
      PtrFrameLayout vPullRefresh,
      View viewEditMask) {
    // The local field count comes from the subclass, which passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDevName = clDevName;
    this.clInput = clInput;
    this.clInputAndType = clInputAndType;
    this.dateRv = dateRv;
    this.etInputKey = etInputKey;
    this.evAlarmType = evAlarmType;
    this.eventTypeScroll = eventTypeScroll;
    this.ivBack = ivBack;
    this.ivChooseAll = ivChooseAll;
    this.ivClearInput = ivClearInput;
    this.ivDelete = ivDelete;
    this.ivDownChoseDevice = ivDownChoseDevice;
    this.ivMore = ivMore;
    this.ivStickyArrow = ivStickyArrow;
    this.ivStickyChangeLayoutmgr = ivStickyChangeLayoutmgr;
    this.layoutBottom = layoutBottom;
    this.layoutIisSearch = layoutIisSearch;
    this.llChooseAll = llChooseAll;
    this.llDateScroll = llDateScroll;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llSearch = llSearch;
    this.llTimeArrow = llTimeArrow;
    this.rvEvent = rvEvent;
    this.rvVipIcon = rvVipIcon;
    this.searchViewMask = searchViewMask;
    this.tvAiTip = tvAiTip;
    this.tvCancelEdit = tvCancelEdit;
    this.tvChooseAll = tvChooseAll;
    this.tvDelete = tvDelete;
    this.tvDevName = tvDevName;
    this.tvFilterDate = tvFilterDate;
    this.tvMarqueeHint = tvMarqueeHint;
    this.tvSearchSize = tvSearchSize;
    this.tvStickyTime = tvStickyTime;
    this.vPullRefresh = vPullRefresh;
    this.viewEditMask = viewEditMask;
  }

  /**
   * Inflates fragment_smart_guard into a new view tree wrapped in its binding. With attachToRoot
   * false, root only supplies layout params, as with LayoutInflater.
   */
  @NonNull
  public static FragmentSmartGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the layout id tells inflateInternal
    // which layout to inflate and bind.
    return ViewDataBinding.<FragmentSmartGuardBinding>inflateInternal(inflater, R.layout.fragment_smart_guard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params. Callers
    // that need those params should use the three-argument form.
    return inflate(inflater, null, false);
  }

  public static FragmentSmartGuardBinding bind(@NonNull View view) {
    // The cast assumes the view came from fragment_smart_guard; the layout id is passed so the
    // lookup is keyed on that layout.
    return (FragmentSmartGuardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_smart_guard);
  }
}
