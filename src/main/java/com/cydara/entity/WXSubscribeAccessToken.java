package com.cydara.entity;

/**
 * WeChat subscription message token answer.
 */
public class WXSubscribeAccessToken {
    public String access_token;
    public int expires_in;
}
