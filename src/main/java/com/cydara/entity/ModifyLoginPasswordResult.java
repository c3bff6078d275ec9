package com.cydara.entity;

/**
 * Answer of a password change, carrying the new session.
 */
public class ModifyLoginPasswordResult extends HttpResult {
    public String SessionID;

    public String getSessionID() {
        return SessionID;
    }
}
