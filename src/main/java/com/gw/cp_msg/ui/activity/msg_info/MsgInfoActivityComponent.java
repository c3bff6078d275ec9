/*
 * Hilt entry point in the activity component; Hilt_MsgInfoActivity.inject calls it to fill
 * MsgInfoActivity's injected fields.
 */
package com.gw.cp_msg.ui.activity.msg_info;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MsgInfoActivity.class)
@GeneratedEntryPoint
public interface MsgInfoActivityComponent {
  void injectMsgInfoActivity(MsgInfoActivity msgInfoActivity);
}
