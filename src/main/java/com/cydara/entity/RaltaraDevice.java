/*
 * Maps a device record through Gson: a permission string, a modify timestamp, a secret key and a
 * devConfig flag. The two constants name the devConfig values.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class RaltaraDevice implements IJsonEntity {
    //修改V-SaasCloud状态接口使用，当前设备是否支持V-SaasCloud
    public static final int TYPE_SUPPORT_V_SAAS_CLOUD = 1;
    public static final int TYPE_UN_SUPPORT_V_SAAS_CLOUD = 0;


    /**
     * Kept as the raw JSON string; nothing in this class parses it.
     */
    @SerializedName("permission")
    public String permission;

    /**
     * 时间戳
     */
    @SerializedName("modifyTime")
    public long modifyTime;

    /**
     * 绑定流程密钥时使用
     */
    @SerializedName("secretKey")
    public String secretKey;

    /**
     * 修改V-SaasCloud状态接口使用，当前设备是否支持V-SaasCloud
     * 1：支持 0:不支持
     */
    @SerializedName("devConfig")
    public int devConfig;

    /**
     * Lists all four mapped fields under their Java names.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RaltaraDevice{");
        sb.append("permission='").append(permission).append('\'');
        sb.append(", modifyTime=").append(modifyTime);
        sb.append(", secretKey='").append(secretKey).append('\'');
        sb.append(", devConfig=").append(devConfig);
        sb.append('}');
        return sb.toString();
    }
}
