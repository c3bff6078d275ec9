/*
 * Maps one channel's value-added-service state through Gson: subscription support, access way,
 * expiry, renew flag, corner icon URL, service type, storage duration and two display flags. The
 * int constants name the 0/1 values used by support and vssRenew, plus two region values. The
 * class holds no logic beyond toString.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class VasModel implements IJsonEntity {
    /**
     * Region values; no field in this class holds them.
     */
    public static final int VAS_UNSUPPORT_REGION = 0;
    public static final int VAS_SUPPORT_REGION = 1;

    /**
     * 通道不可以订阅
     */
    public static final int G_UNSUPPORT_T_VAS = 0;
    /**
     * 通道可以订阅
     */
    public static final int G_SUPPORT_T_VAS = 1;

    /**
     * 接口权限中是标识为不能续费,不展示续费图标
     */
    public static final int VAS_NOT_RENEW = 0;
    /**
     * 接口权限中是标识为可以续费,需展示续费图标
     */
    public static final int VAS_RENEW = 1;



    /**
     * 1 通道可以订阅, 0 相反
     */
    @SerializedName("support")
    public int support;

    /**
     * 1:2G, 2:4G 3:WIFI
     */
    @SerializedName("accessWay")
    public int accessWay;

    /**
     * 通道到期时间（时间戳）, 这个值在 support 是 0 时候，它默认是空字符串,默认值 0
     */
    @SerializedName("vssExpireTime")
    public long vssExpireTime;

    /**
     * 续订标识 0 不能续订， 1 可以续订
     */
    @SerializedName("vssRenew")
    public int vssRenew;

    /**
     * 角标Url
     * 接口权限中若存在，需替换原有角标图标，若不存在，则用默认图标
     */
    @SerializedName("cornerUrl")
    public String cornerUrl;

    /**
     * 服务类型
     * 接口权限中若存在，需将角标来源改为服务器地址
     * 5:定时，6：录制
     */
    @SerializedName("type")
    public int vasType;
    /**
     * 存储时长：单位天
     */
    @SerializedName("storageDuration")
    public int storageDuration;

    /**
     * true，则显示“永久保存”
     */
    @SerializedName("permanet")
    public boolean permanent;

    /**
     * true,则表示hide，不展示服务按钮
      */
    @SerializedName("hide")
    public boolean hide;


    /**
     * Prints every mapped field under its Java name, so the output shows vasType and permanent
     * instead of the JSON keys "type" and "permanet".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VasModel{");
        sb.append("support=").append(support);
        sb.append(", accessWay=").append(accessWay);
        sb.append(", vssExpireTime=").append(vssExpireTime);
        sb.append(", vssRenew=").append(vssRenew);
        sb.append(", cornerUrl='").append(cornerUrl).append('\'');
        sb.append(", vasType=").append(vasType);
        sb.append(", storageDuration=").append(storageDuration);
        sb.append(", permanent=").append(permanent);
        sb.append(", hide=").append(hide);
        sb.append('}');
        return sb.toString();
    }
}
