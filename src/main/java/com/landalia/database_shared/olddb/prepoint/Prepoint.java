package com.landalia.database_shared.olddb.prepoint;

import java.io.Serializable;

/**
 * The names a user gave the five preset positions of a device (prepoint table).
 */
public class Prepoint implements Serializable {
    public int id;
    public String deviceId;
    public String activeUser;
    public String nickname0 = "";
    public String nickname1 = "";
    public String nickname2 = "";
    public String nickname3 = "";
    public String nickname4 = "";

    /** The name of preset i (0 to 4). */
    public String getName(int i) {
        return new String[]{nickname0, nickname1, nickname2, nickname3, nickname4}[i];
    }
}
