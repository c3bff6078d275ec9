/*
 * Carries one share_message row as string fields on top of BaseMessage. The invitation's state
 * lives in shareResult and is compared against NOT_USER. A new instance has every field null,
 * shareResult included, until its setter is called.
 */
package com.landalia.database_shared.olddb.share_message;

import com.landalia.lib_saas.entity.BaseMessage;

/**
 * An invitation to a shared device in the message center (share_message table); shareResult is
 * {@link #NOT_USER} until the invitation is answered.
 */
public class ShareMessage extends BaseMessage {
    /**
     * A string, so checks must use equals; comparing with == against a value read from a row would
     * fail.
     */
    public static final String NOT_USER = "0";

    private String activeUser;
    private String masterName;
    private String msg;
    private String inviteCode;
    /**
     * Stays null on a fresh object; only setShareResult puts NOT_USER or any other value here.
     */
    private String shareResult;
    private String extension;

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareResult() {
        return shareResult;
    }

    public void setShareResult(String shareResult) {
        this.shareResult = shareResult;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
