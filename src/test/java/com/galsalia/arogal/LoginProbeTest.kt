package com.galsalia.arogal

import com.gw.gwiotapi.GWIoT
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(StartedRunner::class)
class LoginProbeTest : StartedTest() {
    @Test
    fun logsIn() {
        started()
        println("COMPONENTS " + com.gw.gwiotapi.components.ComponentManager.components.joinToString { it.javaClass.simpleName })
        println("PROVIDERS " + RuntimeEnvironment.getApplication().packageManager.queryContentProviders(null, 0, 0).joinToString { it.name })
        val user = logIn("probe@example.org")
        idleUntil { GWIoT.isLogin.value == true }
        assertEquals(user.accessId, GWIoT.user.value!!.accessId)
    }
}
