/*
 * Receives push messages from the push component and forwards them to the IoT api together with a
 * JSON copy of their extras. It also re-runs the push handler's login step whenever the main
 * activity resumes while the user is logged in. The object adds itself as a main-activity listener
 * on first access. The Bundle.toJson extension and putJsonString turn the message bundle into a
 * JSON string, parsing text values that look like JSON so they nest as objects instead of staying
 * quoted strings.
 */
package com.peldania.component_iotapi_plugin.kits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gw.component_push.api.interfaces.INotifyServer
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.PushNotification
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelPushMsgHandlerComponent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.MainActivityLifecycleListener
import org.json.JSONArray
import org.json.JSONObject

object PushNotifyConsumer: INotifyServer, MainActivityLifecycleListener {

    const val KEY_PUSH_NOTIFY_TITLE = "key_push_notify_title"
    const val KEY_PUSH_NOTIFY_CONTENT = "key_push_notify_content"
    private const val TAG = "PushNotifyConsumer"

    init {
        ActivityLifecycleManager.addMainActivityLifecycleListener(this)
    }

    /**
     * The intent and the JSON text come from the same bundle. The intent keeps the raw extras and
     * adds title and content under the two keys above, which overwrite any bundle extras that
     * share those names.
     */
    override fun notifyReceiver(channel: String, msg: Bundle, title: String, content: String) {
        val msgContent = msg.toJson()
        RaltaraLogUtils.i(TAG, "notifyReceiver channel:$channel, msg:$msg title:$title content:$content msgContent:$msgContent")
        val intent = Intent().apply {
            putExtras(msg)

            putExtra(KEY_PUSH_NOTIFY_TITLE, title)
            putExtra(KEY_PUSH_NOTIFY_CONTENT, content)
        }
        GWIoT.receivePushNotification(PushNotification(intent, msgContent))
    }

    override fun onMainActivityResumed(activity: Activity) {
        val text = "onMainActivityResumed, isLogin:${GWIoT.isLogin}"
        RaltaraLogUtils.i(TAG, text)
        // Comparing with true skips both false and a value that is still null.
        if (GWIoT.isLogin.value == true) {
            JalvovelPushMsgHandlerComponent.onLoginSuccess()
        }
    }

    override fun onNotifyMsgClick(channel: String, msg: String) {
        RaltaraLogUtils.i(TAG, "onNotifyMsgClick channel:$channel, msg:$msg")
    }

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onMainActivityDestroyed(activity: Activity) {
    }
    
    fun putJsonString(value: String): Any? {
        try {
            val trimmedStr = value.trim()
            // Example: "  [1,2] " becomes a JSONArray, "\"hi\"" becomes hi, and "abc" is returned
            // untrimmed.
            return when {
                trimmedStr.startsWith("{") -> JSONObject(trimmedStr)
                trimmedStr.startsWith("[") -> JSONArray(trimmedStr)
                trimmedStr.startsWith("\"") && trimmedStr.endsWith("\"") -> trimmedStr.substring(1, trimmedStr.length - 1)
                else -> value
            }
        } catch (e: Exception) {
            // Malformed JSON ends up here, and so does a lone quote character, whose substring(1,
            // 0) is out of range; both fall through to return the original value.
            RaltaraLogUtils.e(TAG, "putJsonString exception:$e")
        }
        return value
    }

    fun Bundle.toJson(): String {
        val json = JSONObject()
        for (key in keySet()) {
            var value: Any? = null
            try {
                value = get(key)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "toJson exception:$e")
            }
            value = when {
                // A nested bundle is stored as its JSON text, so it appears as an escaped string
                // inside the outer object, not as a nested object.
                value is Bundle -> value.toJson()
                value is Number
                        || value is Boolean -> value
                value is String -> putJsonString(value)
                // Keeps the key in the output as an explicit null; a value whose read threw also
                // lands here.
                value == null -> JSONObject.NULL
                else -> value.toString()
            }
            json.put(key, value)
        }
        return json.toString()
    }
}
