/*
 * Base binding for the activity_receive_call layout, exposing its nine named views as final
 * fields. Each static bind and inflate factory passes R.layout.activity_receive_call to
 * ViewDataBinding's bind or inflateInternal and casts the result to this type. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The fields are set once by
 * the constructor from the views a subclass locates.
 */
package com.landalia.compo_impl_push.databinding;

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

import com.landalia.compo_impl_push.R;
import com.landalia.widget_common.circle_img.CircleImageView;

public abstract class ActivityReceiveCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnswerCall;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final LinearLayout llAnswerAudioCall;

  @NonNull
  public final LinearLayout llAnswerVideoCall;

  @NonNull
  public final LinearLayout llRefuseCall;

  @NonNull
  public final TextView tvAnswerCall;

  @NonNull
  public final TextView tvAnswerVideoCall;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRefuseCall;

  /**
   * _localFieldCount is the number of observable fields this binding tracks; the view arguments
   * are stored in the order they are passed.
   */
  public ActivityReceiveCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnswerCall, CircleImageView ivHeader, LinearLayout llAnswerAudioCall,
      LinearLayout llAnswerVideoCall, LinearLayout llRefuseCall, TextView tvAnswerCall,
      TextView tvAnswerVideoCall, TextView tvDeviceName, TextView tvRefuseCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswerCall = ivAnswerCall;
    this.ivHeader = ivHeader;
    this.llAnswerAudioCall = llAnswerAudioCall;
    this.llAnswerVideoCall = llAnswerVideoCall;
    this.llRefuseCall = llRefuseCall;
    this.tvAnswerCall = tvAnswerCall;
    this.tvAnswerVideoCall = tvAnswerVideoCall;
    this.tvDeviceName = tvDeviceName;
    this.tvRefuseCall = tvRefuseCall;
  }

  /**
   * The view must carry this layout's tag, since the mapper rejects a missing or different tag.
   */
  public static ActivityReceiveCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReceiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiveCallBinding)bind(component, view, R.layout.activity_receive_call);
  }

  @Deprecated
  @NonNull
  public static ActivityReceiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated view.
    return (ActivityReceiveCallBinding)inflateInternal(inflater, R.layout.activity_receive_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityReceiveCallBinding)inflateInternal(inflater, R.layout.activity_receive_call, null, false, component);
  }
}
