/*
 * Abstract receiver base whose onReceive does nothing, yet @CallSuper requires every override to
 * call it.
 */
package com.peldania.house_watch.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
