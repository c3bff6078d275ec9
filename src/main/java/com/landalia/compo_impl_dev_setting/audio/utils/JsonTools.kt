/*
 * Converts objects to and from JSON with Gson and checks whether a JsonReader's input is well
 * formed. entityToJson, jsonToEntity and jsonToEntityWithType share one Gson kept in mGson,
 * created on first use with HTML escaping disabled. The other two serializers build a new Gson on
 * every call. Syntax errors while parsing are logged and turned into null.
 */
package com.landalia.compo_impl_dev_setting.audio.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.raltara.loglibs.RaltaraLogUtils
import java.io.EOFException
import java.lang.reflect.Type

class JsonTools {

    companion object {

        private const val TAG = "JsonTools"

        /**
         * Created lazily by whichever shared-instance method runs first; every creator uses the
         * same settings, so the order of first use does not change the output.
         */
        private var mGson: Gson? = null

        fun entityToJson(data: Any?): String? {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            return mGson?.toJson(data)
        }

        fun entityToJsonDisableEscaping(data: Any?): String? {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            return gson.toJson(data)
        }

        /**
         * 将实体类data转为json字符串
         */
        fun entityWithoutExposeToJson(data: Any?): String? {
            // Only fields marked with Gson's @Expose are written, and unlike the other serializers
            // HTML escaping stays on.
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            return gson.toJson(data)
        }


        /**
         * 根据JsonToken的类型进行解析，如果在解析过程中遇到MalformedJsonException或EOFException，则认为不是一个合法的JSON
         */
        fun isJsonValid(jsonReader: JsonReader): Boolean {
            try {
                // The loop consumes each token and stops at END_DOCUMENT, so a complete document
                // falls through to return true. For [1,true], BEGIN_ARRAY, NUMBER, BOOLEAN and
                // END_ARRAY are consumed in turn, giving true. For {"a": peek finds the input
                // ending after the name and throws EOFException, giving false. The reader is left
                // consumed.
                var token: JsonToken?
                while (jsonReader.peek().also { token = it } != null && token !== JsonToken.END_DOCUMENT) {
                    when (token) {
                        JsonToken.BEGIN_ARRAY -> jsonReader.beginArray()
                        JsonToken.END_ARRAY -> jsonReader.endArray()
                        JsonToken.BEGIN_OBJECT -> jsonReader.beginObject()
                        JsonToken.END_OBJECT -> jsonReader.endObject()
                        JsonToken.NAME -> jsonReader.nextName()
                        JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN, JsonToken.NULL -> jsonReader.skipValue()
                        JsonToken.END_DOCUMENT -> return true
                        else -> return false
                    }
                }
            } catch (e: MalformedJsonException) {
                return false
            } catch (e: EOFException) {
                return false
            }
            return true
        }

        fun <T> jsonToEntity(jsonData: String?, type: Class<T>?): T? {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            // Only JsonSyntaxException is caught here, so other exceptions from Gson reach the
            // caller.
            try {
                return mGson?.fromJson(jsonData, type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "jsonToEntity : " + e.message)
            }
            return null;
        }

        fun <T> jsonToEntityWithType(jsonData: String?, type: Type): T? {
            if (mGson == null) {
                mGson = GsonBuilder().disableHtmlEscaping().create()
            }
            try {
                return mGson?.fromJson(jsonData, type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "jsonToEntityWithType : " + e.message)
            }
            return null;
        }
    }
}
