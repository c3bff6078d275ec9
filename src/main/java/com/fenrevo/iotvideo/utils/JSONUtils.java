/*
 * Parses JSON into an instance of the given class with one shared Gson.
 */
package com.fenrevo.iotvideo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T JsonToEntity(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
