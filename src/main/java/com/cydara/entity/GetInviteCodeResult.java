package com.cydara.entity;

/**
 * A share link for inviting a guest to a device.
 */
public class GetInviteCodeResult extends HttpResult {
    public String ShareLink;

    public String getShareLink() {
        return ShareLink;
    }
}
