/*
 * Gives typed access to the seven named views of the peldania_widget_dialog_comm layout: the
 * title, the content, an input row with its field and clear button, a custom frame and the actions
 * list. The static inflate and bind methods all go through ViewDataBinding with the default
 * binding component and cast the result to this type. The concrete subclass supplies the view
 * references through the protected constructor.
 */
package com.peldania.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_widget.R;

public abstract class GwJalvovelWidgetDialogCommBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final RecyclerView rvActions;

  /**
   * The fields are final, so each view stays fixed for the binding's whole life once it is set
   * here.
   */
  protected GwJalvovelWidgetDialogCommBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvContent, LinearLayout llInput, EditText etInput, ImageButton ibClear, FrameLayout flCustom, RecyclerView rvActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.llInput = llInput;
    this.etInput = etInput;
    this.ibClear = ibClear;
    this.flCustom = flCustom;
    this.rvActions = rvActions;
  }

  @NonNull
  public static GwJalvovelWidgetDialogCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GwJalvovelWidgetDialogCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GwJalvovelWidgetDialogCommBinding) ViewDataBinding.inflateInternal(inflater, R.layout.peldania_widget_dialog_comm, root, attachToRoot, component);
  }

  @NonNull
  public static GwJalvovelWidgetDialogCommBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GwJalvovelWidgetDialogCommBinding bind(@NonNull View view) {
    // For a view already inflated from peldania_widget_dialog_comm.
    return (GwJalvovelWidgetDialogCommBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.peldania_widget_dialog_comm);
  }
}
