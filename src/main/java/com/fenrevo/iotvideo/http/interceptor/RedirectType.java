/*
 * Targets passed to IIoTVideoAbility.onRedirectRequest to ask the host for an address.
 */
package com.fenrevo.iotvideo.http.interceptor;

/**
 * 自定义header对应的转发目标
 */
public enum RedirectType {
    THIRD_LOGIN,
    CUSTOM_SERVER,
    SAAS_VAS
}
