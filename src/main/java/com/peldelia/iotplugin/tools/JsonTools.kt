/*
 * Wraps Gson and org.json for several jobs: turning objects into JSON, parsing JSON into entities,
 * validating a JSON stream, replacing values by key across a JSON tree, and splitting a response
 * into code, data and msg. entityToJson, jsonToEntity and jsonToEntityWithType share one Gson held
 * in mGson, built on first use with HTML escaping disabled. The other serializers build a fresh
 * Gson on every call. Parse errors are logged and returned as null or as a default entity.
 */
package com.peldelia.iotplugin.tools

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.BasicEntity
import org.json.JSONObject
import java.io.EOFException
import java.lang.reflect.Type

class JsonTools {
    companion object {
        private const val TAG = "JsonTools"
        /**
         * Created lazily by whichever of entityToJson, jsonToEntity or jsonToEntityWithType runs
         * first, then reused by all three.
         */
        private var mGson: Gson? = null


        fun entityToJson(data: Any?): String {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            return mGson!!.toJson(data)
        }


        fun entityToJsonDisableEscaping(data: Any?): String {
            // Same settings as entityToJson, but it builds a new Gson on each call instead of
            // using mGson.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            return gson.toJson(data)
        }

        /**
         *  只序列化带 @Expose 注解的字段为 Json
         *
         * @param data Any?
         * @return String?
         */
        fun entityWithoutExposeToJson(data: Any?): String? {
            // Fields without @Expose are dropped, so an object with no @Expose fields serializes
            // to {}.
            val gson = GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
            return gson.toJson(data)
        }

        /**
         * jsonString 是否有效
         *
         * @param jsonReader JsonReader
         * @return Boolean
         */
        fun isJsonValid(jsonReader: JsonReader): Boolean {
            // Walks the reader token by token, stepping into and out of arrays and objects and
            // skipping scalar values. It returns true only on reaching END_DOCUMENT, and false on
            // malformed input or a stream that ends early. The reader is consumed by this walk, so
            // it cannot be reused for parsing afterwards.
            try {
                var loop = true
                while (loop) {
                    when (jsonReader.peek()) {
                        null, JsonToken.END_DOCUMENT -> {
                            return true
                        }
                        JsonToken.BEGIN_ARRAY -> {
                            jsonReader.beginArray()
                        }
                        JsonToken.END_ARRAY -> {
                            jsonReader.endArray()
                        }
                        JsonToken.BEGIN_OBJECT -> {
                            jsonReader.beginObject()
                        }
                        JsonToken.END_OBJECT -> {
                            jsonReader.endObject()
                        }
                        JsonToken.NAME -> {
                            jsonReader.nextName()
                        }
                        JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN, JsonToken.NULL -> {
                            jsonReader.skipValue()
                        }
                        else -> {
                            // Any other token ends the loop, and the input is reported as invalid.
                            loop = false
                        }
                    }
                }
                return false
            } catch (ignored: MalformedJsonException) {
                return false
            } catch (ignored: EOFException) {
                //no-op
            }
            // Reached after an EOFException, meaning the input ended before the document was
            // complete.
            return false
        }

        /**
         *  Json 转实体对象
         *
         * @param jsonData String?
         * @param type Class<T>?
         * @return T?
         */
        fun <T> jsonToEntity(jsonData: String?, type: Class<T>?): T? {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            try {
                // Only JsonSyntaxException is caught and turned into null; other exceptions from
                // Gson reach the caller.
                return mGson?.fromJson(jsonData, type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "jsonToEntity : ${e.message}")
                return null
            }
        }

        /**
         *  Json 转实体对象
         *
         * @param jsonData String?
         * @param type Type
         * @return T?
         */
        fun <T> jsonToEntityWithType(jsonData: String?, type: Type): T? {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            try {
                // Takes a java.lang.reflect.Type, so generic targets such as parameterized
                // collections can be parsed.
                return mGson?.fromJson(jsonData, type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "jsonToEntityWithType : ${e.message}")
                return null
            }
        }

        /**
         * Returns a rebuilt copy of arrays and objects in which every property, at any depth,
         * whose key is in map gets the mapped string. For example, {"a":{"b":1}} with map b to "x"
         * gives {"a":{"b":"x"}}. Primitives and JSON null come back as they are, and an empty map
         * returns the input untouched.
         */
        fun replaceJsonNode(jsonElement: JsonElement,map: Map<String, String>): JsonElement {
            if (map.isEmpty()) {
                return jsonElement
            }
            when {
                jsonElement.isJsonPrimitive -> {
                    return jsonElement
                }
                jsonElement.isJsonArray -> {
                    val array = jsonElement.asJsonArray

                    val newArray = JsonArray()
                    array.forEach {
                        newArray.add(replaceJsonNode(it,map))
                    }
                    return newArray
                }
                jsonElement.isJsonObject -> {
                    val jsonObject = jsonElement.asJsonObject
                    // 创建新对象
                    val newJsonObject = JsonObject()
                    // 遍历对象，获取key 如果key包含在需要替换的列表中，则替换掉value

                    jsonObject.keySet().forEach { key ->
                        if (map.keys.contains(key)) {
                            // Writes the replacement into the input object itself, so the next
                            // line reads the new string. As a primitive, that string then passes
                            // through replaceJsonNode unchanged.
                            jsonObject.addProperty(key, map[key])
                        }
                        val value = jsonObject.get(key)
                        newJsonObject.add(key, replaceJsonNode(value,map))
                    }
                    return newJsonObject
                }
                else -> {
                    return jsonElement
                }
            }
        }


        /**
         * Reads code, data and msg with org.json. A missing key gives -1, an empty data string, or
         * an empty msg. Any parse error is logged, and the entity is returned as it stood when the
         * error occurred.
         */
        fun <T> analysisJson(jsonText: String): BasicEntity<T> {
            val entity = BasicEntity<T>()
            try {
                val json = JSONObject(jsonText)
                val dataStr = if (json.has("data")) json.getString("data") else ""
                val code = if (json.has("code")) json.getInt("code") else -1
                val msg = if (json.has("msg")) json.getString("msg") else ""
                entity.apply {
                    this.code = code
                    // Whatever T is, the value stored is the data text as a String.
                    this.data = dataStr as T
                    this.msg = msg
                }
            } catch (e: Exception) {
                RaltaraLogUtils.i(TAG, "analysisJson error ${e.message}")
            }
            return entity
        }
    }
}
