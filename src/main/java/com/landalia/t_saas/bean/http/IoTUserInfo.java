/*
 * Reads account data for an IoT user: the user's id, remark name, expiry, and the list of linked
 * user accounts.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.util.List;

public class IoTUserInfo extends HttpResult {

    @SerializedName("data")
    public AccountData account;

    public static class AccountData implements IJsonEntity {
        @SerializedName("userId")
        public String userId;
        @SerializedName("remarkName")
        public String name;
        @SerializedName("expireTime")
        public long expireTime;
        /**
         * Null when userList is absent.
         */
        @SerializedName("userList")
        public List<Account> userList;
    }

    public static class Account implements IJsonEntity {
        @SerializedName("userId")
        public String userId;
        @SerializedName("remarkName")
        public String remarkName;
        @SerializedName("account")
        public String account;
    }
}
