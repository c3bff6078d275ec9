package com.landalia.database_shared.olddb.jacontact;

import java.io.Serializable;

/**
 * The NVR an account's device (gwid) is linked to: its id, sign-in and channel (jacontact table).
 */
public class JAContact implements Serializable {
    public int id;
    public String gwid;
    public String jaid;
    public String pwd;
    public String user;
    public int port;
    public String activeUser;
    public String reserve;
    public int channl;
}
