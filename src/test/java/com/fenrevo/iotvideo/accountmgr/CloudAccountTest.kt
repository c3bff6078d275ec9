/*
 * Drives the account manager's HTTP service against a cloud server started for each test, reached
 * through the gwiot.cloud system property. Each request goes through call, which turns the
 * listener callback into the response JSON, or into the JSON body of a refused request. The ok and
 * code helpers then check or read its code field. The tests cover sign-up with email and SMS
 * codes, login, profile and token calls, device binding and unread message counts, and assert the
 * cloud's error codes on the way. The access info set by setAccessInfo is shared state, so each
 * login re-signs all later calls as that user.
 */
package com.fenrevo.iotvideo.accountmgr

import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gw.gwiotapi.components.cross_platform.impl.decodeDeviceList
import com.gw.gwiotapi.components.cross_platform.impl.decodeMessageUnreadCount
import com.gw.gwiotapi.components.cross_platform.impl.decodeUserConfig
import com.gw.gwiotapi.components.cross_platform.impl.decodeUserInfo
import com.gw.gwiotapi.components.cross_platform.impl.decodeUserToken
import com.gw.gwiotapi.components.cross_platform.impl.parseEmailRegisterResponse
import com.gw.gwiotapi.components.cross_platform.impl.parseLoginResponse
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.ProductConfigFile
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.utils.json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.cloud.CloudServer
import java.net.URL

