/*
 * Holds result codes as strings, so callers compare them with equals rather than as numbers.
 */
package com.iot.saaslibs.message.bean;

public final class HttpErrorCode {
    /**
     * 0：配网请求成功
     */
    public static final String ERROR_0 = "0";

    /**
     * 2020：该账号下有设备处于AP配网状态, 请稍后再试
     */
    public static final String ERROR_2020 = "2020";
}
