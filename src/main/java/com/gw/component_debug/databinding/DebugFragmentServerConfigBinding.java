/*
 * Gives typed access to the views of the debug_fragment_server_config layout and provides the
 * static entry points that produce such a binding. Callers either inflate the layout or bind a
 * view that is already inflated. Both routes reach ViewDataBinding with
 * R.layout.debug_fragment_server_config, and the result is cast to this type. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, so every path ends in one of two base-class calls.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

/**
 * A utility class that provides bind methods for DebugFragmentServerConfig
 */
@SuppressWarnings("unused")
public abstract class DebugFragmentServerConfigBinding extends ViewDataBinding {

    /**
     * Views arrive in alphabetical field order, not layout order. Several parameters share the
     * TextView, EditText or SwitchCompat type, so a subclass that swaps two of them still compiles
     * but wires the wrong view to a field. _localFieldCount is the number of observable fields the
     * base class will track.
     */
    public DebugFragmentServerConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btApply, TextView btReleaseServer, TextView btTmpSave, TextView btUseDefaultTestServer,
            EditText etIndexHost, EditText etP2pHost, EditText etValueAddedHost, SwitchCompat svAdSdkTestServer,
            SwitchCompat svHelperCenterTestServer, SwitchCompat svMsgNoticeTestServer, TextView titleOneText,
            TextView titleThreeText, TextView titleTwoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btApply = btApply;
        this.btReleaseServer = btReleaseServer;
        this.btTmpSave = btTmpSave;
        this.btUseDefaultTestServer = btUseDefaultTestServer;
        this.etIndexHost = etIndexHost;
        this.etP2pHost = etP2pHost;
        this.etValueAddedHost = etValueAddedHost;
        this.svAdSdkTestServer = svAdSdkTestServer;
        this.svHelperCenterTestServer = svHelperCenterTestServer;
        this.svMsgNoticeTestServer = svMsgNoticeTestServer;
        this.titleOneText = titleOneText;
        this.titleThreeText = titleThreeText;
        this.titleTwoText = titleTwoText;
    }

    @NonNull
    public final TextView btApply;

    @NonNull
    public final TextView btReleaseServer;

    @NonNull
    public final TextView btTmpSave;

    @NonNull
    public final TextView btUseDefaultTestServer;

    @NonNull
    public final EditText etIndexHost;

    @NonNull
    public final EditText etP2pHost;

    @NonNull
    public final EditText etValueAddedHost;

    @NonNull
    public final SwitchCompat svAdSdkTestServer;

    @NonNull
    public final SwitchCompat svHelperCenterTestServer;

    @NonNull
    public final SwitchCompat svMsgNoticeTestServer;

    @NonNull
    public final TextView titleOneText;

    @NonNull
    public final TextView titleThreeText;

    @NonNull
    public final TextView titleTwoText;

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DebugFragmentServerConfigBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a hierarchy that was already inflated. The cast relies on the base class returning
        // a binding of this type for this layout id.
        return (DebugFragmentServerConfigBinding) bind(bindingComponent, view, R.layout.debug_fragment_server_config);
    }

    @Deprecated
    @NonNull
    public static DebugFragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false. The caller must add the root view to a
        // container itself, and the root's layout_ attributes are not resolved against any parent.
        return (DebugFragmentServerConfigBinding) inflateInternal(inflater, R.layout.debug_fragment_server_config, null, false, bindingComponent);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static DebugFragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root,
        // and the binding is still what gets returned.
        return (DebugFragmentServerConfigBinding) inflateInternal(inflater, R.layout.debug_fragment_server_config, root, attachToRoot, bindingComponent);
    }

    public static DebugFragmentServerConfigBinding bind(@NonNull View view) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugFragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugFragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
