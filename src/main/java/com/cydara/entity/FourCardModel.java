/*
 * Gson-mapped 4G card status: support and renew flags with named constant values, purchase and
 * corner URLs, expiry in seconds, remaining flow in megabytes, and an unlimited-flow flag read
 * from the key "permanet".
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class FourCardModel implements IJsonEntity {
    /** 国家已开通4G业务 */
    public static final int FOURCARD_SUPPORT_REGION = 1;
    /** 国家未开通4G业务 */
    public static final int FOURCARD_UNSUPPORT_REGION = 0;

    /**
     * 1 and 0 match the two values documented on fgRenew.
     */
    public static final int FOUR_CARD_RENEW = 1;
    public static final int FOUR_CARD_NOT_RENEW = 0;

    /**
     * A missing key leaves 0, the same value as FOURCARD_UNSUPPORT_REGION.
     */
    @SerializedName("support")
    public int support;
    /** 购买地址 */
    @SerializedName("purchaseUrl")
    public String purchaseUrl;
    @SerializedName("factoryId")
    public int factoryId;
    /** 到期时间 单位:秒  */
    @SerializedName("fgExpireTime")
    public long fgExpireTime;
    /** 0:不选中1:选中 */
    @SerializedName("fgRenew")
    public int fgRenew;

    /** 流量无限，不需要获取剩余流量 */
    @SerializedName("permanet")
    public boolean permanent;

    /** 剩余流量 单位：Mbyte */
    @SerializedName("surplusFlow")
    public long surplusFlow;

    /** 角标地址 */
    @SerializedName("cornerUrl")
    public String cornerUrl;

    /**
     * Leaves out permanent and surplusFlow, so logs of this object do not show remaining flow.
     */
    @Override
    public String toString() {
        return "FourCardModel{" +
                "support=" + support +
                ", purchaseUrl='" + purchaseUrl + '\'' +
                ", factoryId=" + factoryId +
                ", fgExpireTime=" + fgExpireTime +
                ", fgRenew=" + fgRenew +
                ", cornerUrl='" + cornerUrl + '\'' +
                '}';
    }
}
