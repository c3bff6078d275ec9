/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which is not served. Called members only.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> optionMap = new HashMap<>();

    public void setInteger(String key, int value) {
        optionMap.put(key, value);
    }

    public void setString(String key, String value) {
        optionMap.put(key, value);
    }

    public Map<String, Object> getOptionMap() {
        return optionMap;
    }
}
