/*
 * A pass-through message for moving the camera head in direction LEFT, RIGHT, TOP or DOWN, with
 * values 0 to 3. setDir creates data with the direction, and setTouchType then adds a touch code
 * to that same object.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateShakeHead extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    public Data data;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int DOWN = 3;

    public PenetrateShakeHead(int type) {
        super(type);
    }

    /**
     * Must be called before setTouchType: it replaces data, which resets touchType to 0, and
     * setTouchType on a null data throws NullPointerException.
     */
    public void setDir(int dir) {
        this.data = new Data(dir);
    }

    public void setTouchType(int touchType) {
        this.data.touchType = touchType;
    }

    public static class Data implements IJsonEntity {

        @SerializedName(value = "dir")
        public int direction;

        @SerializedName(value = "touchType")
        public int touchType;

        public Data(int direction) {
            this.direction = direction;
        }
    }

    /**
     * getType gives the int code, 0 for DOWN and 1 for UP. TouchType.DOWN is a separate thing from
     * the direction constant DOWN, which is 3.
     */
    public enum TouchType {
        DOWN(0),
        UP(1);
        private int type;

        TouchType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

}
