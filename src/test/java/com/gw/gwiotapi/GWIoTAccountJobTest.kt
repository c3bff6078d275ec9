package com.gw.gwiotapi

import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.components.cross_platform.IHostAccountService
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostAccountInfo
import com.gw.gwiotapi.entities.UserC2CInfo
import com.gw.gwiotapi.entities.UserConfigData
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.component_modules.api_plugin.GWIoTApiResult
import com.prinodex.component_modules.api_plugin.IPluginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Through GWIoT from the program's start: registration and password reset at the
 * cloud stand-in, the session the host hands over (login2, or login(hostUserId) through the host's
 * account service), the profile, and logging out.
 */
@RunWith(StartedRunner::class)
class GWIoTAccountJobTest : StartedTest() {

    @Test
    fun registerWithTheSentCodeAndResetThePassword_wrongCodesRefused() {
        started()
        val ann = AccountType.Email("ann@example.org")
        assertTrue(await { GWIoT.sendRegisterCode(ann) } is GWResult.Success)
        val code = cloud.codeSentTo("ann@example.org")
        assertTrue(await { GWIoT.verifyCode(ann, wrong(code)) } is GWResult.Failure)
        assertTrue(await { GWIoT.verifyCode(ann, code) } is GWResult.Success)
        val info = await { GWIoT.register(ann, "US", "pw-1", code) }
        assertTrue(info.toString(), (info as GWResult.Success).data!!.accessId.isNotEmpty())
        // Once the address is registered, asking for a registration code for it is refused.
        assertTrue(await { GWIoT.sendRegisterCode(ann) } is GWResult.Failure)

        assertTrue(await { GWIoT.sendResetPasswordCode(ann) } is GWResult.Success)
        val reset = cloud.codeSentTo("ann@example.org")
        assertTrue(await { GWIoT.resetPassword(ann, "pw-2", wrong(reset)) } is GWResult.Failure)
        // A rejected reset leaves the old password in force.
        assertTrue(cloud.passwordHolds("ann@example.org", "pw-1"))
        assertTrue(await { GWIoT.resetPassword(ann, "pw-2", reset) } is GWResult.Success)
        assertTrue(cloud.passwordHolds("ann@example.org", "pw-2"))
    }

    @Test
    fun logInChangeAndReadTheProfileThenLogOut() {
        val cy = logIn("cy@example.org")
        // The wait covers both the login flag and the user object matching the session that
        // `logIn` returned.
        idleUntil { GWIoT.isLogin.value == true && GWIoT.user.value?.accessId == cy.accessId }

        // Passing null as the second argument changes only the nickname; `refreshUserInfo` then
        // shows it next to the unchanged email.
        assertEquals("Cy", (await { GWIoT.modifyUserInfo("Cy", null) } as GWResult.Success).data!!.profileInfo.nick)
        val profile = (await { GWIoT.refreshUserInfo() } as GWResult.Success).data!!.profileInfo
        assertEquals("Cy" to "cy@example.org", profile.nick to profile.email)

        assertTrue(await { GWIoT.logout() } is GWResult.Success)
        idleUntil { GWIoT.isLogin.value == false }
        // After logout, profile refresh and a second logout both fail, since no session remains.
        assertTrue(await { GWIoT.refreshUserInfo() } is GWResult.Failure)
        assertTrue(await { GWIoT.logout() } is GWResult.Failure)
    }

    @Test
    fun loginByHostUserIdAsksTheHostAccountServiceForTheSession() {
        started()
        // With no host account service registered, login by host user id fails.
        assertTrue(await { GWIoT.login("host-42") } is GWResult.Failure)

        val dee = AccountType.Email("dee@example.org")
        await { GWIoT.sendRegisterCode(dee) }
        val info = (await { GWIoT.register(dee, "US", "pw-d", cloud.codeSentTo("dee@example.org")) } as GWResult.Success).data!!
        val asked = mutableListOf<String>()
        // The fake service records each session request in `asked`. It returns the C2C info taken
        // from Dee's registration, so a host id logs in as Dee.
        GWIoT.registerHostAccountService(object : IHostAccountService {
            override suspend fun onRequestUserC2CInfo(): GWResult<UserC2CInfo> {
                asked += "c2c"
                return GWResult.Success(UserC2CInfo(info.accessId, info.accessToken, info.expireTime, info.terminalId, "{}"))
            }
            // Each access id becomes a nickname of the form "host <id>", e.g. "7" → "host 7".
            override suspend fun onRequestAccountInfoByAccessId(accessIds: List<String>) =
                GWResult.Success(accessIds.map { HostAccountInfo(it, "host $it", "") })
            override suspend fun onRequestAccountInfoByAccount(account: String) =
                GWResult.Failure<HostAccountInfo>("unknown")
        })

        val user = (await { GWIoT.login("host-42") } as GWResult.Success).data!!
        // Login asked the service only for the C2C session, exactly once.
        assertEquals(listOf("c2c"), asked)
        assertEquals(info.accessId, user.accessId)
        idleUntil { GWIoT.isLogin.value == true }
        assertEquals("dee@example.org", (await { GWIoT.refreshUserInfo() } as GWResult.Success).data!!.profileInfo.email)

        // the share screens' guest names, asked through the mediator's plugin API, come from the host
        var names: GWIoTApiResult<List<com.prinodex.component_modules.api_plugin.HostAccountInfo>>? = null
        // The same host service answers the plugin API reached through the component mediator. The
        // result arrives asynchronously in the callback.
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)!!.requestHostAccountInfoByAccessId(listOf("7", "8")) { names = it }
        idleUntil { names != null }
        assertEquals(listOf("host 7", "host 8"), (names as GWIoTApiResult.Success).data.map { it.nickName })
    }

    @Test
    fun smsCountriesComeFromTheStoredConfig_aConfigWithNoneOffersNone() {
        started()
        // These five codes come from the config stored at start.
        assertEquals(listOf("1", "44", "49", "81", "86"), (await { GWIoT.querySupportedSmsRegisterCountryCodes() } as GWResult.Success).data)
        // the cloud's config names no country for SMS registration: stored, it reads back as none
        await { DataRepository.insertUserConfig(UserConfigData(emptyList(), cloud.url() + "/standin/products.json", 1)) }
        assertEquals(emptyList<String>(), (await { GWIoT.querySupportedSmsRegisterCountryCodes() } as GWResult.Success).data)
    }

    /**
     * Each digit is shifted up by one modulo 10, for example "4829" → "5930", so every digit, and
     * therefore the whole code, differs from the real one.
     */
    private fun wrong(code: String) = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
}
