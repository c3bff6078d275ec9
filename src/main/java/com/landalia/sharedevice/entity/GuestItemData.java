/*
 * Wraps one guest entry from one of two response models and gives list code a single set of
 * getters over them. dataType decides which of the four bean fields is read. Types 0 and 1 come
 * from GetGuestListResult and types 2 and 3 from IoTListGuestResponse. Every getter switches on
 * dataType and returns a fallback (0, null or INVALID_PERMISSION) when the matching bean is null
 * or dataType is outside 0 to 3. Types 0 and 1 carry times as formatted strings and types 2 and 3
 * as second counts scaled to milliseconds. headUrl is the only state not taken from a bean, and it
 * is set separately.
 */
package com.landalia.sharedevice.entity;

import android.text.TextUtils;

import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.t_saas.bean.http.IoTListGuestResponse;
import com.cydara.entity.GetGuestListResult;

import java.io.Serializable;

public class GuestItemData implements Serializable {
    /**
     * Sentinel returned by getPermission when there is no matching bean or its permission string
     * cannot be parsed.
     */
    public static final long INVALID_PERMISSION = -1;
    /**
     * Only the bean that matches this value is read; the other three bean fields are ignored even
     * if they are set.
     */
    public int dataType; //0-gguest,1-gpreguest,2-tguest,3-tpreguest
    public GetGuestListResult.GuestListBean gGuest;
    public GetGuestListResult.PreGuestListBean gPerGuest;
    public IoTListGuestResponse.Data.Guest tGuest;
    public IoTListGuestResponse.Data.PreGuest tPreGuest;

    /**
     * Starts as an empty string rather than null until setHeadUrl is called.
     */
    private String headUrl = "";


