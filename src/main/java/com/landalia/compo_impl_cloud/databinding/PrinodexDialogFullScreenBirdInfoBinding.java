/*
 * Holds the views of a full-screen dialog layout: two included layouts, exposed as the nested
 * bindings birdDetail and birdList, plus a root ConstraintLayout, two FrameLayouts and a close
 * image. inflate and bind go through ViewDataBinding with the default DataBindingComponent and
 * prinodex_dialog_full_screen_bird_info. The concrete subclass builds the nested bindings and
 * passes everything in constructor order.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public abstract class PrinodexDialogFullScreenBirdInfoBinding extends ViewDataBinding {
  /**
   * A binding rather than a View; the subclass forwards invalidation, lifecycle owner and binding
   * passes to it.
   */
  @NonNull
  public final DialogBirdDetailBinding birdDetail;

  @NonNull
  public final DialogBirdListBinding birdList;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flBirdDetail;

  @NonNull
  public final FrameLayout flBirdList;

  @NonNull
  public final ImageView ivClose;

  /**
   * The subclass passes slots 1 to 6 positionally: the two nested bindings first, then the four
   * views.
   */
  public PrinodexDialogFullScreenBirdInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialogBirdDetailBinding birdDetail,
      DialogBirdListBinding birdList,
      ConstraintLayout clRoot,
      FrameLayout flBirdDetail,
      FrameLayout flBirdList,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birdDetail = birdDetail;
    this.birdList = birdList;
    this.clRoot = clRoot;
    this.flBirdDetail = flBirdDetail;
    this.flBirdList = flBirdList;
    this.ivClose = ivClose;
  }

  @NonNull
  public static PrinodexDialogFullScreenBirdInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PrinodexDialogFullScreenBirdInfoBinding>inflateInternal(inflater, R.layout.prinodex_dialog_full_screen_bird_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinodexDialogFullScreenBirdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  public static PrinodexDialogFullScreenBirdInfoBinding bind(@NonNull View view) {
    // The cast requires a view inflated from prinodex_dialog_full_screen_bird_info.
    return (PrinodexDialogFullScreenBirdInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prinodex_dialog_full_screen_bird_info);
  }
}
