/*
 * Converts between objects and JSON with Gson, making a new Gson instance on every call. Malformed
 * JSON is logged and turned into null instead of being thrown. The Type overload serves generic
 * targets that a Class cannot express.
 */
package com.landalia.lib_json_kit

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.raltara.loglibs.RaltaraLogUtils
import java.lang.reflect.Type

class GsonKit {


    companion object {
        private const val TAG = "GsonKit"
        /**
         * Entity To Json String
         */
        fun entityToJsonStr(entity: Any):String{

            val tarString = Gson().toJson(entity)

            return tarString
        }

        /**
         * JsonToEntity
         */
        fun <T> jsonToEntity(jsonData:String?, type: Class<T>?):T?{
            val gson = Gson()
            try {
                // Only JsonSyntaxException is caught; other exceptions from Gson reach the caller.
                return gson.fromJson<T>(jsonData, type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "JsonToEntity exception:${e.message}")
                return null
            }
        }

        fun <T> jsonToEntity(jsonData:String?,type: Type?):T?{
            val gson = Gson()
            try {
                return gson.fromJson<T>(jsonData,type)
            } catch (e: JsonSyntaxException) {
                RaltaraLogUtils.e(TAG, "JsonToEntity exception:${e.message}")
                return null
            }
        }

    }
}
