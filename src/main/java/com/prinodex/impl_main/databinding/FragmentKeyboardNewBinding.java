/*
 * Exposes every named view of fragment_keyboard_new as a typed field. These cover a SnapAnimView,
 * the select and delete controls, an alarm RecyclerView, two PtrFrameLayout pull-to-refresh
 * containers and a SwipeRefreshLayout, several text views, and the custom keyboard title,
 * image-or-video and open-guard views. Four parts come from included layouts and are held as child
 * bindings instead of views. inflate builds the layout with its binding in one call, while bind
 * wraps a tree already inflated from the same layout.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalia.smart_guard.view.KeyBoardImageOrVideoView;
import com.landalia.smart_guard.view.KeyboardTitleView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_open_guard_view.KeyBoardOpenGuardView;
import com.prinodex.impl_main.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class FragmentKeyboardNewBinding extends ViewDataBinding {
  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clSelectAll;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivSelectAll;

  /**
   * Child binding for the included bar_keyboard_buy_cloud layout.
   */
  @NonNull
  public final BarKeyboardBuyCloudBinding layoutBuyCloud;

  @NonNull
  public final LayoutKeyboardFunctionBinding layoutFunction;

  /**
   * Child binding for the included layout_search_loading layout.
   */
  @NonNull
  public final LayoutSearchLoadingBinding layoutSearchLoading;

  @NonNull
  public final RecyclerView listAllarm;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * The field name copies the view id mPtrFrame as written.
   */
  @NonNull
  public final PtrFrameLayout mPtrFrame;

  @NonNull
  public final PtrFrameLayout ptrFrameGuard;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Child binding for the included layout_title, separate from the titleView custom view below.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final KeyboardTitleView titleView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvIisGenerate;

  @NonNull
  public final TextView tvIisSearchSize;

  @NonNull
  public final KeyBoardImageOrVideoView viewImgVideo;

  @NonNull
  public final KeyBoardOpenGuardView viewOpenGuard;

  /**
   * Twenty-one arguments arrive in the same order as binding slots 1 to 21, and each is stored
   * once in a final field; passing them in a different order would put views in the wrong fields.
   */
  public FragmentKeyboardNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap,
      ConstraintLayout clDelete,
      ConstraintLayout clSelectAll,
      AppCompatImageView ivDelete,
      ImageView ivSelectAll,
      BarKeyboardBuyCloudBinding layoutBuyCloud,
      LayoutKeyboardFunctionBinding layoutFunction,
      LayoutSearchLoadingBinding layoutSearchLoading,
      RecyclerView listAllarm,
      LinearLayout llSelect,
      PtrFrameLayout mPtrFrame,
      PtrFrameLayout ptrFrameGuard,
      SwipeRefreshLayout refresh,
      LayoutTitleBinding title,
      KeyboardTitleView titleView,
      TextView tvDelete,
      TextView tvDownload,
      TextView tvIisGenerate,
      TextView tvIisSearchSize,
      KeyBoardImageOrVideoView viewImgVideo,
      KeyBoardOpenGuardView viewOpenGuard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnap = animSnap;
    this.clDelete = clDelete;
    this.clSelectAll = clSelectAll;
    this.ivDelete = ivDelete;
    this.ivSelectAll = ivSelectAll;
    this.layoutBuyCloud = layoutBuyCloud;
    this.layoutFunction = layoutFunction;
    this.layoutSearchLoading = layoutSearchLoading;
    this.listAllarm = listAllarm;
    this.llSelect = llSelect;
    this.mPtrFrame = mPtrFrame;
    this.ptrFrameGuard = ptrFrameGuard;
    this.refresh = refresh;
    this.title = title;
    this.titleView = titleView;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvIisGenerate = tvIisGenerate;
    this.tvIisSearchSize = tvIisSearchSize;
    this.viewImgVideo = viewImgVideo;
    this.viewOpenGuard = viewOpenGuard;
  }

  @NonNull
  public static FragmentKeyboardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_keyboard_new through the default component and returns the binding
    // attached to the new root.
    return ViewDataBinding.<FragmentKeyboardNewBinding>inflateInternal(inflater, R.layout.fragment_keyboard_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKeyboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the tree detached, for the caller to add.
    return inflate(inflater, null, false);
  }

  public static FragmentKeyboardNewBinding bind(@NonNull View view) {
    // Casts the library result to this layout's binding type.
    return (FragmentKeyboardNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_keyboard_new);
  }
}
