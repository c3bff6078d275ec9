/*
 * Gson-mapped model of a device's action properties, where each field binds to a JSON key through
 * @SerializedName. The nested value classes read their value from "stVal" and a time value from
 * "t". ActionIntValue carries an int, ActionStrValue carries a version string plus check state set
 * on the client, and ZoomFocusA carries a zoom or focus command made of an action type string and
 * the current zoom. The int constants give off and on codes, and the ZoomFocusA strings name the
 * action types. The toString methods only build debug text.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.t_saas.bean.action.CameraOn;

public class Action implements IJsonEntity {

    /**
     * Off is 1 and on is 2 for both the expel and the laser codes, so the same numbers mean
     * different things depending on which control they go to.
     */
    public static final int EXPEL_OFF = 1;
    public static final int EXPEL_ON = 2;
    public static final int LASER_OFF = 1;
    public static final int LASER_ON = 2;
    /**
     * The leading underscore is part of the JSON key, so the JSON must say "_otaUpgrade" exactly.
     * The field can be renamed safely, but changing the annotation changes the wire format.
     */
    @SerializedName("_otaUpgrade")
    public ActionIntValue otaUpgrade;
    @SerializedName("_otaVersion")
    public ActionStrValue otaVersion;
    /**
     * Gson maps by the annotation, so the field name can differ from the key "formatTFCard"
     * without affecting parsing.
     */
    @SerializedName("formatTFCard")
    public ActionIntValue formatTF;
    @SerializedName("whiteLightCtrl")
    public ActionIntValue whiteLightCtrl;
    @SerializedName("laserCtrl")
    public ActionIntValue laserCtrl;
    @SerializedName("cameraOn")
    public CameraOn cameraOn;
    @SerializedName("expelCtrl")
    public ActionIntValue expelCtrl;
    @SerializedName("zoomFocusA")
    public ZoomFocusA zoomFocusA;
    @SerializedName("ptzCheck")
    public ActionIntValue ptzCheck;

    @Override
    public String toString() {
        return "Action{" +
                "otaVersion=" + otaVersion +
                ", otaUpgrade=" + otaUpgrade +
                ", formatTF=" + formatTF +
                ", whiteLightCtrl=" + whiteLightCtrl +
                ", laserCtrl=" + laserCtrl +
                ", expelCtrl=" + expelCtrl +
                ", zoomFocusA=" + zoomFocusA +
                '}';
    }

    public static class ZoomFocusA implements IJsonEntity {
        /**
         * Action type strings for ZoomFocus.actionType, one for each mix of zoom or focus, add or
         * reduce, and dn or up.
         */
        public static final String TYPE_FOCUS_ADD_DN = "focus_add_dn";
        public static final String TYPE_FOCUS_ADD_UP = "focus_add_up";
        public static final String TYPE_FOCUS_REDUCE_DN = "focus_reduce_dn";
        public static final String TYPE_FOCUS_REDUCE_UP = "focus_reduce_up";
        public static final String TYPE_ZOOM_ADD_DN = "zoom_add_dn";
        public static final String TYPE_ZOOM_ADD_UP = "zoom_add_up";
        public static final String TYPE_ZOOM_REDUCE_DN = "zoom_reduce_dn";
        public static final String TYPE_ZOOM_REDUCE_UP = "zoom_reduce_up";
        /**
         * Here "stVal" holds a nested object, while in ActionIntValue the same key holds a
         * primitive int.
         */
        @SerializedName("stVal")
        public ZoomFocus zoomFocus;
        /**
         * Declared as a long, while ActionIntValue reads the same "t" key into an int.
         */
        @SerializedName("t")
        public long time;

        public static class ZoomFocus implements IJsonEntity {

            /**
             * Holds one of the TYPE_* strings above, but Gson accepts any string, so the value is
             * not checked.
             */
            @SerializedName("actionType")
            public String actionType;
            @SerializedName("currentZoom")
            public float currentZoom;

            @Override
            public String toString() {
                return "ZoomFocus{" +
                        "actionType='" + actionType + '\'' +
                        ", currentZoom=" + currentZoom +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "ZoomFocusA{" +
                    "zoomFocus=" + zoomFocus +
                    ", time=" + time +
                    '}';
        }
    }

    public static class ActionIntValue implements IJsonEntity {
        @SerializedName("stVal")
        public int intVal;
        @SerializedName("t")
        public int time;

        @Override
        public String toString() {
            return "ActionIntValue{" +
                    "intVal='" + intVal + '\'' +
                    ", t=" + time +
                    '}';
        }
    }

    /**
     * Only version and t have annotations. Gson maps isHaveCheckVersion and newVersion under their
     * own field names, and they keep false and null when those keys are absent.
     */
    public static class ActionStrValue implements IJsonEntity {
        @SerializedName("stVal")
        public String version;
        @SerializedName("t")
        public int t;

        public boolean isHaveCheckVersion;
        public String newVersion;

        /**
         * Gives false for a null version or an empty string, and true for any other string.
         */
        public boolean getHasNewVersion() {
            if (version != null) {
                return !version.equals("");
            }
            return false;
        }

        /**
         * Sets the flag even when newVersion is null, so isHaveCheckVersion records that a check
         * ran, not that a version was found.
         */
        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
            isHaveCheckVersion = true;
        }

        @Override
        public String toString() {
            return "ActionStrValue{" +
                    "newVersion='" + version + '\'' +
                    ", t=" + t +
                    '}';
        }
    }
}
