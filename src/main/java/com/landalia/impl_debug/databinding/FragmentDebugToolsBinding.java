/*
 * Holds direct references to the views of fragment_debug_tools, one final field per view with an
 * id, so callers reach them without findViewById. The static inflate and bind methods are the
 * entry points. inflate creates the layout and returns its binding, and bind wraps an already
 * inflated root. FragmentDebugToolsBindingImpl fills the fields by mapping each id to a slot and
 * passing the views to this constructor in a fixed order.
 */
package com.landalia.impl_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.R;
import com.landalia.switch_view.SwitchView;

public abstract class FragmentDebugToolsBinding extends ViewDataBinding {
  /**
   * The atv views are typed as plain View, so callers must cast to reach anything more specific
   * than View.
   */
  @NonNull
  public final View atvChangedPermissionInfo;

  @NonNull
  public final View atvFellowWechatOfficialAccount;

  @NonNull
  public final View atvFinishAllActivity;

  @NonNull
  public final View atvGotoDeveloperPage;

  @NonNull
  public final View atvMakeAnrCrash;

  @NonNull
  public final View atvMakeJavaCrash;

  @NonNull
  public final View atvMakeNativeCrash;

  @NonNull
  public final View atvOpenGoogleAdInspector;

  @NonNull
  public final View atvOpenMyAdInspector;

  @NonNull
  public final View atvShowCoinsDialog;

  @NonNull
  public final View atvStartFeedBackActivity;

  @NonNull
  public final View atvStartWeiboHotSearch;

  @NonNull
  public final View atvTestUrlParser;

  /**
   * Buttons and the text fields below carry no bound values; the layout has no variables, so the
   * caller sets all listeners and reads all input.
   */
  @NonNull
  public final Button btGotoWebview;

  @NonNull
  public final Button btLogFileSize;

  @NonNull
  public final Button btMaxCacheDuration;

  @NonNull
  public final Button btNormalCacheDuration;

  @NonNull
  public final Button btSavePtzTime;

  /**
   * Container layouts are exposed as well, for example so a whole row can be shown or hidden at
   * once.
   */
  @NonNull
  public final ConstraintLayout clGotoWebview;

  @NonNull
  public final ConstraintLayout clPtzTime;

  @NonNull
  public final EditText etLogFileSize;

  @NonNull
  public final EditText etMaxCacheDuration;

  @NonNull
  public final EditText etNormalCacheDuration;

  @NonNull
  public final EditText etPtzTime;

  @NonNull
  public final EditText etWebviewUrl;

  @NonNull
  public final RelativeLayout rlMakeCrashAfterAppStart5s;

  /**
   * SwitchView comes from com.landalia.switch_view; its state is read and set by the caller, not
   * by this binding.
   */
  @NonNull
  public final SwitchView svEnableSnapshot;

  @NonNull
  public final SwitchView svIotDebugOption;

  @NonNull
  public final SwitchView svIotVideoDebugOption;

  @NonNull
  public final SwitchView svMakeCrashAfterAppStart5s;

  @NonNull
  public final SwitchView svMjpegEncode;

  /**
   * Parameter order is the contract with the subclass. FragmentDebugToolsBindingImpl passes
   * bindings[1] to bindings[31] in exactly this sequence, so adding or removing a view means
   * changing both lists and the slot numbers together.
   */
  public FragmentDebugToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View atvChangedPermissionInfo,
      View atvFellowWechatOfficialAccount,
      View atvFinishAllActivity,
      View atvGotoDeveloperPage,
      View atvMakeAnrCrash,
      View atvMakeJavaCrash,
      View atvMakeNativeCrash,
      View atvOpenGoogleAdInspector,
      View atvOpenMyAdInspector,
      View atvShowCoinsDialog,
      View atvStartFeedBackActivity,
      View atvStartWeiboHotSearch,
      View atvTestUrlParser,
      Button btGotoWebview,
      Button btLogFileSize,
      Button btMaxCacheDuration,
      Button btNormalCacheDuration,
      Button btSavePtzTime,
      ConstraintLayout clGotoWebview,
      ConstraintLayout clPtzTime,
      EditText etLogFileSize,
      EditText etMaxCacheDuration,
      EditText etNormalCacheDuration,
      EditText etPtzTime,
      EditText etWebviewUrl,
      RelativeLayout rlMakeCrashAfterAppStart5s,
      SwitchView svEnableSnapshot,
      SwitchView svIotDebugOption,
      SwitchView svIotVideoDebugOption,
      SwitchView svMakeCrashAfterAppStart5s,
      SwitchView svMjpegEncode) {
    // _localFieldCount is the number of observed fields; the Impl passes 0 because nothing in this
    // layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvChangedPermissionInfo = atvChangedPermissionInfo;
    this.atvFellowWechatOfficialAccount = atvFellowWechatOfficialAccount;
    this.atvFinishAllActivity = atvFinishAllActivity;
    this.atvGotoDeveloperPage = atvGotoDeveloperPage;
    this.atvMakeAnrCrash = atvMakeAnrCrash;
    this.atvMakeJavaCrash = atvMakeJavaCrash;
    this.atvMakeNativeCrash = atvMakeNativeCrash;
    this.atvOpenGoogleAdInspector = atvOpenGoogleAdInspector;
    this.atvOpenMyAdInspector = atvOpenMyAdInspector;
    this.atvShowCoinsDialog = atvShowCoinsDialog;
    this.atvStartFeedBackActivity = atvStartFeedBackActivity;
    this.atvStartWeiboHotSearch = atvStartWeiboHotSearch;
    this.atvTestUrlParser = atvTestUrlParser;
    this.btGotoWebview = btGotoWebview;
    this.btLogFileSize = btLogFileSize;
    this.btMaxCacheDuration = btMaxCacheDuration;
    this.btNormalCacheDuration = btNormalCacheDuration;
    this.btSavePtzTime = btSavePtzTime;
    this.clGotoWebview = clGotoWebview;
    this.clPtzTime = clPtzTime;
    this.etLogFileSize = etLogFileSize;
    this.etMaxCacheDuration = etMaxCacheDuration;
    this.etNormalCacheDuration = etNormalCacheDuration;
    this.etPtzTime = etPtzTime;
    this.etWebviewUrl = etWebviewUrl;
    this.rlMakeCrashAfterAppStart5s = rlMakeCrashAfterAppStart5s;
    this.svEnableSnapshot = svEnableSnapshot;
    this.svIotDebugOption = svIotDebugOption;
    this.svIotVideoDebugOption = svIotVideoDebugOption;
    this.svMakeCrashAfterAppStart5s = svMakeCrashAfterAppStart5s;
    this.svMjpegEncode = svMjpegEncode;
  }

  @NonNull
  public static FragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true; the
    // default DataBindingComponent is used.
    return ViewDataBinding.<FragmentDebugToolsBinding>inflateInternal(inflater, R.layout.fragment_debug_tools, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given a container's layout params; the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentDebugToolsBinding bind(@NonNull View view) {
    // The lookup is by the fragment_debug_tools layout id and the result is cast, so the view must
    // be the root of that layout.
    return (FragmentDebugToolsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_debug_tools);
  }
}
