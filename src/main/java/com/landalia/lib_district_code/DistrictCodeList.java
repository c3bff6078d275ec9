/*
 * JSON-mapped container for the list of calling-code entries, each holding a calling code, a short
 * region identifier and a display name. Entries are equal when all three fields match. They sort
 * by name using the first pinyin letter of each differing character, so Chinese names group by
 * their romanised initial and other text falls back to raw char order.
 */
package com.landalia.lib_district_code;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.lib_pinyin.GwPinyinHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 *功能：国家或地区电话区号名称实体列表
 */
public class DistrictCodeList implements IJsonEntity {

    /**
     * Filled by Gson from the JSON key districtCodeList; it stays null until parsed or set.
     */
    private List<DistrictCodeBean> districtCodeList;

    public List<DistrictCodeBean> getDistrictCodeList() {
        return districtCodeList;
    }

    public void setDistrictCodeList(List<DistrictCodeBean> districtCodeList) {
        this.districtCodeList = districtCodeList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("districtCodeList{");
        builder.append("size=").append(districtCodeList.size());
        builder.append("districtCode=").append(districtCodeList);
        builder.append("}");
        return builder.toString();
    }

    /**
     *功能：国家或地区电话区号名称实体
     */
    public static class DistrictCodeBean implements Comparable<DistrictCodeBean>, Serializable, IJsonEntity {

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DistrictCodeBean bean = (DistrictCodeBean) o;
            // Equality and hashCode use the same three fields, so a bean works as a key in hashed
            // collections and matches in List.remove.
            return Objects.equals(districtCode, bean.districtCode) && Objects.equals(district, bean.district) && Objects.equals(districtName, bean.districtName);
        }

        /**国家编号*/
        private String districtCode;

        /**国家统一简称*/
        private String district;

        /**国家名称*/
        private String districtName;

        public String getDistrict() {
            return district;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        @Override
        public int hashCode() {
            return Objects.hash(districtCode, district, districtName);
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        @Override
        public String toString() {
            // First pinyin letter of the name; shown as ? when the helper gives null or an empty
            // string.
            String firstChar = GwPinyinHelper.get1stCharOfString(districtName);
            StringBuilder builder = new StringBuilder();
            builder.append("DistrictCodeBean{");
            builder.append("districtCode='").append(districtCode).append('\'');
            builder.append(", district='").append(district).append('\'');
            builder.append(", districtName='").append(districtName).append('\'');
            builder.append("firstName=").append(TextUtils.isEmpty(firstChar)?"?":firstChar);
            builder.append('}');
            return builder.toString();
        }

        @Override
        public int compareTo(@NonNull DistrictCodeBean o) {
            // Walks both names character by character up to the shorter length, and the first
            // deciding pair wins. When two chars differ and both have pinyin initials that differ,
            // the initials are compared as strings. When either char has no initial, the raw char
            // values are subtracted. Two different Chinese characters with the same initial count
            // as equal, and the loop moves on to the next position.
            String str1 = districtName;
            String str2 = o.districtName;
            int len1 = str1.length();
            int len2 = str2.length();
            int n = Math.min(len1, len2);
            for (int i = 0; i < n && i < str2.length(); i++) {
                char c1 = str1.charAt(i);
                char c2 = str2.charAt(i);
                if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                    i++;
                }
                if (c1 != c2) {
                    if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                        return c1 - c2;
                    }
                    String pinyin1 = GwPinyinHelper.get1stCharOfPinyin(c1);
                    String pinyin2 = GwPinyinHelper.get1stCharOfPinyin(c2);
                    if ((null == pinyin1) || (null == pinyin2)) {
                        return c1 - c2;
                    } else if (!pinyin1.equals(pinyin2)) {
                        return pinyin1.compareTo(pinyin2);
                    }
                }
            }
            // When no position decided, the shorter name sorts first; for example, a name that is
            // a prefix of another comes before it.
            return len1 - len2;
        }
    }
}
