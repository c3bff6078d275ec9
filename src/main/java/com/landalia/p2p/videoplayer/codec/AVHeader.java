/*
 * A mutable bag of stream parameters keyed by name over a HashMap. Getters check the stored type
 * instead of casting, so a long read with getInteger narrows through intValue and a number read
 * with getString gives null. copy merges another header in, overwriting equal keys, and getMap
 * returns the live map, so changes made through it change the header.
 */
package com.landalia.p2p.videoplayer.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * 音视频流头信息：以键值保存编码、采样率、位宽、声道等参数，例如 "audio-sample-rate"
 */
public class AVHeader {
    private final Map<String, Object> map = new HashMap<>();

    public boolean containsKey(String name) {
        return map.containsKey(name);
    }

    public void setInteger(String name, int value) {
        map.put(name, value);
    }

    public void setLong(String name, long value) {
        map.put(name, value);
    }

    public void setString(String name, String value) {
        map.put(name, value);
    }

    public int getInteger(String name) {
        // A missing or non-numeric key reads as 0.
        return getInteger(name, 0);
    }

    /**
     * 键不存在或不是数值时返回defaultValue
     */
    public int getInteger(String name, int defaultValue) {
        Object value = map.get(name);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String name, long defaultValue) {
        Object value = map.get(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String getString(String name) {
        Object value = map.get(name);
        return value instanceof String ? (String) value : null;
    }

    /**
     * 复制另一个头信息的全部键值，null时不变
     */
    public void copy(AVHeader other) {
        if (other != null) {
            map.putAll(other.map);
        }
    }

    public Map<String, Object> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return "AVHeader" + map;
    }
}
