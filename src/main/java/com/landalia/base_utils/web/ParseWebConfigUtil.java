package com.landalia.base_utils.web;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the web debug settings, kept as "key,value&key,value&" text.
 */
public class ParseWebConfigUtil {

    /** The pairs in their order; a later key wins. Never null. */
    public static Map<String, String> parseValue(String config) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(config)) {
            return map;
        }
        for (String pair : config.split("&")) {
            int comma = pair.indexOf(',');
            if (comma <= 0) {
                continue;
            }
            map.put(pair.substring(0, comma), pair.substring(comma + 1));
        }
        return map;
    }
}
