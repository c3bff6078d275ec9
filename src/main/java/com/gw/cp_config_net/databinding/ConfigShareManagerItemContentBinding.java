/*
 * Abstract binding type for the config_share_manager_item_content layout. It exposes the layout's
 * device icon, divider view and device-name text as final fields, which the constructor sets once.
 * The static inflate overloads inflate that layout through inflateInternal with the default
 * binding component, and bind wraps a view already inflated from it. A concrete subclass performs
 * the view lookup and hands the views to this constructor.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigShareManagerItemContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final View splitLine;

  @NonNull
  public final AppCompatTextView tvDevName;

  public ConfigShareManagerItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevIcon,
      View splitLine,
      AppCompatTextView tvDevName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevIcon = ivDevIcon;
    this.splitLine = splitLine;
    this.tvDevName = tvDevName;
  }

  @NonNull
  public static ConfigShareManagerItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ConfigShareManagerItemContentBinding>inflateInternal(inflater, R.layout.config_share_manager_item_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigShareManagerItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static ConfigShareManagerItemContentBinding bind(@NonNull View view) {
    return (ConfigShareManagerItemContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.config_share_manager_item_content);
  }
}
