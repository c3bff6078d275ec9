package com.galsalia.arogal

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationService
import com.google.gson.JsonParser
import com.gw.gwiotapi.GWIoT
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserC2CInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.device.Camera

/**
 * The program as it starts, for the job tests. One cloud stand-in serves the whole run: its address
 * (the gwiot.cloud setting) is set before Robolectric creates App, so App's GWIoT.initialize points
 * every host at it.
 */
abstract class StartedTest {
    companion object {
        lateinit var cloud: CloudServer

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            if (!::cloud.isInitialized) {
                System.setProperty("robolectric.logging", "stdout"); cloud = CloudServer(0).start(); standin.device.Camera.cloud = cloud
                System.setProperty("gwiot.cloud", cloud.url())
            }
        }
    }

    /** App once GWIoT.initialize has finished, as the host's screens wait for it. */
    fun started(): App {
        bindRoomInvalidationService()
        idleUntil { GWIoT.sdkInitFinish.value == true }
        return RuntimeEnvironment.getApplication() as App
    }

    /**
     * Robolectric binds services without starting them; NpcDataBase's multi-instance invalidation
     * gets Room's own service, bound in process as Android would bind it.
     */
    @OptIn(androidx.room.ExperimentalRoomApi::class)
    private fun bindRoomInvalidationService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    /**
     * Runs the main looper until [done] holds, at most [ms] milliseconds of real time (here
     * System.currentTimeMillis is Robolectric's clock, which moves only when the looper is moved on).
     */
    fun idleUntil(ms: Long = 20_000, done: () -> Boolean) {
        val end = java.time.Instant.now().plusMillis(ms)
        while (!done() && java.time.Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** Waits until the Prinodex device list holds [ids], as the sign-in's device syncs store them. */
    fun prinodexListed(vararg ids: String) {
        val list = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        idleUntil { ids.all { list.obtainDevInfoWithDevId(it) != null } }
    }

    /**
     * Waits until the Prinodex list screen's [rows] show a row for each camera of [online] (name to
     * whether its camera reports itself online): an online one without the offline text, an offline one
     * with it, as the screen shows them once the cameras' states arrive.
     */
    fun prinodexRowsShown(rows: RecyclerView, vararg online: Pair<String, Boolean>) {
        fun shown(name: String, isOnline: Boolean): Boolean {
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { name in texts(it) } ?: return false
            val offline = row.findViewById<TextView>(com.landalia.impl_dev_list.R_2.id.tv_offline)
            return if (isOnline) !offline.isShown else offline.isShown && offline.text == "device_offline"
        }
        // the list redraws a changed row 200 ms after the change (DevListCacheManager.notifyDataChange): the clock moves on
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); online.all { (name, isOnline) -> shown(name, isOnline) } }
    }

    /**
     * Asks for the device list until GWIoT lists [deviceId] for the signed-in account: within its
     * 2-second merge window a query is answered with the list of the request before it, which may be
     * the previous account's (not stored) or one made before the device was bound.
     */
    fun listed(deviceId: String) =
        idleUntil { await { GWIoT.queryDeviceList() }; GWIoT.deviceList.value.orEmpty().any { it.deviceId == deviceId } }

    /** Gives the camera [deviceId] a model that reports it offline. */
    fun offlineCamera(deviceId: String) {
        Camera.model(deviceId).getAsJsonObject("ProReadonly").add("_online", JsonParser.parseString("""{"stVal":0,"t":1}"""))
    }

    /** The texts that [v] and the views under it show, in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first web view at or under [v]. */
    fun webViewOf(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewOf(g.getChildAt(it)) } }

    /** One suspending call of the program, run off the main thread while the main looper turns. */
    fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { call.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    /**
     * Registers [email] at the cloud through GWIoT's registration and hands the session to GWIoT as
     * the host app does (login2 with the c2c info its own account service got). [devices] runs
     * between the two, at the cloud (binding the account's devices): every device sync that the
     * sign-in starts then reads them, in whatever order those syncs end.
     */
    fun logIn(email: String, password: String = "pw-$email", devices: () -> Unit = {}): User {
        started()
        val account = AccountType.Email(email)
        assertTrue(await { GWIoT.sendRegisterCode(account) } is GWResult.Success)
        val info = (await { GWIoT.register(account, "US", password, cloud.codeSentTo(email)) } as GWResult.Success).data!!
        devices()
        val c2c = UserC2CInfo(info.accessId, info.accessToken, info.expireTime, info.terminalId, "{}")
        return (await { GWIoT.login2(c2c) } as GWResult.Success).data!!
    }
}
