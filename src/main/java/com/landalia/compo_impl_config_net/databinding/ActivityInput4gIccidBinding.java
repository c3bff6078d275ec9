/*
 * Exposes the four views of the ICCID input screen as typed final fields: a confirm button, an
 * edit text, a scan view and a title view. Static factories inflate layout activity_input_4g_iccid
 * or bind an existing view of it, using the default DataBindingComponent. The concrete subclass
 * resolves the views and passes them to the constructor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityInput4gIccidBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmIccid;

  @NonNull
  public final EditText edInputIccid;

  @NonNull
  public final View lvScan;

  @NonNull
  public final GwCommonTitleView tvTitle;

  public ActivityInput4gIccidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirmIccid,
      EditText edInputIccid,
      View lvScan,
      GwCommonTitleView tvTitle) {
    // The parent records the component, the root and how many observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmIccid = btnConfirmIccid;
    this.edInputIccid = edInputIccid;
    this.lvScan = lvScan;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInput4gIccidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_input_4g_iccid and returns the binding attached to it, cast to this type.
    return ViewDataBinding.<ActivityInput4gIccidBinding>inflateInternal(inflater, R.layout.activity_input_4g_iccid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInput4gIccidBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToRoot false, so the returned root still has to be added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityInput4gIccidBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast narrows the parent's general return
    // type.
    return (ActivityInput4gIccidBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_input_4g_iccid);
  }
}
