/*
 * Entry point installed in the activity component that injects a MsgPushSettingActivity.
 * Hilt_MsgPushSettingActivity calls inject on it once per activity instance.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgPushSettingActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MsgPushSettingInjector {
  void inject(MsgPushSettingActivity msgPushSettingActivity0);
}
