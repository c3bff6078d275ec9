package com.landalia.database_shared.olddb.message;

import java.io.Serializable;

/**
 * A text message a device sent to the account (message table); msgFlag identifies it when the
 * device later reports its state.
 */
public class Message implements Serializable {
    public int id;
    public String fromId;
    public String toId;
    public String msg;
    public String msgTime;
    public String activeUser;
    public String msgState;
    public String msgFlag;
}
