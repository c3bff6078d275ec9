/*
 * Gives typed access to the views of the name-edit dialog layout: two buttons, a title, the text
 * input and a length label. Each is a final non-null field set once by the constructor. Callers
 * get an instance through inflate or bind, which pass this layout's resource id to the data
 * binding library so it can build the concrete subclass and supply the views.
 */
package com.landalia.compo_impl_dev_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_dev_setting.R;

public abstract class DialogVoiceModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvMaxLength;

  /**
   * The library calls this with views already located in the inflated tree, so the argument order
   * has to match the field order.
   */
  public DialogVoiceModifyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft,
      Button btnRight,
      TextView dialogTitle,
      EditText editName,
      TextView tvMaxLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogTitle = dialogTitle;
    this.editName = editName;
    this.tvMaxLength = tvMaxLength;
  }

  @NonNull
  public static DialogVoiceModifyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and lets the library create and fill the binding; when attachToRoot is
    // true the root view is also added to root.
    return ViewDataBinding.<DialogVoiceModifyNameBinding>inflateInternal(inflater, R.layout.dialog_voice_modify_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVoiceModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static DialogVoiceModifyNameBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the layout id tells the library which
    // binding class to build.
    return (DialogVoiceModifyNameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_voice_modify_name);
  }
}
