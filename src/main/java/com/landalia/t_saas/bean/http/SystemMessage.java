/*
 * Parses a system-message response whose data object groups three lists: h5ver entries that pair a
 * tag with a URL, notices and banners. Notice and Banner each carry a jumpType that starts at -1,
 * and Notice also has isHaveShow, which starts false; none of these has a SerializedName
 * annotation. NoticeTag lists known notice tag strings and ShowOptType lists the showOpt codes.
 * Banner defines its comparison as a match on tag, url and picUrl.
 */
package com.landalia.t_saas.bean.http;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class SystemMessage extends HttpResult {
    /**
     * Null when the JSON has no data key; getData returns it without a check.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * code and msg are inherited from HttpResult and printed ahead of data.
     */
    @Override
    public String toString() {
        return "SystemMessage{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data implements IJsonEntity{
        /**
         * Each list stays null when its JSON key is absent, and every getter returns the stored
         * list itself. Callers must therefore null-check, and any edits they make change this
         * object.
         */
        @SerializedName("h5ver")
        private List<H5DoMain> h5DoMains;
        @SerializedName("notice")
        private List<Notice> notices;
        @SerializedName("banner")
        private List<Banner> banners;

        public List<Banner> getBanners() {
            return banners;
        }

        public List<H5DoMain> getH5DoMains() {
            return h5DoMains;
        }

        public List<Notice> getNotices() {
            return notices;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        public void setH5DoMains(List<H5DoMain> h5DoMains) {
            this.h5DoMains = h5DoMains;
        }

        public void setNotices(List<Notice> notices) {
            this.notices = notices;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "h5DoMains=" + h5DoMains +
                    ", notices=" + notices +
                    ", banners=" + banners +
                    '}';
        }

        /**
         * Maps one h5ver entry, a tag plus a URL, with plain getters and setters.
         */
        public static class H5DoMain implements IJsonEntity {
            @SerializedName("tag")
            private String tag;
            @SerializedName("url")
            private String url;

            public String getTag() {
                return tag;
            }

            public String getUrl() {
                return url;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "H5DoMain{" +
                        "tag='" + tag + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        public static class Notice implements IJsonEntity {
            @SerializedName("tag")
            private String tag;
            @SerializedName("url")
            private String url;
            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("title")
            private String title;
            /**
             * Read as a raw int; ShowOptType names the values 0 through 5.
             */
            @SerializedName("showOpt")
            private int showOpt;

            /**
             * Not annotated and starts false; setHaveShow and isHaveShow are its accessors.
             */
            private boolean isHaveShow;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean isHaveShow() {
                return isHaveShow;
            }

            /**
             * Returns the raw int showOpt, not a boolean, despite the is prefix in its name.
             */
            public int isShowOpt() {
                return showOpt;
            }

            public void setHaveShow(boolean haveShow) {
                isHaveShow = haveShow;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setShowOpt(int showOpt) {
                this.showOpt = showOpt;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Also prints jumpType, which is declared below this method; where a field sits in the
             * source has no effect on its value.
             */
            @Override
            public String toString() {
                return "Notice{" +
                        "tag='" + tag + '\'' +
                        ", url='" + url + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", title='" + title + '\'' +
                        ", showOpt=" + showOpt +
                        ", isHaveShow=" + isHaveShow +
                        ", jumpType=" + jumpType +
                        '}';
            }

            /**
             * Starts at -1 and changes only through setJumpType or when the JSON has a jumpType
             * key matching the field name.
             */
            private int jumpType = -1;

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            /**
             * Known values for the tag field. TAG_IMPORTANT contains a dot, so match it as the
             * full string.
             */
            public interface NoticeTag {
                String TAG_PROMOTION = "Promotion";
                String TAG_APP_UPGRADE = "AppUpgrade";
                String TAG_RENEW_TIPS = "RenewTips";
                String TAG_SYS_MAINTANCE = "SysMaintance";
                String TAG_DEVICE_UPGRADE = "DeviceUpgrade";
                String TAG_IMPORTANT = "Important.Home";
            }

            /**
             * Codes for showOpt, from 0 to 5, each named for a case or a screen.
             */
            public interface ShowOptType {
                int TYPE_NOT_SHOW_DIALOG = 0;
                int TYPE_HOME_SHOW_DIALOG = 1;
                int TYPE_MONITOR_SHOW_DIALOG = 2;
                int TYPE_KEYBOARD_SHOW_DIALOG = 3;
                int TYPE_MY_SHOW_DIALOG = 4;
                int TYPE_IMPORTANT_NOTICE = 5;
            }
        }

        public static class Banner implements IJsonEntity, Comparable<Banner> {
            @SerializedName("tag")
            private String tag;
            @SerializedName("url")
            private String url;
            @SerializedName("picUrl")
            private String picUrl;
            @SerializedName("noticeTag")
            private String noticeTag;
            @SerializedName("title")
            private String title;

            //后台不提供，自行解析
            private int jumpType = -1;

            /**
             * Returns -1 until setJumpType assigns a value; JumpType.OUT_SIDE, which is 2, is the
             * one named value shown.
             */
            public int getJumpType() {
                return jumpType;
            }

            public String getNoticeTag() {
                return noticeTag;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setNoticeTag(String noticeTag) {
                this.noticeTag = noticeTag;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "Banner{" +
                        "tag='" + tag + '\'' +
                        ", url='" + url + '\'' +
                        ", picUrl='" + picUrl + '\'' +
                        ", noticeTag='" + noticeTag + '\'' +
                        ", title='" + title + '\'' +
                        ", jumpType=" + jumpType +
                        '}';
            }

            /**
             * Returns 0 only when tag, url and picUrl all match, with TextUtils.equals treating
             * two nulls as equal; noticeTag, title and jumpType are ignored. Every other case, a
             * null argument included, returns -1 whichever banner is the receiver. If a.url is "x"
             * and b.url is "y", both a.compareTo(b) and b.compareTo(a) give -1.
             */
            @Override
            public int compareTo(Banner o) {
                if (o == null) {
                    return -1;
                }

                if (TextUtils.equals(this.tag, o.tag) && TextUtils.equals(this.url, o.url)
                        && TextUtils.equals(this.picUrl, o.picUrl)) {
                    return 0;
                }

                return -1;
            }
        }

        /**
         * Holds jump type codes. OUT_SIDE = 2 is the only code defined here, and it differs from
         * the -1 that Notice and Banner use as their jumpType default.
         */
        public static class JumpType {
            //跳外网
            public static final int OUT_SIDE = 2;
        }
    }
}
