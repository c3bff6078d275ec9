/*
 * Holds both shapes of the login answer: the flat top-level fields of the older API and the nested
 * DataBean of the newer one. The getters for email, nick name, both verify codes and both session
 * IDs return the top-level value unless it is null or empty and data is present; in that case they
 * read the matching DataBean field. getUserID applies the same fallback and then normalises the ID
 * in place. toString repeats that normalisation but otherwise prints the raw top-level fields, not
 * the fallbacks.
 */
package com.cydara.entity;

import android.text.TextUtils;

import java.io.Serializable;

import com.landalia.base_gw_utils.num.GwNumUtils;

/**
 * Login response. UserID is normalised the same way in getUserID and toString.
 */
public class LoginResult extends HttpResult {
    /**
     * Rewritten in place by getUserID and toString. A value stored through setUserID stays raw
     * only until one of them runs.
     */
    private String UserID;
    private String P2PVerifyCode1;
    private String P2PVerifyCode2;
    private String Email;
    private String NickName;
    private String CountryCode;
    private String PhoneNO;
    private String ImageID;
    private String SessionID;
    private String SessionID2;
    private String DomainList;
    private String UserLevel;
    /**
     * Consulted only when a top-level field is empty, so filling both gives the top-level value
     * priority.
     */
    private DataBean data;

    public String getCountryCode() {
        return CountryCode;
    }

    public String getDomainList() {
        return DomainList;
    }

    public String getEmail() {
        // If Email is "" and data is null, the "" comes back unchanged. If data is present,
        // data.email is returned, even when that is null.
        return TextUtils.isEmpty(Email) && data != null ? data.email : Email;
    }

    public String getImageID() {
        return ImageID;
    }

    public String getNickName() {
        return TextUtils.isEmpty(NickName) && data != null ? data.nick : NickName;
    }

    public String getP2PVerifyCode1() {
        return TextUtils.isEmpty(P2PVerifyCode1) && data != null ? data.vcode1 : P2PVerifyCode1;
    }

    public String getP2PVerifyCode2() {
        return TextUtils.isEmpty(P2PVerifyCode2) && data != null ? data.vcode2 : P2PVerifyCode2;
    }

    public String getPhoneNO() {
        return PhoneNO;
    }

    public String getSessionID() {
        return TextUtils.isEmpty(SessionID) && data != null ? data.sessionId : SessionID;
    }

    public String getSessionID2() {
        return TextUtils.isEmpty(SessionID2) && data != null ? data.sessionId2 : SessionID2;
    }

