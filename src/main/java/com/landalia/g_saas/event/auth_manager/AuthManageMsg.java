/*
 * Groups fixed constants into three nested holders: integer message-type codes, two string values
 * for relationship-chain updates, and string key names; there are no methods or state.
 */
package com.landalia.g_saas.event.auth_manager;

public class AuthManageMsg {
    /**
     * Codes fall in the bands 1, 101–104, 201 and 301–302 and are not declared in numeric order;
     * all eight values are distinct, so a new code must avoid them.
     */
    public static class MesageType {
        public static final int CHECK_LOGIN_STATE = 1;
        public static final int SHARE_MESGE = 201;
        public static final int UPDATE_DEVICE_PERMISSION = 102;
        public static final int RELOAD_RELATIONSHIP_CHAIN = 101;
        public static final int CONFIG_NETWORK_SUCCESS = 103;
        public static final int DEVICE_OPEN_PERMMISSION_MANAGEMENT = 104;
        public static final int REVERT_MSG = 301;
        public static final int COUPON_MSG = 302;
    }

    public static class UndateRelationshipChain {
        public static final String DELETE = "delete";
        public static final String PERMISSION = "permission";
    }

    /**
     * Values are case-sensitive and mixed in style ("RsFlag", "InviteCode", "userId"), so copy
     * them exactly; all 21 strings are distinct.
     */
    public static class Key {
        public static final String APPOS = "AppOS";
        public static final String MESAGEID = "msgID";
        /**
         * The name differs from the value: the message type goes under the key "cmd".
         */
        public static final String MESAGE_TYPE = "cmd";
        public static final String SESSIONID = "sessionID";
        public static final String MSG = "msg";
        public static final String CONTENT = "content";
        public static final String TITLE = "title";
        public static final String URL = "url";//链接地址
        public static final String TYPE = "type";
        public static final String VALUE = "value";
        public static final String KEY = "key";
        public static final String RSFLAG = "RsFlag";

        /**
         * This is its own key, not an alias of SESSIONID.
         */
        public static final String SESSIONID2 = "sessionID2";
        public static final String USERID = "userId";
        public static final String DESID = "desID";
        public static final String FEEDBACKINFO = "feedbackInfo";
        public static final String INVITECODE = "InviteCode";
        public static final String MASTER_NAME = "masterName";
        public static final String EXTENSION = "extension";
        public static final String MODIFY_TIME = "modifyTime";
        public static final String CREATETIME = "createTime";
    }
}
