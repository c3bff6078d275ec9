/*
 * Declares typed references to the views of the layout xt_plugin_view_album_video_port_operation:
 * a control row with play/pause, sound and full-screen images, a seek bar, two text views and two
 * linear layouts. The constructor only stores what it is given. The one- and three-argument bind
 * and inflate methods fetch DataBindingUtil's default component and pass it to Object-taking
 * overloads, which call ViewDataBinding with the fixed layout id and cast the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewAlbumVideoPortOperationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView idFullScreenIv;
    @NonNull
    public final AppCompatTextView idLeftTv;
    @NonNull
    public final LinearLayout idOperationLayout;
    @NonNull
    public final AppCompatImageView idPlayPauseIv;
    @NonNull
    public final AppCompatTextView idRightTv;
    @NonNull
    public final LinearLayout idRootLayout;
    @NonNull
    public final AppCompatImageView idSoundIv;
    @NonNull
    public final SeekBar idVideoProgressSeek;

    /**
     * Arguments are positional, and several share a type (three image views, two text views, two
     * linear layouts), so swapping two of them still compiles but stores the wrong view in a
     * field. obj is the binding component and i is the count of observed local fields, both handed
     * to ViewDataBinding.
     */
    public XtPluginViewAlbumVideoPortOperationBinding(Object obj, View view, int i, AppCompatImageView idFullScreenIv, AppCompatTextView idLeftTv, LinearLayout idOperationLayout, AppCompatImageView idPlayPauseIv, AppCompatTextView idRightTv, LinearLayout idRootLayout, AppCompatImageView idSoundIv, SeekBar idVideoProgressSeek) {
        super(obj, view, i);
        this.idFullScreenIv = idFullScreenIv;
        this.idLeftTv = idLeftTv;
        this.idOperationLayout = idOperationLayout;
        this.idPlayPauseIv = idPlayPauseIv;
        this.idRightTv = idRightTv;
        this.idRootLayout = idRootLayout;
        this.idSoundIv = idSoundIv;
        this.idVideoProgressSeek = idVideoProgressSeek;
    }

    /**
     * The view must come from this layout, because the overload it calls passes this class's fixed
     * layout id.
     */
    public static XtPluginViewAlbumVideoPortOperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewAlbumVideoPortOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToParent: when true the inflated tree is added to viewGroup, and when false
        // viewGroup only supplies layout params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewAlbumVideoPortOperationBinding bind(@NonNull View view, @Nullable Object obj) {
        // obj may be null and is forwarded as the binding component; the cast assumes the binding
        // made for this layout id has this type.
        return (XtPluginViewAlbumVideoPortOperationBinding) ViewDataBinding.bind(obj, view, R.layout.xt_plugin_view_album_video_port_operation);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewAlbumVideoPortOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (XtPluginViewAlbumVideoPortOperationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xt_plugin_view_album_video_port_operation, viewGroup, z, obj);
    }

    @NonNull
    public static XtPluginViewAlbumVideoPortOperationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and unattached, so to be shown getRoot() must then be added to a
        // container.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewAlbumVideoPortOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (XtPluginViewAlbumVideoPortOperationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xt_plugin_view_album_video_port_operation, null, false, obj);
    }
}
