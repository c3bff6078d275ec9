/*
 * Ad placement reply built on HttpResult that, beyond code and msg, carries a show flag and an
 * AdsenceBean whose five lists come from the JSON keys "1" through "5". Every list element holds
 * three strings, platform, positionId and thirdAppId, and the five nested bean classes are
 * field-for-field identical, differing only in Java type. A caller goes through getAdsence(), then
 * a getTypeNAds() list, then the element getters, and any step can give null when its key is
 * absent. Compared with AppAdsenceModel it adds keys "4" and "5" and the thirdAppId field.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

public class GetAdvertiseInfoResult extends HttpResult {

    /**
     * Null when the reply has no adsence object, so check it before calling the list getters.
     */
    private AdsenceBean adsence;
    /** 1显示 2  不显示 */
    private int show;

    public AdsenceBean getAdsence() {
        return adsence;
    }

    public void setAdsence(AdsenceBean adsence) {
        this.adsence = adsence;
    }

    /**
     * A missing key leaves 0, which is neither of the documented values 1 and 2.
     */
    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }



    /**
     * Maps a JSON object keyed by numerals, e.g. {"1":[{...}],"4":[]} fills type1Ads, gives an
     * empty type4Ads and leaves the other three lists null.
     */
    public static class AdsenceBean implements IJsonEntity {
        /**
         * The wire key is the string "1"; renaming the Java field leaves parsing unchanged, but
         * editing this value breaks the match.
         */
        @SerializedName("1")
        private List<Type1AdsBean> type1Ads;
        @SerializedName("2")
        private List<Type2AdsBean> type2Ads;
        @SerializedName("3")
        private List<Type3AdsBean> type3Ads;
        /**
         * Keys "4" and "5" exist only here; AppAdsenceModel.AdsenceBean stops at "3".
         */
        @SerializedName("4")
        private List<Type4AdsBean> type4Ads;
        /**
         * As with the other keys, a "5" array of zero length yields an empty list, while an absent
         * key yields null.
         */
        @SerializedName("5")
        private List<Type5AdsBean> type5Ads;

        public List<Type1AdsBean> getType1Ads() {
            return type1Ads;
        }

        public void setType1Ads(List<Type1AdsBean> type1Ads) {
            this.type1Ads = type1Ads;
        }

        public List<Type2AdsBean> getType2Ads() {
            return type2Ads;
        }

        public void setType2Ads(List<Type2AdsBean> type2Ads) {
            this.type2Ads = type2Ads;
        }

        public List<Type3AdsBean> getType3Ads() {
            return type3Ads;
        }

        public void setType3Ads(List<Type3AdsBean> type3Ads) {
            this.type3Ads = type3Ads;
        }

        public List<Type4AdsBean> getType4Ads() {
            return type4Ads;
        }

        public void setType4Ads(List<Type4AdsBean> type4Ads) {
            this.type4Ads = type4Ads;
        }

        public List<Type5AdsBean> getType5Ads() {
            return type5Ads;
        }

        public void setType5Ads(List<Type5AdsBean> type5Ads) {
            this.type5Ads = type5Ads;
        }

        /**
         * One element of the "1" array; any member the JSON omits, such as thirdAppId, stays null.
         */
        public static class Type1AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;
            private String thirdAppId;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }
        }

        /**
         * Same three fields as Type1AdsBean; it is a separate class only so the "2" list has its
         * own element type.
         */
        public static class Type2AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;
            private String thirdAppId;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }
        }

        /**
         * Same three fields again, as the element type of the "3" list.
         */
        public static class Type3AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;
            private String thirdAppId;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }
        }

        /**
         * Same three fields again, as the element type of the "4" list.
         */
        public static class Type4AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;
            private String thirdAppId;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }
        }

        /**
         * Same three fields again, as the element type of the "5" list.
         */
        public static class Type5AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;
            private String thirdAppId;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }
        }
    }
}
