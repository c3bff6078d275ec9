/*
 * Base binding type for the card-list layout, exposing its one FrameLayout plus static ways to
 * inflate the layout or attach to a view already inflated from it. A concrete subclass passes the
 * mapped views up through the constructor.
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

public abstract class HouseWatchFragmentCardListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never changed; it is the view mapped from id
   * fl_video_card.
   */
  @NonNull
  public final android.widget.FrameLayout flVideoCard;

  public HouseWatchFragmentCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flVideoCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoCard = flVideoCard;
  }

  @NonNull
  public static HouseWatchFragmentCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HouseWatchFragmentCardListBinding>inflateInternal(inflater, R.layout.house_watch_fragment_card_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchFragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static HouseWatchFragmentCardListBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from house_watch_fragment_card_list, since the
    // lookup is made with that layout id.
    return (HouseWatchFragmentCardListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_fragment_card_list);
  }
}
