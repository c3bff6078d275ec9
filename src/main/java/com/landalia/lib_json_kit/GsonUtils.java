/*
 * Converts between JSON text and objects through one shared Gson, and turns a JSON object into
 * nested maps, lists and plain values. Each method returns null for null or empty input, and parse
 * errors are logged and also give null, so a caller cannot tell bad JSON from no JSON.
 */
package com.landalia.lib_json_kit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.raltara.loglibs.RaltaraLogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static JSON helpers on one shared Gson. Parse failures are logged and give null.
 */
public class GsonUtils {
    private static final String TAG = "GsonUtils";
    private static final Gson GSON = new Gson();

    public static String entity2Json(Object entity) {
        // A null entity gives null rather than the text "null".
        if (entity == null) {
            return null;
        }
        return GSON.toJson(entity);
    }

    public static <T> T jsonToEntity(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "jsonToEntity exception:" + e.getMessage());
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return jsonToEntity(json, clazz);
    }

    /**
     * Numbers without a fraction come back as Integer (or Long when they do not fit), others as
     * Double; objects as maps and arrays as lists.
     */
    public static HashMap<String, Object> jsonToMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // A top-level array or primitive, such as "[1,2]" or "5", is not a map and gives null.
            if (!element.isJsonObject()) {
                return null;
            }
            return toMap(element.getAsJsonObject());
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "jsonToMap exception:" + e.getMessage());
            return null;
        }
    }

    private static HashMap<String, Object> toMap(JsonObject object) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        // A JSON null becomes a null value; its key stays in the map.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // A number counts as whole when it has no fraction digits or only zeros after the
            // point: "3.00" has scale 2 but strips to 3, giving 3; "2.50" strips to 2.5, scale 1,
            // giving 2.5 as a Double; "1e3" has scale -3, giving 1000.
            if (number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
                long value = number.longValue();
                // Whole values in the int range come back as Integer, larger ones such as
                // 3000000000 as Long.
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            }
            return number.doubleValue();
        }
        return primitive.getAsString();
    }
}
