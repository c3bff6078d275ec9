/*
 * Holds a bind-check response with a bind status string and a guest key; getBindStatus converts
 * the status to an int.
 */
package com.cydara.entity;

import com.landalia.base_gw_utils.num.GwNumUtils;

public class IsBindResult extends HttpResult {
    String BindStatus;
    String GuestKey;

    /**
     * Catches any Exception, not only NumberFormatException, so whatever the parser throws for a
     * missing or malformed BindStatus becomes 0 instead of reaching the caller.
     */
    public int getBindStatus() {
        try {
            return GwNumUtils.INSTANCE.parseInt(BindStatus);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getGuestKey() {
        return GuestKey;
    }

    public void setBindStatus(String bindStatus) {
        BindStatus = bindStatus;
    }

    public void setGuestKey(String guestKey) {
        GuestKey = guestKey;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IsBindResult{");
        sb.append(super.toString());
        sb.append("BindStatus='").append(BindStatus).append('\'');
        sb.append(", GuestKey='").append(GuestKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
