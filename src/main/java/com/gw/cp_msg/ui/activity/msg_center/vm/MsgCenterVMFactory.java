/*
 * Builds a fresh MsgCenterVM through its no-argument constructor on every call.
 */
package com.gw.cp_msg.ui.activity.msg_center.vm;

import dagger.internal.Factory;

public abstract class MsgCenterVMFactory implements Factory {
  public static MsgCenterVM createMsgCenterVM() {
    return new MsgCenterVM();
  }
}
