/*
 * Exposes the four id-bearing views of keyboard_img_view: an image container, the image, a scale
 * icon and a text view. inflate creates the tree and binding from the resource, bind adopts one
 * already inflated, and the constructor fills the final fields once from views mapped by the
 * subclass.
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

public abstract class KeyboardImgViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final TextView tvImgBuyCloud;

  /**
   * Views arrive in field order from the subclass, which takes them from mapped slots 1 to 4.
   * _localFieldCount is forwarded to ViewDataBinding to size its observer table.
   */
  public KeyboardImgViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImage,
      ImageView ivImage,
      ImageView ivScale,
      TextView tvImgBuyCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImage = clImage;
    this.ivImage = ivImage;
    this.ivScale = ivScale;
    this.tvImgBuyCloud = tvImgBuyCloud;
  }

  @NonNull
  public static KeyboardImgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates keyboard_img_view with the default component, adding it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<KeyboardImgViewBinding>inflateInternal(inflater, R.layout.keyboard_img_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  public static KeyboardImgViewBinding bind(@NonNull View view) {
    // Binds an existing view tree by matching it to keyboard_img_view and casting the result.
    return (KeyboardImgViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.keyboard_img_view);
  }
}
