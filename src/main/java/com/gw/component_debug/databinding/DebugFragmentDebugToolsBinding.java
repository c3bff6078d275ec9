/*
 * Abstract binding for the debug_fragment_debug_tools layout that holds final references to eight
 * of its views: six TextViews, one EditText and one plain View. The constructor only stores the
 * references it receives, and DebugFragmentDebugToolsBindingImpl supplies them from fixed slots of
 * its bindings array. The static inflate and bind methods resolve to that layout ID with the
 * default DataBindingComponent.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public abstract class DebugFragmentDebugToolsBinding extends ViewDataBinding {
  @NonNull
  public final TextView atvAnonymousInfo;

  /**
   * Declared as a plain View rather than a TextView, so text methods need a cast.
   */
  @NonNull
  public final View atvGotoDeveloperPage;

  @NonNull
  public final EditText etH5;

  @NonNull
  public final TextView tvAnonymousCreate;

  @NonNull
  public final TextView tvCallActivity;

  @NonNull
  public final TextView tvH5Test;

  @NonNull
  public final TextView tvTerminalCopy;

  @NonNull
  public final TextView tvTerminalId;

  /**
   * Argument order must match the slot casts in the Impl constructor; swapping two TextView
   * arguments still compiles but binds the wrong views.
   */
  public DebugFragmentDebugToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView atvAnonymousInfo,
      View atvGotoDeveloperPage,
      EditText etH5,
      TextView tvAnonymousCreate,
      TextView tvCallActivity,
      TextView tvH5Test,
      TextView tvTerminalCopy,
      TextView tvTerminalId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvAnonymousInfo = atvAnonymousInfo;
    this.atvGotoDeveloperPage = atvGotoDeveloperPage;
    this.etH5 = etH5;
    this.tvAnonymousCreate = tvAnonymousCreate;
    this.tvCallActivity = tvCallActivity;
    this.tvH5Test = tvH5Test;
    this.tvTerminalCopy = tvTerminalCopy;
    this.tvTerminalId = tvTerminalId;
  }

  @NonNull
  public static DebugFragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DebugFragmentDebugToolsBinding>inflateInternal(inflater, R.layout.debug_fragment_debug_tools, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugFragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached: the caller adds the root view to its hierarchy.
    return inflate(inflater, null, false);
  }

  public static DebugFragmentDebugToolsBinding bind(@NonNull View view) {
    return (DebugFragmentDebugToolsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_fragment_debug_tools);
  }
}
