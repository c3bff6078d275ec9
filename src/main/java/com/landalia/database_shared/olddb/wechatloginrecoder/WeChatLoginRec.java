/*
 * Holds one WeChat login record as public mutable fields; WeChatLoginRecDB copies each field to
 * and from a table column, and the database assigns the id.
 */
package com.landalia.database_shared.olddb.wechatloginrecoder;

public class WeChatLoginRec {


    public int id;
    /**
     * 登录方式
     */
    public String jwlogintype;
    /**
     * 绑定账号，微信账号
     */
    public String jwcontactid;
    /**
     * 微信唯一ID
     */
    public String unionId;
    /**
     * 邮箱绑定账号
     */
    public String jwemail;
    /**
     * 国家区号
     */
    public String jwcountrycode;
    /**
     * 手机号
     */
    public String jwphoneno;

    /**
     * 第三方注册登录，自动获取
     */
    public String jwautoid;

    /**
     * 微信头像
     */
    public String headimageurl;
    /**
     * 微信名称
     */
    public String nickname;


}
