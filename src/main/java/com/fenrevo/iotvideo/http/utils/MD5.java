/*
 * Uppercase form of HttpUtils.md5; null input gives an empty string.
 */
package com.fenrevo.iotvideo.http.utils;

/**
 * MD5摘要，结果为大写十六进制
 */
public class MD5 {
    public String getMD5ofStr(String text) {
        return HttpUtils.md5(text).toUpperCase();
    }
}
