/*
 * Holds direct references to the seventeen views with ids in fragment_server_config, one final
 * field per view. inflate creates the layout and returns its binding, and bind wraps a view
 * already inflated from that layout. The constructor takes the views in the same order as the
 * fields. A subclass has to pass them in that order, or views land in the wrong fields.
 */
package com.landalia.impl_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.R;
import com.landalia.switch_view.SwitchView;

public abstract class FragmentServerConfigBinding extends ViewDataBinding {
  /**
   * These bt fields are typed TextView, so their click behaviour comes only from listeners the
   * caller sets.
   */
  @NonNull
  public final TextView btApply;

  @NonNull
  public final TextView btReleaseServer;

  @NonNull
  public final TextView btTmpSave;

  @NonNull
  public final TextView btUseDefaultTestServer;

  /**
   * Three container layouts are exposed whole, so a caller can change a section's visibility in
   * one call.
   */
  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final RelativeLayout dialogContent2;

  @NonNull
  public final RelativeLayout dialogContent3;

  /**
   * Host input fields; the binding sets no text, so values are written and read by the caller.
   */
  @NonNull
  public final EditText etIndexHost;

  @NonNull
  public final EditText etP2pHost;

  @NonNull
  public final EditText etValueAddedHost;

  /**
   * SwitchView toggles whose state the caller sets and reads; none is bound to a variable here.
   */
  @NonNull
  public final SwitchView svAdSdkTestServer;

  @NonNull
  public final SwitchView svHelperCenterTestServer;

  @NonNull
  public final SwitchView svMsgNoticeTestServer;

  @NonNull
  public final SwitchView svPaasServer;

  /**
   * Title text views, exposed so their text can be set from code.
   */
  @NonNull
  public final AppCompatTextView titleOneText;

  @NonNull
  public final AppCompatTextView titleThreeText;

  @NonNull
  public final AppCompatTextView titleTwoText;

  /**
   * The argument order must stay in step with the field list and with whatever subclass supplies
   * the views.
   */
  public FragmentServerConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btApply,
      TextView btReleaseServer,
      TextView btTmpSave,
      TextView btUseDefaultTestServer,
      RelativeLayout dialogContent,
      RelativeLayout dialogContent2,
      RelativeLayout dialogContent3,
      EditText etIndexHost,
      EditText etP2pHost,
      EditText etValueAddedHost,
      SwitchView svAdSdkTestServer,
      SwitchView svHelperCenterTestServer,
      SwitchView svMsgNoticeTestServer,
      SwitchView svPaasServer,
      AppCompatTextView titleOneText,
      AppCompatTextView titleThreeText,
      AppCompatTextView titleTwoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApply = btApply;
    this.btReleaseServer = btReleaseServer;
    this.btTmpSave = btTmpSave;
    this.btUseDefaultTestServer = btUseDefaultTestServer;
    this.dialogContent = dialogContent;
    this.dialogContent2 = dialogContent2;
    this.dialogContent3 = dialogContent3;
    this.etIndexHost = etIndexHost;
    this.etP2pHost = etP2pHost;
    this.etValueAddedHost = etValueAddedHost;
    this.svAdSdkTestServer = svAdSdkTestServer;
    this.svHelperCenterTestServer = svHelperCenterTestServer;
    this.svMsgNoticeTestServer = svMsgNoticeTestServer;
    this.svPaasServer = svPaasServer;
    this.titleOneText = titleOneText;
    this.titleThreeText = titleThreeText;
    this.titleTwoText = titleTwoText;
  }

  @NonNull
  public static FragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; root is the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentServerConfigBinding>inflateInternal(inflater, R.layout.fragment_server_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragmentServerConfigBinding bind(@NonNull View view) {
    // The lookup is by layout id and the result is cast, so the view must be the root of
    // fragment_server_config.
    return (FragmentServerConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_server_config);
  }
}
