/*
 * Builds and reads preset-position pass-through messages. setData appends one Data entry per
 * position id, all with the same cmd and camera id, and the list is serialized under "data" with
 * msgId beside it. Each entry also has a ret field, which the constructor does not set and which
 * stays 0 unless it is read from JSON.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.ArrayList;
import java.util.List;

public class PenetratePreset extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private List<Data> presetList;

    @SerializedName(value = "msgId")
    public int msgId;

    public PenetratePreset(int type) {
        super(type);
    }

    /**
     * These are cmd values for setData. For example, setData(TYPE_ADD, new int[]{3, 5}, 0)
     * produces two entries with cmd 1 and idx 3 and 5.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_SHAKE = 2;

    /**
     * Returns the stored list itself, which is null until setData runs or JSON supplies it.
     */
    public List<Data> getData() {
        return presetList;
    }

    /**
     * Appends and never clears: calling it with {1, 2} and then with {3} leaves three entries,
     * each with the cmd of its own call. An empty array still creates the list, so "data"
     * serializes as [] instead of being left out.
     */
    public void setData(int cmd, int[] positionIds, int camId) {
        if (presetList == null) {
            presetList = new ArrayList<>();
        }
        for (int position : positionIds) {
            Data data = new Data(cmd, position, camId);
            presetList.add(data);
        }
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public static class Data implements IJsonEntity {
        @SerializedName(value = "cmd")
        private int cmd;

        @SerializedName(value = "idx")
        private int positionId;

        @SerializedName(value = "ret")
        public int ret;
        @SerializedName(value = "camId")
        public int camId;

        public Data(int cmd, int positionId, int camId) {
            this.cmd = cmd;
            this.camId = camId;
            this.positionId = positionId;
        }

        public int getPositionId() {
            return positionId;
        }

        /**
         * camId is left out of this text.
         */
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
