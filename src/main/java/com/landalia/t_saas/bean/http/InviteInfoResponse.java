/*
 * Reads an invitation: the inviter's nickname, the permission, and the expiry. toString adds the
 * inherited code and msg.
 */
package com.landalia.t_saas.bean.http;

import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

/**
 * 获取邀请信息
 */
public class InviteInfoResponse extends HttpResult {
    public Data data;

    public static class Data implements IJsonEntity {
        public String nickName;
        /**
         * permission and expireTime are read as Strings and stored as received. No SerializedName
         * is used, so the JSON keys must match the field names.
         */
        public String permission;
        public String expireTime;

        @Override
        public String toString() {
            return "Data{" +
                    "nickName='" + nickName + '\'' +
                    ", permission='" + permission + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "InviteInfoResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
