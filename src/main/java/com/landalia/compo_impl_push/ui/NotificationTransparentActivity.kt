/*
 * Shows alarm pushes as full-screen notifications whose target is this transparent activity, which
 * then hands the alarm to the regular push routing. sendNotification packs the device id, alarm
 * type, time and id into a Bundle under the private KEY_ constants. It passes that Bundle, with
 * this class, to the notification API. When the activity starts, onParseParams reads the same keys
 * back, calls PushApiImpl to open the matching screen and finishes itself.
 */
package com.landalia.compo_impl_push.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_push.api.INotificationManagerApi
import com.landalia.compo_impl_push.R_2
import com.landalia.compo_impl_push.databinding.ActivityTransparentBinding
import com.landalia.compo_impl_push.impl.PushApiImpl
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlin.jvm.JvmStatic

/**
 * <pre>
 *     @description: 发送告警通知的透明Activity
 * </pre>
 */
class NotificationTransparentActivity :
    ABaseMVVMDBActivity<ActivityTransparentBinding, TransparentVM>() {
    companion object {
        const val TAG = "NotificationTransparentActivity"
        private const val KEY_DEVICE_ID = "key_device_id"
        private const val KEY_ALARM_TYPE = "key_alarm_type"
        private const val KEY_ALARM_TIME = "key_alarm_time"
        private const val KEY_ALARM_ID = "key_alarm_id"

        @JvmStatic
        fun sendNotification(
            title: String,
            deviceId: String,
            alarmType: Int,
            alarmTime: Long,
            alarmId: String?
        ) {
            RaltaraLogUtils.i(
                TAG,
                "sendNotification: title=$title, deviceId=$deviceId, alarmType=$alarmType, alarmTime=$alarmTime, alarmId=$alarmId"
            )
            val extras = Bundle()
            extras.putString(KEY_DEVICE_ID, deviceId)
            extras.putInt(KEY_ALARM_TYPE, alarmType)
            extras.putLong(KEY_ALARM_TIME, alarmTime)
            extras.putString(KEY_ALARM_ID, alarmId)
            // If the mediator has no INotificationManagerApi registered, the ?. call is skipped
            // and no notification is posted.
            GwCompoMediator.getInstance()
                .getCompoApi(INotificationManagerApi::class.java)?.sendNotificationFullScreen(
                    NotificationTransparentActivity::class.java,
                    title,
                    AppEnv.APP.resources.getString(com.landalia.res_shared.R_2.string.AA2035),
                    com.landalia.res_shared.R_2.drawable.icon_login_logo,
                    extras
                )
        }
    }

    override fun getLayoutId(): Int {
        return R_2.layout.activity_transparent
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast: callers get TransparentVM's class whatever T they request.
        return TransparentVM::class.java as Class<T>
    }

    override fun initView() {}

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        intent.extras?.let {
            val deviceId = it.getString(KEY_DEVICE_ID)
            // Bundle getInt and getLong return 0 when a key is absent, so a missing type or time
            // reaches the router as 0.
            val alarmType = it.getInt(KEY_ALARM_TYPE)
            val alarmTime = it.getLong(KEY_ALARM_TIME)
            val alarmId = it.getString(KEY_ALARM_ID)
            RaltaraLogUtils.i(
                TAG,
                "onParseParams: deviceId=$deviceId, alarmType=$alarmType, alarmTime=$alarmTime, alarmId=$alarmId"
            )
            PushApiImpl().goToDifferentActivityByPush(deviceId, alarmType, alarmTime, alarmId)
            // Finishing right after routing keeps the empty transparent screen from staying on the
            // back stack.
            finish()
        }
    }
}
