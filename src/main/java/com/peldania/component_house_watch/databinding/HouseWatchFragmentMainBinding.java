/*
 * Base binding type for the main layout, holding its FrameLayout container and offering static
 * entry points to inflate that layout or bind a view already inflated from it.
 */
package com.peldania.component_house_watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_house_watch.R;

public abstract class HouseWatchFragmentMainBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view mapped at id fl_card_list.
   */
  @NonNull
  public final android.widget.FrameLayout flCardList;

  public HouseWatchFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flCardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCardList = flCardList;
  }

  @NonNull
  public static HouseWatchFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HouseWatchFragmentMainBinding>inflateInternal(inflater, R.layout.house_watch_fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false, so the caller adds
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  public static HouseWatchFragmentMainBinding bind(@NonNull View view) {
    return (HouseWatchFragmentMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_fragment_main);
  }
}
