package com.cydara.utils;

/**
 * A server error code ending a request; the message is the code itself.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
