/*
 * Holds a signed-in user's account data in public fields: identity, session codes, login type,
 * third-party profile details and video-platform credentials. The fields are set by one of three
 * constructors or assigned directly. The int reserve packs flag bits: setReserve turns one bit on
 * and isInitPwd reads bit 0. Because reserve starts at -1, with all bits set, isInitPwd returns
 * true until a constructor or an assignment replaces that value. toString prints most fields for
 * logging.
 */
package com.landalia.compo_api_account.entity;

public class Account {


    /**
     * 标准云 三数字ID
     */
    public String three_number;

    /**
     * 标准云 邮箱
     */
    public String email;

    /**
     * 标准云 电话
     */

    public String phone;

    public String sessionId;

    public String rCode1;

    public String rCode2;
    public String countryCode;

    public String logintype;

    public String wxnickname;

    public String wxheadimgurl;

    public String autoid;

    public String SessionId2;
    public String iotVideoAccessId;
    public String iotVideoAccessToken;

    /**
     * Holds the flag bits. The value -1 sets every bit, so each flag reads as on until it is
     * replaced, and the eight-argument constructor leaves it at -1.
     */
    public int reserve = -1;


    /**
     * 昵称
     */
    public String nickName;

    /**
     * 是否验证电子邮件
     */
    public String emailValided;


    /**
     * IoTVideo专用三元组属性
     */
    public String accessKey;
    public String terminalId;
    public int expireTime;

    /**
     * IoTVideo平台提供注册区域信息
     */
    public String regRegion;

    /**
     * 用户注册地
     */
    public String region;
    // 是否已经初始化重置密码
    public boolean isInitPwd() {
        // Tests bit 0 only. For example, reserve 6 (binary 110) gives false, reserve 7 gives true,
        // and the default -1 gives true.
        return (reserve & 1) == 1;
    }

    public static final String AUTO_REGISTER = "1";//自动注册用户状态标志位字段
    public static final String NOT_AUTO_REGISTER = "0";

    /**
     * ORs bit number bit into reserve without clearing any others. For example, reserve 0 with bit
     * 2 becomes 4. On the default -1 this has no effect, because every bit is already set. Java
     * masks an int shift count to 0–31, so bit 33 sets bit 1.
     */
    public void setReserve(int bit) {
        this.reserve = ((1 << bit) | reserve);
    }

    /**
     * Leaves out terminalId and region, and prints regRegion without quotes.
     */
    @Override public String toString() {
        return "Account{" +
                "three_number='" + three_number + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", SessionId2='" + SessionId2 + '\'' +
                ", rCode1='" + rCode1 + '\'' +
                ", rCode2='" + rCode2 + '\'' +
                ", accessKey='" + accessKey + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", logintype='" + logintype + '\'' +
                ", wxnickname='" + wxnickname + '\'' +
                ", wxheadimgurl='" + wxheadimgurl + '\'' +
                ", autoid='" + autoid + '\'' +
                ", reserve=" + reserve +
                ", nickName='" + nickName + '\'' +
                ", emailValided='" + emailValided + '\'' +
                ", iotVideoAccessId='" + iotVideoAccessId + '\'' +
                ", iotVideoAccessToken='" + iotVideoAccessToken + '\'' +
                ", expireTime=" + expireTime +
                ", regRegion=" + regRegion +
                '}';
    }

    /**
     * Sets only the identity and session fields. logintype, the profile fields and region stay
     * null, and reserve stays -1.
     */
    public Account(String three_number, String email, String phone, String sessionId, String rCode1, String rCode2, String countryCode, String SessionId2) {
        this.three_number = three_number;
        this.email = email;
        this.phone = phone;
        this.sessionId = sessionId;
        this.rCode1 = rCode1;
        this.rCode2 = rCode2;
        this.countryCode = countryCode;
        this.SessionId2 = SessionId2;
    }

    /**
     * Fills every field except iotVideoAccessId, iotVideoAccessToken, accessKey, terminalId,
     * expireTime and regRegion, which keep null or 0. reserve takes the argument, so the -1
     * default does not apply here.
     */
    public Account(String three_number, String email, String phone, String sessionId, String rCode1, String rCode2, String countryCode, String logintype, String wxnickname, String wxheadimgurl, String autoid, String SessionId2, int reserve, String nickName, String emailValided, String region) {
        this.three_number = three_number;
        this.email = email;
        this.phone = phone;
        this.sessionId = sessionId;
        this.rCode1 = rCode1;
        this.rCode2 = rCode2;
        this.countryCode = countryCode;
        this.logintype = logintype;
        this.wxnickname = wxnickname;
        this.wxheadimgurl = wxheadimgurl;
        this.autoid = autoid;
        this.SessionId2 = SessionId2;
        this.reserve = reserve;
        this.nickName = nickName;
        this.emailValided = emailValided;
        this.region = region;
    }

    /**
     * Leaves every field at its default, so reserve is -1 and isInitPwd returns true.
     */
    public Account() {
    }


}
