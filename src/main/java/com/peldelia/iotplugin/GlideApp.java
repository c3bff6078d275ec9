/*
 * Static shortcuts that return Glide's RequestManager for a context or a view.
 */
package com.peldelia.iotplugin;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for this module's Glide requests.
 */
public final class GlideApp {
  /**
   * Private, so the class is never instantiated.
   */
  private GlideApp() {
  }

  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
