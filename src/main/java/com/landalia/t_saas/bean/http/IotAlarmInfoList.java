/*
 * Reply to an event-list request: the inherited code and msg, plus a data object whose list field
 * holds the IotAlarmInfo.Info entries, mapped by Gson from the JSON keys "data" and "list".
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * 事件列表的回复
 */
public class IotAlarmInfoList extends HttpResult implements Serializable {
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable, IJsonEntity {
        @SerializedName("list")
        public List<IotAlarmInfo.Info> list;
    }

    @Override
    public String toString() {
        return "IotAlarmInfoList{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
