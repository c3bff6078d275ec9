/*
 * Holds a guest-list response: current guests, pending (pre) guests, and count and limit values
 * that arrive as strings. Getters turn those strings into ints. The counts are derived rather than
 * stored: getGuestCount uses the size of GuestList when that list exists, and getCanShareCount
 * takes current and pending guests away from getGuestMax and floors the result at 0. GuestListBean
 * identity rests on GuestID alone through equals and hashCode, which is what lets removeGuest drop
 * a guest from GuestList given any bean carrying the same id.
 */
package com.cydara.entity;

import android.text.TextUtils;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.lib_json_kit.IJsonEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGuestListResult extends HttpResult implements Serializable {
    /**
     * Count kept as text and read only when GuestList is null; the "0" default keeps that fallback
     * at zero until a setter or deserialisation fills it.
     */
    private String GuestCount = "0";
    /**
     * Limit kept as text with a default of "10"; getGuestMax returns 0 if parsing it throws
     * NumberFormatException.
     */
    private String GuestMax = "10";
    private ArrayList<GuestListBean> GuestList;
    private ArrayList<PreGuestListBean> PreGuestList;
    /**
     * Written by setCanShareCount but never read in this class; getCanShareCount computes its own
     * value instead.
     */
    private int CanShareCount;

    /**
     * Computed, not read from the field. With max "10", 7 guests and 2 pending it gives 10-7-2 =
     * 1; with 12 guests and none pending it gives -2, which is clamped to 0.
     */
    public int getCanShareCount() {
        return Math.max(getGuestMax() - getGuestCount() - getPreGuestCount(), 0);
    }

    /**
     * A non-null GuestList wins over the GuestCount string, so a removeGuest call lowers this
     * count without touching GuestCount. An unparseable string is logged and counted as 0.
     */
    public int getGuestCount() {
        if (GuestList != null) {
            return GuestList.size();
        }
        try {
            return GwNumUtils.INSTANCE.parseInt(GuestCount);
        } catch (NumberFormatException e) {
            RaltaraLogUtils.e("cydara", "NumberFormatException getGuestCount error :" + GuestCount);
            return 0;
        }
    }

    public ArrayList<GuestListBean> getGuestList() {
        return GuestList;
    }

    public int getGuestMax() {
        try {
            return GwNumUtils.INSTANCE.parseInt(GuestMax);
        } catch (NumberFormatException e) {
            Log.e("cydara", "NumberFormatException getGuestMax error :" + GuestMax);
            return 0;
        }
    }

    /**
     * A null pending list counts as 0.
     */
    public int getPreGuestCount() {
        return (null != PreGuestList) ? PreGuestList.size() : 0;
    }

    public ArrayList<PreGuestListBean> getPreGuestList() {
        return PreGuestList;
    }

    /**
     * Removes the first element equal to the argument. Because equals compares GuestID only, a
     * bean with the same id but different other fields still matches, while one with an empty id
     * matches nothing. The call does nothing when GuestList is null.
     */
    public void removeGuest(GuestListBean guestListBean) {
        if (GuestList != null) {
            GuestList.remove(guestListBean);
        }
    }

    public void setCanShareCount(int canShareCount) {
        CanShareCount = canShareCount;
    }

    public void setGuestCount(String guestCount) {
        GuestCount = guestCount;
    }

    public void setGuestList(ArrayList<GuestListBean> guestList) {
        GuestList = guestList;
    }

    public void setGuestMax(String guestMax) {
        GuestMax = guestMax;
    }

    public void setPreGuestList(ArrayList<PreGuestListBean> preGuestList) {
        PreGuestList = preGuestList;
    }

    /**
     * Shows the superclass text, the raw GuestCount string and GuestList; the limit and the
     * pending list are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetGuestListResult{");
        sb.append(super.toString());
        sb.append("GuestCount='").append(GuestCount).append('\'');
        sb.append(", GuestList=").append(GuestList);
        sb.append('}');
        return sb.toString();
    }

    public static class Status implements IJsonEntity, Serializable {

        /**
         * 默认
         */
        public static final int DEFAUlT = 0;
        /**
         * 新添加的取消分享设备
         */
        public static final int NEW_ADD = 1;

        /**
         * 已拉取访客列表，但没刷新UI
         */
        public static final int ALREADY_PULL = 2;
        /**
         * 已读
         */
        public static final int READ = 3;
        /**
         * 不接受分享
         */
        public static final int REJECT = 4;
        /**
         * 忽略
         */
        public static final int IGNORE = 5;
    }

    /**
     * One current guest, with every field stored as a string; getters parse the numeric ones on
     * each call.
     */
    public static class GuestListBean implements Serializable, IJsonEntity {
        private String GuestID;
        private String ImageID;
        private String ImageURL;
        private String CreateTime;
        private String Permission;
        private String Name;
        private String Status;
        private String NickName;
        private String SupportPermission;

        /**
         * Two beans are equal only when both have a non-empty GuestID and the ids match. A bean
         * with a null or empty id therefore equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            if (obj instanceof GuestListBean) {
                GuestListBean temp = ((GuestListBean) obj);
                if (TextUtils.isEmpty(GuestID) || TextUtils.isEmpty(temp.GuestID)) {
                    return false;
                }
                return GuestID.equals(temp.getGuestID());
            } else {
                return false;
            }
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getGuestID() {
            return GuestID;
        }

        public String getImageID() {
            return ImageID;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public String getName() {
            return Name;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * Unlike getStatus and getSupportPermission, this has no catch, so whatever the parser
         * throws for a bad Permission reaches the caller.
         */
        public long getPermission() {
            return GwNumUtils.INSTANCE.parseLong(Permission);
        }

        /**
         * A parse failure gives 0, the same value as Status.DEFAUlT.
         */
        public int getStatus() {
            try {
                return GwNumUtils.INSTANCE.parseInt(Status);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public long getSupportPermission() {
            try {
                return GwNumUtils.INSTANCE.parseLong(SupportPermission);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Kept in step with equals: the hash comes from GuestID only, and every bean with a null
         * or empty id hashes to 0.
         */
        @Override
        public int hashCode() {
            if (TextUtils.isEmpty(GuestID)) {
                return 0;
            } else {
                return GuestID.hashCode();
            }
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setGuestID(String guestID) {
            GuestID = guestID;
        }

        public void setImageID(String imageID) {
            ImageID = imageID;
        }

        public void setImageURL(String imageURL) {
            ImageURL = imageURL;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setPermission(String permission) {
            Permission = permission;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setSupportPermission(String supportPermission) {
            SupportPermission = supportPermission;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("GuestListBean{");
            sb.append("GuestID='").append(GuestID).append('\'');
            sb.append(", ImageID='").append(ImageID).append('\'');
            sb.append(", ImageURL='").append(ImageURL).append('\'');
            sb.append(", Permission='").append(Permission).append('\'');
            sb.append(", Name='").append(Name).append('\'');
            sb.append(", CreateTime='").append(CreateTime).append('\'');
            sb.append(", Status='").append(Status).append('\'');
            sb.append(", NickName='").append(NickName).append('\'');
            sb.append(", SupportPermission='").append(SupportPermission).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One pending guest. Fields are returned as raw strings with no parsing, and equals is not
     * overridden, so comparisons use object identity.
     */
    public static class PreGuestListBean implements Serializable, IJsonEntity {
        private String GuestID;
        private String CreateTime;
        private String NickName;
        private String Permission;

        public String getCreateTime() {
            return CreateTime;
        }

        public String getGuestID() {
            return GuestID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPermission() {
            return Permission;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setGuestID(String guestID) {
            GuestID = guestID;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setPermission(String permission) {
            Permission = permission;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PreGuestListBean{");
            sb.append("GuestID='").append(GuestID).append('\'');
            sb.append(", Permission='").append(Permission).append('\'');
            sb.append(", CreateTime='").append(CreateTime).append('\'');
            sb.append(", NickName='").append(NickName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
