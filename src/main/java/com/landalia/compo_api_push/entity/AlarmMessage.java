/*
 * Holds an alarm's id and type, a support flag, a group and item number, and main and sub types.
 * The constructor fills the first five; mainType and subType are set only through their setters.
 */
package com.landalia.compo_api_push.entity;

import java.io.Serializable;

/**
 * 报警消息：报警设备ID、报警类型，以及防区报警的防区组与防区号
 */
public class AlarmMessage implements Serializable {

    private String alarmId;
    private int alarmType;
    private boolean support;
    private int group;
    private int item;
    private int mainType;
    private int subType;

    /**
     * Leaves every field at its default: a null id, zero numbers and false for support.
     */
    public AlarmMessage() {
    }

    /**
     * mainType and subType are not set here and stay 0 until their setters run.
     */
    public AlarmMessage(String alarmId, int alarmType, boolean support, int group, int item) {
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.support = support;
        this.group = group;
        this.item = item;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    @Override
    public String toString() {
        // support, mainType and subType are left out, so two messages that print the same can
        // still differ.
        return "AlarmMessage{alarmId=" + alarmId + ", alarmType=" + alarmType + ", group=" + group + ", item=" + item + "}";
    }
}
