/*
 * Firebase Cloud Messaging channel for the push framework, used through one shared instance.
 * Registration goes ahead only when Google Play services report success. It delivers the FCM
 * token, or a phone-unsupported error, to the stored listener. parsePushExtrasData flattens an
 * incoming push intent into a JSON string, using either the push_type/content/push_data keys or a
 * lone DophiGoBase extra.
 */
package com.landalia.lib_gpush.channel

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.process_utils.ProcessUtils
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.listener.IGPushRegisterListener
import com.prinodex.lib_gpush.manager.AGPushBrandMgr
import com.prinodex.lib_gpush.utils.PushErrorUtils

class FcmPushMgr : AGPushBrandMgr() {

    companion object {

        private const val TAG: String = "FcmPushMgr"

        /**
         * The first three keys form one payload shape; DOPHIGO_PUSH_DATA forms the other.
         */
        private const val PUSH_TYPE = "push_type"
        private const val PUSH_CONTENT = "content"
        private const val PUSH_DATA = "push_data"
        private const val DOPHIGO_PUSH_DATA = "DophiGoBase"

        @JvmStatic
        fun getInstance(): FcmPushMgr = InstanceHelper.getInstance()
    }

    private fun isSupportGoogleService(context: Context): Boolean {
        val api = GoogleApiAvailabilityLight.getInstance()
        return (api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
    }

    override fun parsePushExtrasData(intent: Intent): String {
        // Null extras and unmatched bundles both fall through to the empty-string return.
        intent.extras?.let { bundle ->
            if (bundle.containsKey(PUSH_TYPE)&&(bundle.containsKey(PUSH_CONTENT)||bundle.containsKey(PUSH_DATA))) {
                // All three keys are put into the map even if the bundle lacks one; e.g. push_type
                // with content alone qualifies.
                val jsonString = bundle.run {
                    mutableMapOf<String?, String?>().apply {
                        put(PUSH_TYPE, getString(PUSH_TYPE))
                        put(PUSH_CONTENT, getString(PUSH_CONTENT))
                        put(PUSH_DATA, getString(PUSH_DATA))
                    }
                }.let {
                    Gson().toJson(it)
                }
                return jsonString
            } else if(bundle.containsKey(DOPHIGO_PUSH_DATA)){
                return bundle.run {
                    mutableMapOf<String?, String?>().apply {
                        put(DOPHIGO_PUSH_DATA, getString(DOPHIGO_PUSH_DATA))
                    }
                }.let {
                    Gson().toJson(it)
                }
            } else {
                RaltaraLogUtils.e(TAG, "bundle has no $PUSH_TYPE or $PUSH_CONTENT")
            }
        }

        return ""
    }

    override fun registerPushServer(
        context: Context,
        listener: IGPushRegisterListener,
        agreePrivacyStatement: Boolean
    ) {
        // Stored first because both the failure branch and the later token callback read the
        // field.
        mRegisterListener = listener
        RaltaraLogUtils.i(TAG, "processName = ${ProcessUtils.getProcessName()}")

        if (isSupportGoogleService(context)) {
            // 初始化
            val app = FirebaseApp.initializeApp(context)
            RaltaraLogUtils.i(TAG, "app = $app")

            // The token arrives asynchronously. A failed task is only logged, so the listener then
            // gets neither success nor failure.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    RaltaraLogUtils.e(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // 取得新的 FCM token
                val token = task.result
                RaltaraLogUtils.i(TAG, "registerPushServer: token = $token")
                // The field is read at completion time, so unRegisterPushServer beforehand drops
                // this callback.
                mRegisterListener?.onSuccess(PushChannel.BRAND_FCM, token)
            }
        } else {
            RaltaraLogUtils.e(TAG, "google service unsupported")
            mRegisterListener?.onFailure(
                PushChannel.BRAND_FCM,
                PushErrorUtils.PushError.PHONE_UNSUPPORTED.errCode,
                PushErrorUtils.PushError.PHONE_UNSUPPORTED.errStr
            )
        }
    }

    /**
     * Only clears the listener; no Firebase call is made.
     */
    override fun unRegisterPushServer(context: Context?) {
        mRegisterListener = null
    }

    override fun clearBadgeNumber(context: Context) {
    }

    /**
     * Holds the one instance, created when InstanceHelper is first accessed.
     */
    object InstanceHelper {
        private val instance = FcmPushMgr()

        fun getInstance(): FcmPushMgr {
            return instance
        }
    }
}