/**
 * The account, device and message calls the Jalvovel HTTP request component makes, sent by the
 * Jalvovel AccountMgr to the cloud stand-in at the host the gwiot.cloud setting gives, and read
 * back with the decoders of GWIotHttpServiceComponent.
 */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    private lateinit var server: CloudServer
    /**
     * A single manager instance serves every test; start resets its base URL and access info
     * before each one.
     */
    private val mgr = AccountMgrInstance.JALVOVEL.get()
    private val http get() = mgr.httpService

    @Before
    fun start() {
        server = CloudServer(0).start()
        // Requests go to the host this property names, so it is set before any call and cleared in
        // stop.
        System.setProperty("gwiot.cloud", server.url())
        // Clears the login a previous test left, so each test begins signed out.
        mgr.setAccessInfo("", "")
        mgr.setBaseUrl(HostConfig().prodHost.base + "/")
    }

    @After
    fun stop() {
        System.clearProperty("gwiot.cloud")
        server.stop()
    }

    @Test
    fun registerTwoUsersAndResetAPassword() {
        assertEquals(0, code(call { http.emailCheckCode("ann@example.org", null, 0, null, null, it) }))
        // A wrong code is refused with 10902029; the code the server actually sent is then read
        // back and accepted.
        assertEquals(10902029, code(call { http.verifyCode(null, null, "1234567", 2, null as String?, it) }))
        val code = server.codeSentTo("ann@example.org")
        assertEquals(0, code(call { http.verifyCode(null, null, code, 2, null as String?, it) }))
        val ann = parseEmailRegisterResponse(ok(call { http.emailRegister("ann@example.org", "pw-1", code, "phone-1", "US", it) }))
        assertNotEquals("", ann.data!!.accessId)

        assertEquals(0, code(call { http.sendSmsCodeNew("86", "13800000001", 3, null, null, it) }))
        val bob = parseLoginResponse(ok(call {
            http.mobileRegister("86", "13800000001", "pw-2", server.codeSentTo("86 13800000001"), "phone-2", "CN", it)
        }))
        assertNotEquals(ann.data!!.userId, bob.data!!.userId)
        // The same SMS code request for the now-registered number is refused with 10902020.
        assertEquals(10902020, code(call { http.sendSmsCodeNew("86", "13800000001", 3, null, null, it) }))

        assertEquals(0, code(call { http.emailCheckCode("ann@example.org", null, 1, null, null, it) }))
        val reset = server.codeSentTo("ann@example.org")
        // The leading x makes the reset code wrong (10902029). The right code then sets pw-3, so
        // the old password fails with 10902011 and the new one logs in.
        assertEquals(10902029, code(call { http.forgotPwd("ann@example.org", null, null, "pw-3", "phone-1", 2, "x$reset", it) }))
        assertEquals(0, code(call { http.forgotPwd("ann@example.org", null, null, "pw-3", "phone-1", 2, reset, it) }))
        assertEquals(10902011, code(call { http.emailLogin("ann@example.org", "pw-1", "phone-1", "", it) }))
        assertEquals(0, code(call { http.emailLogin("ann@example.org", "pw-3", "phone-1", "", it) }))
    }

    @Test
    fun logInReadAndChangeTheProfileRefreshTheTokenAndLogOut() {
        register("cy@example.org", "pw-c")
        register("di@example.org", "pw-d")
        // An empty password gets the same 10902011 as a wrong one.
        assertEquals(10902011, code(call { http.emailLogin("cy@example.org", "", "phone-1", "", it) }))
        val cy = logIn("cy@example.org", "pw-c")

        assertEquals(0, code(call { http.changeNickName("Cy", "phone-1", it) }))
        assertEquals("Cy", decodeUserInfo(ok(call { http.userInfoQuery(it) })).data!!.nick)
        // Swaps the token for a new one; the profile read after setting it shows the new token is
        // accepted.
        val token = decodeUserToken(ok(call { http.replaceTokenWithPhoneID("phone-1", it) })).data!!
        mgr.setAccessInfo(cy.accessId, token.accessToken)
        assertEquals("cy@example.org", decodeUserInfo(ok(call { http.userInfoQuery(it) })).data!!.email)

        logIn("di@example.org", "pw-d")
        // The nickname change above applied only to the first account, so this one's stays empty.
        assertEquals("", decodeUserInfo(ok(call { http.userInfoQuery(it) })).data!!.nick)
        assertEquals(0, code(call { http.userLogout("", it) }))
        // After logout the same token is rejected with 10905017.
        assertEquals(10905017, code(call { http.userInfoQuery(it) }))
    }

    @Test
    fun bindListAndUnbindDevicesWithTheirProducts() {
        register("ed@example.org", "pw-e")
        register("fay@example.org", "pw-f")
        logIn("ed@example.org", "pw-e")
        val config = decodeUserConfig(ok(call { http.getJalvovelConfig(it) })).data!!
        // Fetches the product list from the URL the user config names and decodes it; the server
        // offers three products.
        val products = json.decodeFromString(ProductConfigFile.serializer(), URL(config.productConfUrl).readText())
        assertEquals(3, products.toProductList().size)
        for (id in listOf("1001", "1002")) {
            assertEquals(0, code(call { http.deviceBind(id, id, "cam $id", 0, "", 0, "", 0, "", "", 0, "", it) }))
        }
        val list = decodeDeviceList(ok(call { http.listDeviceV2("US", 0, it) })).data!!
        assertEquals(listOf("1001", "1002"), list.deviceList.map { it.deviceId })
        assertEquals(0, code(call { http.deviceUnbind("1001", it) }))
        // Unbinding a device that is no longer bound gives 10010.
        assertEquals(10010, code(call { http.deviceUnbind("1001", it) }))

        logIn("fay@example.org", "pw-f")
        // A device bound to another account cannot be bound again (12004), so the second user's
        // list stays empty.
        assertEquals(12004, code(call { http.deviceBind("1002", "1002", "mine", 0, "", 0, "", 0, "", "", 0, "", it) }))
        assertEquals(0, decodeDeviceList(ok(call { http.listDeviceV2("US", 0, it) })).data!!.size)
    }

    @Test
    fun unreadMessagesAreCountedAndRead() {
        register("gus@example.org", "pw-g")
        logIn("gus@example.org", "pw-g")
        server.postMessage("gus@example.org", "MsgCenter_AlarmEvent", 1001, "Motion", "at the door")
        server.postMessage("gus@example.org", "MsgCenter_AlarmEvent", 1002, "Motion", "in the yard")
        server.postMessage("gus@example.org", "MsgCenter_FirmwareUpdate", 1001, "Update", "1.2")
        assertEquals(3, decodeMessageUnreadCount(ok(call { http.getUnReadMsgCount(it) })).data!!.count)
        // Reading tag MsgCenter_AlarmEvent for device 1001 clears just that message (3 to 2). An
        // empty tag with device 0 then clears the rest (2 to 0).
        assertEquals(0, code(call { http.readMsg("MsgCenter_AlarmEvent", 1001, it) }))
        assertEquals(2, decodeMessageUnreadCount(ok(call { http.getUnReadMsgCount(it) })).data!!.count)
        assertEquals(0, code(call { http.readMsg("", 0, it) }))
        assertEquals(0, decodeMessageUnreadCount(ok(call { http.getUnReadMsgCount(it) })).data!!.count)
    }

    @Test
    fun aRequestThatCannotBeSignedIsAnsweredWithAnErrorResponse() {
        // an access id without its token: nothing to sign with, so the request never leaves
        mgr.setAccessInfo("someone", "")
        // call cannot parse this failure as JSON, so it throws an AssertionError whose cause is
        // the listener's HttpException, and message() of that exception carries the reason.
        val e = runCatching { call { http.userInfoQuery(it) } }.exceptionOrNull()?.cause
        assertEquals("signature is null", (e as retrofit2.HttpException).message())
    }

    /**
     * Registers an account with the email code the server recorded for it, always under device id
     * phone-1.
     */
    private fun register(email: String, pwd: String) {
        assertEquals(0, code(call { http.emailCheckCode(email, null, 0, null, null, it) }))
        assertEquals(0, code(call { http.emailRegister(email, pwd, server.codeSentTo(email), "phone-1", "US", it) }))
    }

    /**
     * Stores the returned access id and token, so the calls after it are signed as this user.
     */
    private fun logIn(email: String, pwd: String): UserLoginInfo {
        val info = parseLoginResponse(ok(call { http.emailLogin(email, pwd, "phone-1", "", it) })).data!!
        mgr.setAccessInfo(info.accessId, info.accessToken)
        return info
    }

    /**
     * Fails with the response text when code is not 0. Otherwise it wraps the raw JSON as a
     * success for the decoders.
     */
    private fun ok(rsp: JsonObject): GWResult<String> {
        assertEquals(rsp.toString(), 0, code(rsp))
        return GWResult.Success(rsp.toString())
    }

    private fun code(rsp: JsonObject) = rsp.get("code").asInt

    /** Sends one request and runs the main looper until its listener reports. */
    private fun call(request: (SubscriberListener) -> Unit): JsonObject {
        // Set by either callback; null means the request is still pending.
        var result: Any? = null
        request(object : SubscriberListener {
            override fun onStart() {}
            override fun onSuccess(response: JsonObject) { result = response }
            override fun onFail(e: Throwable) { result = e }
        })
        // Waits up to ten seconds, idling the main looper every 5 ms so callbacks posted to it
        // run. On timeout result stays null and the cast below fails.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // a refusal fails with the cloud's body as its message, as IoTHttpUtils.getErrorCode reads it
        (result as? Throwable)?.let { e -> return runCatching { JsonParser.parseString(e.message).asJsonObject }.getOrElse { throw AssertionError(e) } }
        return result as JsonObject
    }
}
