package com.gw.component_push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PushNotification
import com.gw.jalvovel.ui.main.MainActivity
import com.landalia.lib_gpush.service.FcmPushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The push token reaches the cloud; a device alarm push FCM delivers is shown as a notification, and
 * its click opens the device's screen at that alarm.
 */
@RunWith(StartedRunner::class)
class PushJobTest : StartedTest() {
    @Test
    fun tokenReachesTheCloud_alarmPushIsShown_andItsClickOpensTheAlarm() {
        val app = started()
        val email = "push21@example.com"
        logIn(email)
        assertTrue(await { GWIoT.uploadPushToken("fcm-token-21") } is GWResult.Success)
        // The upload goes out after a short debounce.
        idleUntil { cloud.pushTokensOf(email) == listOf("fcm-token-21") }

        cloud.bindDevice(email, "2121", "1001", "Porch cam")
        await { GWIoT.queryDeviceList() }
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // The push as the host hands it over: its data in the intent's extras, and the whole message as JSON.
        val alarm = """{"DevId":2121,"EvtId":"evt-7","TrgTime":1781774719,"TrgType":1,"DevCfg":0}"""
        val intent = Intent().putExtra("push_type", "DevAlmTrg").putExtra("push_data", alarm)
            .putExtra("key_push_notify_title", "Porch cam").putExtra("key_push_notify_content", "Motion detected")
        val push = PushNotification(intent, """{"push_type":"DevAlmTrg","push_data":$alarm}""")

        // FCM hands the same push to the app's messaging service, which passes it on to GWIoT.
        val fcm = Bundle().apply {
            putString("push_type", "DevAlmTrg"); putString("push_data", alarm)
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Porch cam"); putString("gcm.n.body", "Motion detected")
        }
        Robolectric.buildService(FcmPushService::class.java).create().get().onMessageReceived(RemoteMessage(fcm))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Porch cam", shown.extras.getString("android.title"))
        assertEquals("Motion detected", shown.extras.getString("android.text"))

        while (shadowOf(app).nextStartedActivity != null) continue
        GWIoT.clickPushNotification(push)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.peldelia.iotplugin.ui.IoTMainActivity", opened.component!!.className)
        assertEquals("evt-7", opened.getStringExtra("alarmId"))
        assertEquals("Porch cam", opened.getStringExtra("deviceName"))
    }

    @Test
    fun aRefreshedFcmTokenReachesTheCloudAsWell() {
        val email = "push21b@example.com"
        logIn(email)
        val fcm = Robolectric.buildService(FcmPushService::class.java).create().get()
        fcm.onNewToken("fcm-token-a")
        idleUntil { cloud.pushTokensOf(email) == listOf("fcm-token-a") }
        fcm.onNewToken("fcm-token-b")
        idleUntil { cloud.pushTokensOf(email) == listOf("fcm-token-b") }
    }
}
