/*
 * Builds a preset message whose "data" array holds one cmd/idx entry per position, together with a
 * "msgId"; each Data also has a "ret" field that a reply can fill.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PenetratePreset extends PenetrateBase {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_SHAKE = 2;

    @SerializedName("data")
    private List<Data> presetList;

    @SerializedName("msgId")
    public int msgId;

    public PenetratePreset(int type) {
        super(type);
    }

    public List<Data> getData() {
        return presetList;
    }

    /**
     * Creates the list on first use, then appends one entry per id, all with the same cmd, so
     * repeated calls accumulate and duplicates stay: setData(TYPE_ADD, new int[]{3, 5}) adds {cmd
     * 1, idx 3} and {cmd 1, idx 5}. An empty array still creates the list, so "data" serializes as
     * [] instead of being omitted, and a null array throws NullPointerException.
     */
    public void setData(int cmd, int positionIds[]) {
        if (presetList == null) {
            presetList = new ArrayList<>();
        }
        for (int idx : positionIds) {
            Data data = new Data(cmd, idx);
            presetList.add(data);
        }

    }

    /**
     * 设置通信信息标识
     */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public static class Data {
        @SerializedName("cmd")
        private int cmd;

        @SerializedName("idx")
        private int positionId;

        @SerializedName("ret")
        public int ret;

        public Data(int cmd, int idx) {
            this.cmd = cmd;
            this.positionId = idx;
        }

        public int getPositionId() {
            return positionId;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "cmd=" + cmd +
                    ", positionId=" + positionId +
                    ", ret=" + ret +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PenetratePreset{" +
                "presetList=" + presetList +
                '}';
    }
}
