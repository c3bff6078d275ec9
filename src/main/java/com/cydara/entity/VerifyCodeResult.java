package com.cydara.entity;

/**
 * Answer of the account service, its payload in data.
 */
public class VerifyCodeResult extends HttpResult {
    public Object data;
}
