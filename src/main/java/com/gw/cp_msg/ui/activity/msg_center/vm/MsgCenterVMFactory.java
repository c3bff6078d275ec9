package com.gw.cp_msg.ui.activity.msg_center.vm;

import injection.MsgCenterVmSupplier;

public abstract class MsgCenterVMFactory implements MsgCenterVmSupplier {
  /**
   * Returns a new instance on every call. Nothing is cached.
   */
  public static MsgCenterVM createMsgCenterVM() {
    return new MsgCenterVM();
  }
}
