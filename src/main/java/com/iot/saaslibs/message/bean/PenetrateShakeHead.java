/*
 * Sends a single direction value as "dir" inside "data".
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class PenetrateShakeHead extends PenetrateBase {

    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int LEFT = 0;
    public static final int DOWN = 3;

    @SerializedName("data")
    public Data data;

    public PenetrateShakeHead(int type) {
        super(type);
    }

    /**
     * Replaces data with a new wrapper on every call; the value is not checked, so anything
     * outside LEFT 0, RIGHT 1, TOP 2 and DOWN 3 is sent as is.
     */
    public void setDir(int dir) {
        this.data = new Data(dir);
    }

    public static class Data {
        @SerializedName("dir")
        public int direction;

        public Data(int direction) {
            this.direction = direction;
        }
    }
}
