/*
 * Supplies a new MsgInfoVM through its no-argument constructor on every call to createMsgInfoVM.
 */
package com.gw.cp_msg.ui.activity.msg_info.vm;

public abstract class MsgInfoVMProvider implements dagger.internal.Factory {

    public static MsgInfoVM createMsgInfoVM() {
        return new MsgInfoVM();
    }
}
