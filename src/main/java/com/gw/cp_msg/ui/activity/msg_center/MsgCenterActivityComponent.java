/*
 * Hilt entry point installed in the activity component; Hilt_MsgCenterActivity.inject calls it to
 * fill a MsgCenterActivity's injected fields.
 */
package com.gw.cp_msg.ui.activity.msg_center;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MsgCenterActivity.class)
@GeneratedEntryPoint
public interface MsgCenterActivityComponent {
  void injectMsgCenterActivity(MsgCenterActivity msgCenterActivity);
}
