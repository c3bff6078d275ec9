/*
 * Holds typed references to the eight id-bearing views of fragment_downloaded_bird_songs,
 * including a PayInterestsView, and offers static factories to inflate that layout or wrap an
 * existing view from it. Every factory resolves through ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_downloaded_bird_songs. That lets the data binding library select the
 * implementation class, which fills the constructor with the views it found. The fields are final
 * and are set only in the constructor.
 */
package com.landalia.impl_monitor.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_monitor.R;
import com.landalia.pay_interests.PayInterestsView;

public abstract class FragmentDownloadedBirdSongsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivShowMore;
    @NonNull
    public final LinearLayout llDownloadList;
    @NonNull
    public final LinearLayout llEmptyDownload;
    @NonNull
    public final RecyclerView rvDownloadedBirdSongs;
    @NonNull
    public final TextView tvDownloadMore;
    @NonNull
    public final TextView tvDownloadSong;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewMask;
    @NonNull
    public final PayInterestsView viewPayInterests;


    /**
     * Stores the views as given. The base class uses _localFieldCount to size its observer table;
     * the implementation passes 0.
     */
    public FragmentDownloadedBirdSongsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShowMore, LinearLayout llDownloadList, LinearLayout llEmptyDownload, RecyclerView rvDownloadedBirdSongs, TextView tvDownloadMore, TextView tvDownloadSong, View viewMask, PayInterestsView viewPayInterests) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShowMore = ivShowMore;
        this.llDownloadList = llDownloadList;
        this.llEmptyDownload = llEmptyDownload;
        this.rvDownloadedBirdSongs = rvDownloadedBirdSongs;
        this.tvDownloadMore = tvDownloadMore;
        this.tvDownloadSong = tvDownloadSong;
        this.viewMask = viewMask;
        this.viewPayInterests = viewPayInterests;
    }

    @NonNull
    public static FragmentDownloadedBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadedBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated view is added to root. Otherwise root only
        // provides layout parameters.
        return ViewDataBinding.<FragmentDownloadedBirdSongsBinding>inflateInternal(inflater, R.layout.fragment_downloaded_bird_songs, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDownloadedBirdSongsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below, which inflates without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadedBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // A null parent means the root element's layout parameters are not applied against a
        // container.
        return ViewDataBinding.<FragmentDownloadedBirdSongsBinding>inflateInternal(inflater, R.layout.fragment_downloaded_bird_songs, null, false, component);
    }

    public static FragmentDownloadedBirdSongsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadedBirdSongsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view that is the root of fragment_downloaded_bird_songs;
        // the library finds the binding class by that layout id.
        return (FragmentDownloadedBirdSongsBinding)bind(component, view, R.layout.fragment_downloaded_bird_songs);
    }
}
