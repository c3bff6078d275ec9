/*
 * Base binding for the dialog_keyboard_choose layout. No view in the layout carries an id, so the
 * class has no fields: it holds only the constructor and the inflate and bind factories, which all
 * rely on the default binding component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class DialogKeyboardChooseBinding extends ViewDataBinding {
  public DialogKeyboardChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogKeyboardChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogKeyboardChooseBinding>inflateInternal(inflater, R.layout.dialog_keyboard_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogKeyboardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  public static DialogKeyboardChooseBinding bind(@NonNull View view) {
    // The layout id lets the library pick the concrete binding class for this layout.
    return (DialogKeyboardChooseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_keyboard_choose);
  }
}
