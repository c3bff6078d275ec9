package com.cydara.entity;

import android.text.TextUtils;

import com.landalia.base_gw_utils.num.GwNumUtils;

/**
 * Login response. UserID is normalised the same way in getUserID and toString.
 */
public class LoginGResult extends HttpResult {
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

    public String getCountryCode() {
        return CountryCode;
    }

    public String getDomainList() {
        return DomainList;
    }

    public String getEmail() {
        return Email;
    }

    public String getImageID() {
        return ImageID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getP2PVerifyCode1() {
        return P2PVerifyCode1;
    }

    public String getP2PVerifyCode2() {
        return P2PVerifyCode2;
    }

    public String getPhoneNO() {
        return PhoneNO;
    }

    public String getSessionID() {
        return SessionID;
    }

    public String getSessionID2() {
        return SessionID2;
    }

    /**
     * Overwrites the stored field: clears the sign bit of the parsed value and prefixes "0". "123"
     * becomes "0123", "-1" becomes "02147483647", and an empty ID becomes "0". The result stays
     * the same on repeat calls, so getUserID and toString can run in any order.
     */
    public String getUserID() {
        if (TextUtils.isEmpty(UserID)) {
            UserID = "0";
        } else {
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
        if (TextUtils.isEmpty(UserID)) {
            UserID = "0";
        } else {
            UserID = "0" + String.valueOf(GwNumUtils.INSTANCE.parseInt(UserID) & (0x7fffffff));
        }
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append("LoginResult{");
        sb.append("UserID='").append(UserID).append('\'');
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


}
