/*
 * Holds the fields of the token answer, named after its keys. expires_in stays 0 when the answer
 * omits it.
 */
package com.cydara.entity;

/**
 * WeChat OAuth token answer.
 */
public class WXAccessAndRefreshToken {
    public String access_token;
    public String refresh_token;
    public String openid;
    public String unionid;
    public int expires_in;
}
