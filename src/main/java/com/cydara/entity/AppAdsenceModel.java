/*
 * Gson-mapped ad placement record with an int show flag and an AdsenceBean holding three lists
 * read from the JSON keys "1", "2" and "3". Every list element carries the same two strings,
 * platform and positionId, so the three nested bean classes differ only in Java type. A caller
 * goes through getAdsence(), then a getTypeNAds() list, then the element getters, and any step can
 * give null when its key is absent from the JSON.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

public class AppAdsenceModel implements IJsonEntity {

    private AdsenceBean adsence;
    /**
     * Stays 0 when the key is missing, since the implicit no-arg constructor leaves int fields at
     * zero.
     */
    private int show;

    public AdsenceBean getAdsence() {
        return adsence;
    }

    public void setAdsence(AdsenceBean adsence) {
        this.adsence = adsence;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    /**
     * Maps a JSON object keyed by numerals, e.g. {"1":[{...}],"3":[]} fills type1Ads, gives an
     * empty type3Ads and leaves type2Ads null.
     */
    public static class AdsenceBean implements IJsonEntity {
        /**
         * The wire key is the string "1", so renaming the Java field leaves parsing unchanged, but
         * editing this value breaks the match.
         */
        @SerializedName("1")
        private List<Type1AdsBean> type1Ads;
        @SerializedName("2")
        private List<Type2AdsBean> type2Ads;
        @SerializedName("3")
        private List<Type3AdsBean> type3Ads;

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

        public static class Type1AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;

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
        }

        /**
         * Same fields as Type1AdsBean; it is a separate class only so the "2" list has its own
         * element type.
         */
        public static class Type2AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;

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
        }

        /**
         * Same fields again, as the element type of the "3" list.
         */
        public static class Type3AdsBean implements IJsonEntity {

            private String platform;
            private String positionId;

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
        }
    }
}
