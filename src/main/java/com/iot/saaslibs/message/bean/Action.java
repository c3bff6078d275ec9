/*
 * Describes the action section of a device model as Gson maps it from JSON, with one field per
 * action entry. Every entry is a small wrapper whose "stVal" key carries the payload beside an int
 * "t". ActionIntValue carries an int payload and ActionStrValue a string one. Only ActionStrValue
 * adds logic: a check for whether a version string is present. Keys absent from the JSON leave
 * their fields null, so readers must null-check each entry before use.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class Action {

    @SerializedName("_otaVersion")
    public ActionStrValue otaVersion;

    @SerializedName("_otaUpgrade")
    public ActionIntValue otaUpgrade;

    /**
     * On reading, Gson accepts either "formatTFCard" or "formatTF" for this entry; on writing it
     * emits "formatTFCard".
     */
    @SerializedName(value = "formatTFCard", alternate = {"formatTF"})
    public ActionIntValue formatTF;

    @SerializedName("whiteLightCtrl")
    public ActionIntValue whiteLightCtrl;

    @SerializedName("ptzCheck")
    public ActionIntValue ptzCheck;

    @SerializedName("ptzCheck2")
    public ActionIntValue ptzCheck2;

    @SerializedName("ptzCruise")
    public ActionIntValue ptzCruise;

    @SerializedName("expelCtl")
    public ActionIntValue expelCtl;

    @SerializedName("rebootDev")
    public ActionIntValue rebootDev;

    @SerializedName("appNotifyReset")
    public ActionIntValue appNotifyReset;

    @SerializedName("cameraOnEn")
    public ActionIntValue cameraOnEn;

    @Override
    public String toString() {
        return "Action{" +
                "otaVersion=" + otaVersion +
                ", otaUpgrade=" + otaUpgrade +
                ", formatTF=" + formatTF +
                ", whiteLightCtrl=" + whiteLightCtrl +
                ", ptzCheck=" + ptzCheck +
                ", ptzCheck2=" + ptzCheck2 +
                ", ptzCruise=" + ptzCruise +
                ", expelCtl=" + expelCtl +
                ", rebootDev=" + rebootDev +
                ", appNotifyReset=" + appNotifyReset +
                ", cameraOnEn=" + cameraOnEn +
                '}';
    }

    public static class ActionIntValue {

        @SerializedName("t")
        public int t;
        /**
         * The payload key "stVal" maps here; if it is missing the field stays 0, which cannot be
         * told apart from an explicit 0.
         */
        @SerializedName("stVal")
        public int intVal;

        @Override
        public String toString() {
            return "ActionIntValue{" +
                    "intVal=" + intVal +
                    ", t=" + t +
                    '}';
        }
    }

    public static class ActionStrValue {

        @SerializedName("t")
        public int t;
        @SerializedName("stVal")
        public String newVersion;

        /**
         * Returns true only when newVersion is non-null and not empty: null gives false, "" gives
         * false, "2.1.0" gives true.
         */
        public boolean getHasNewVersion() {
            if (newVersion != null) {
                return !newVersion.equals("");
            }
            return false;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        @Override
        public String toString() {
            return "ActionStrValue{" +
                    "newVersion='" + newVersion + '\'' +
                    ", t=" + t +
                    '}';
        }
    }

}