    /**
     * Overwrites the stored field: clears the sign bit of the parsed value and prefixes "0". "123"
     * becomes "0123", "-1" becomes "02147483647", and an empty ID becomes "0". The result stays
     * the same on repeat calls, so getUserID and toString can run in any order.
     */
    public String getUserID() {
        // data.userId is read only while UserID is empty. After the first call UserID is never
        // empty again, at the least "0", so calling setData afterwards no longer changes the ID.
        if (TextUtils.isEmpty(UserID) && data != null) {
            UserID = data.userId;
        }
        // Reached with an empty value when neither the field nor data supplied an ID.
        if (TextUtils.isEmpty(UserID)) {
            UserID = "0";
        } else {
            // The mask keeps the number within 0 to 2147483647, so the result is always "0"
            // followed by a non-negative decimal.
            UserID = "0" + String.valueOf(GwNumUtils.INSTANCE.parseInt(UserID) & (0x7fffffff));
        }
        return UserID;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setDomainList(String domainList) {
        DomainList = domainList;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setP2PVerifyCode1(String p2PVerifyCode1) {
        P2PVerifyCode1 = p2PVerifyCode1;
    }

    public void setP2PVerifyCode2(String p2PVerifyCode2) {
        P2PVerifyCode2 = p2PVerifyCode2;
    }

    public void setPhoneNO(String phoneNO) {
        PhoneNO = phoneNO;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public void setSessionID2(String sessionID2) {
        SessionID2 = sessionID2;
    }

    /**
     * Stores the raw value. The next getUserID or toString rewrites it.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }

    /**
     * Printing this object rewrites UserID exactly as getUserID does, so logging changes the
     * stored field. The "LoginResult{" block follows the parent's text.
     */
    @Override
    public String toString() {
        // This block has to stay identical to the one in getUserID. If the two differ, the stored
        // ID depends on whether the object was logged or read first.
        if (TextUtils.isEmpty(UserID) && data != null) {
            UserID = data.userId;
        }
        if (TextUtils.isEmpty(UserID)) {
            UserID = "0";
        } else {
            UserID = "0" + String.valueOf(GwNumUtils.INSTANCE.parseInt(UserID) & (0x7fffffff));
        }
        // No separator is added, so the output reads "HttpResult{...}LoginResult{UserID='0123',
        // ...}".
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append("LoginResult{");
        sb.append("UserID='").append(UserID).append('\'');
        // These are the raw fields, not the getters. For a newer-style answer that fills only
        // data, this prints 'null' although getP2PVerifyCode1 returns data.vcode1. data itself is
        // not printed.
        sb.append(", P2PVerifyCode1='").append(P2PVerifyCode1).append('\'');
        sb.append(", P2PVerifyCode2='").append(P2PVerifyCode2).append('\'');
        sb.append(", Email='").append(Email).append('\'');
        sb.append(", NickName='").append(NickName).append('\'');
        sb.append(", CountryCode='").append(CountryCode).append('\'');
        sb.append(", PhoneNO='").append(PhoneNO).append('\'');
        sb.append(", ImageID='").append(ImageID).append('\'');
        sb.append(", SessionID='").append(SessionID).append('\'');
        sb.append(", SessionID2='").append(SessionID2).append('\'');
        sb.append(", DomainList='").append(DomainList).append('\'');
        sb.append(", UserLevel='").append(UserLevel).append('\'');
        sb.append('}');

        return sb.toString();
    }


    public DataBean getData() {
        return data;
    }

    /**
     * Read only by the fallbacks above. For UserID it counts only until the first normalisation.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The "data" object of the newer login answer.
     */
    public static class DataBean implements Serializable {
        private String userId;
        private String sessionId;
        private String sessionId2;
        private String vcode1;
        private String vcode2;
        private String email;
        private String nick;
        private String headUrl;
        private String accessId;
        private String accessToken;
        /**
         * Stays 0 when the answer omits it.
         */
        private int expireTime;
        private String terminalId;
        private String area;
        private String regRegion;
        private String unionIdToken;
        /**
         * Stays false when the answer omits it.
         */
        private boolean firstLogin;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getSessionId() { return sessionId; }
        public void setSessionId(String sessionId) { this.sessionId = sessionId; }
        public String getSessionId2() { return sessionId2; }
        public void setSessionId2(String sessionId2) { this.sessionId2 = sessionId2; }
        public String getVcode1() { return vcode1; }
        public void setVcode1(String vcode1) { this.vcode1 = vcode1; }
        public String getVcode2() { return vcode2; }
        public void setVcode2(String vcode2) { this.vcode2 = vcode2; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getHeadUrl() { return headUrl; }
        public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
        public String getAccessId() { return accessId; }
        public void setAccessId(String accessId) { this.accessId = accessId; }
        public String getAccessToken() { return accessToken; }
        public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
        public int getExpireTime() { return expireTime; }
        public void setExpireTime(int expireTime) { this.expireTime = expireTime; }
        public String getTerminalId() { return terminalId; }
        public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
        public String getArea() { return area; }
        public void setArea(String area) { this.area = area; }
        public String getRegRegion() { return regRegion; }
        public void setRegRegion(String regRegion) { this.regRegion = regRegion; }
        public String getUnionIdToken() { return unionIdToken; }
        public void setUnionIdToken(String unionIdToken) { this.unionIdToken = unionIdToken; }
        public boolean isFirstLogin() { return firstLogin; }
        public void setFirstLogin(boolean firstLogin) { this.firstLogin = firstLogin; }
    }
}