    /**
     * Returns epoch milliseconds, or 0 when the bean for the current type is missing or the type
     * is unknown.
     */
    public long getCreateTimeInLong() {
        switch (dataType) {
            case 0:
                if (gGuest == null) {
                    return 0;
                }
                return GwTimeUtils.utcStr2Timestamp(gGuest.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            case 1:
                if (gPerGuest == null) {
                    return 0;
                }
                return GwTimeUtils.utcStr2Timestamp(gPerGuest.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            case 2:
                if (tGuest == null) {
                    return 0;
                }
                // shareTime is in seconds. The 1000L factor keeps the product in long arithmetic,
                // so 1500 becomes 1500000.
                return tGuest.shareTime * 1000L;
            case 3:
                if (tPreGuest == null) {
                    return 0;
                }
                return tPreGuest.shareTime * 1000L;
            default:
                break;

        }
        return 0;
    }

    /**
     * Returns a display string, or null when the bean for the current type is missing or the type
     * is unknown.
     */
    public String getCreateTimeInStr() {
        switch (dataType) {
            case 0:
                if (gGuest == null) {
                    return null;
                }
                String guestTime = GwTimeUtils.utcStr2Local(gGuest.getCreateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                // When conversion yields null, the raw createTime string from the server is shown
                // instead of nothing.
                return guestTime == null ? gGuest.getCreateTime() : guestTime;
            case 1:
                if (gPerGuest == null) {
                    return null;
                }
                String perGuestTime = GwTimeUtils.utcStr2Local(gPerGuest.getCreateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                return perGuestTime == null ? gPerGuest.getCreateTime() : perGuestTime;
            case 2:
                if (tGuest == null) {
                    return null;
                }
                // Same seconds-to-milliseconds scaling as getCreateTimeInLong, formatted by
                // timestamp2Local.
                return GwTimeUtils.timestamp2Local(tGuest.shareTime * 1000L, "yyyy-MM-dd HH:mm:ss");
            case 3:
                if (tPreGuest == null) {
                    return null;
                }
                return GwTimeUtils.timestamp2Local(tPreGuest.shareTime* 1000L, "yyyy-MM-dd HH:mm:ss");
            default:
                break;

        }
        return null;
    }


    /**
     * Type 0 exposes a numeric permission directly. Types 1 to 3 hold it as a string parsed by
     * str2Long, which falls back to INVALID_PERMISSION.
     */
    public long getPermission() {
        switch (dataType) {
            case 0:
                if (gGuest == null) {
                    return INVALID_PERMISSION;
                }
                return gGuest.getPermission();
            case 1:
                if (gPerGuest == null) {
                    return INVALID_PERMISSION;
                }
                return GwStringUtils.str2Long(gPerGuest.getPermission(), INVALID_PERMISSION);
            case 2:
                if (tGuest == null) {
                    return INVALID_PERMISSION;
                }
                return GwStringUtils.str2Long(tGuest.permission, INVALID_PERMISSION);
            case 3:
                if (tPreGuest == null) {
                    return INVALID_PERMISSION;
                }
                return GwStringUtils.str2Long(tPreGuest.permission, INVALID_PERMISSION);
            default:
                break;
        }
        return INVALID_PERMISSION;
    }

    public String getGuestId() {
        // Defaults to the plain guest id and never prefers the access id.
        return getGuestId(false);
    }

    /**
     * The flag matters only for types 2 and 3. There, a non-empty guestAccessId wins when the flag
     * is true; otherwise guestId is returned. For example, with the flag true and an empty access
     * id, guestId is returned.
     */
    public String getGuestId(boolean useGuestAccountId) {
        switch (dataType) {
            case 0:
                if (gGuest == null) {
                    return null;
                }
                return gGuest.getGuestID();
            case 1:
                if (gPerGuest == null) {
                    return null;
                }
                return gPerGuest.getGuestID();
            case 2:
                if (tGuest == null) {
                    return null;
                }
                if (tGuest.guestAccessId != null && !tGuest.guestAccessId.isEmpty() && useGuestAccountId) {
                    return tGuest.guestAccessId;
                }
                return tGuest.guestId;

            case 3:
                if (tPreGuest == null) {
                    return null;
                }
                if (tPreGuest.guestAccessId != null && !tPreGuest.guestAccessId.isEmpty() && useGuestAccountId) {
                    return tPreGuest.guestAccessId;
                }

                return tPreGuest.guestId;
            default:
                break;
        }
        return null;
    }

    /**
     * Prefers the nickname (types 0 and 1) or remarkName (types 2 and 3). When that is null or
     * empty, TextUtils.isEmpty sends the lookup to the id, so a present bean always yields its id
     * as the last resort.
     */
    public String getGuestName() {
        switch (dataType) {
            case 0:
                if (gGuest == null) {
                    return null;
                }
                if (TextUtils.isEmpty(gGuest.getNickName())) {
                    return gGuest.getGuestID();
                }
                return gGuest.getNickName();
            case 1:
                if (gPerGuest == null) {
                    return null;
                }
                if (TextUtils.isEmpty(gPerGuest.getNickName())) {
                    return gPerGuest.getGuestID();
                }
                return gPerGuest.getNickName();
            case 2:
                if (tGuest == null) {
                    return null;
                }
                if (TextUtils.isEmpty(tGuest.remarkName)) {
                    return tGuest.guestId;
                }
                return tGuest.remarkName;
            case 3:
                if (tPreGuest == null) {
                    return null;
                }
                if (TextUtils.isEmpty(tPreGuest.remarkName)) {
                    return tPreGuest.guestId;
                }
                return tPreGuest.remarkName;
            default:
                break;
        }
        return null;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * An entry is invalid when its bean is missing or dataType is outside 0 to 3. Type 3 is also
     * invalid when its shareType equals 4.
     */
    public boolean isInvalidShare() {
        switch (dataType) {
            case 0:
                return gGuest == null;
            case 1:
                return gPerGuest == null;
            case 2:
                return tGuest == null;
            case 3:
                if (tPreGuest == null) return true;
                return tPreGuest.shareType == 4;
            default:
                break;
        }
        return true;
    }

    /**
     * headUrl is left out of this text.
     */
    @Override
    public String toString() {
        return "GuestItemData{" +
                "dataType=" + dataType +
                ", gGuest=" + gGuest +
                ", gPerGuest=" + gPerGuest +
                ", tGuest=" + tGuest +
                ", tPreGuest=" + tPreGuest +
                '}';
    }
}
