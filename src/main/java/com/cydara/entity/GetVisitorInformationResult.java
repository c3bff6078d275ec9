/*
 * Holds a visitor-info response with a user id, a remark name and an invite expiry time; getUserID
 * rewrites the stored id into a normalised string.
 */
package com.cydara.entity;

import android.text.TextUtils;

import com.landalia.base_gw_utils.num.GwNumUtils;

public class GetVisitorInformationResult extends HttpResult {
    private String UserID;
    private String RemarkName;
    private long InviteExpireTime;

    public long getInviteExpireTime() {
        return InviteExpireTime;
    }

    public String getRemarkName() {
        return RemarkName;
    }

    /**
     * Overwrites the field on every call, so later calls and toString see the rewritten value. A
     * null or empty id becomes "0". Otherwise the id is parsed, the sign bit is masked off with
     * 0x7fffffff, and "0" is prefixed: "123" becomes "0123", and "-1" becomes "02147483647".
     */
    public String getUserID() {
        if (TextUtils.isEmpty(UserID)) {
            UserID = "0";
        } else {
            UserID = "0" + String.valueOf(GwNumUtils.INSTANCE.parseInt(UserID) & (0x7fffffff));
        }
        return UserID;
    }

    public void setInviteExpireTime(long inviteExpireTime) {
        InviteExpireTime = inviteExpireTime;
    }

    public void setRemarkName(String remarkName) {
        RemarkName = remarkName;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetVisitorInformationResult{");
        sb.append("UserID='").append(UserID).append('\'');
        sb.append(", RemarkName='").append(RemarkName).append('\'');
        sb.append(", InviteExpireTime=").append(InviteExpireTime);
        sb.append('}');
        return sb.toString();
    }
}
