/*
 * Exposes the audio screen layout's title view and its RecyclerView as typed, final, non-null
 * fields. Instances come from inflate or bind, both of which rely on the data binding library and
 * this layout's resource id; the concrete subclass does the view lookup and passes the results to
 * the constructor.
 */
package com.landalia.compo_impl_dev_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_dev_setting.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class FragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView fragmentAudioTitle;

  @NonNull
  public final RecyclerView recyclerAlarmVoice;

  public FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView fragmentAudioTitle,
      RecyclerView recyclerAlarmVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAudioTitle = fragmentAudioTitle;
    this.recyclerAlarmVoice = recyclerAlarmVoice;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The library inflates the layout and returns the matching binding; attachToRoot decides
    // whether the root view is added to root.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragmentAudioBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated from this layout elsewhere; the cast relies on the
    // library picking the class registered for this layout id.
    return (FragmentAudioBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_audio);
  }
}
