/*
 * Parses JSON text into an instance of a given class, using one shared Gson instance that is
 * created on first use.
 */
package com.landalia.p2p.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JSONUtils {
    private static Gson mGson;

    public static <T> T JsonToEntity(String json, Class<T> clazz) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
