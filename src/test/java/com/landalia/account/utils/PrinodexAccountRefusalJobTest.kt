package com.landalia.account.utils

import app.http2.SubscriberCallback
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The account calls: a refusal (a non-zero code in the cloud's answer) reaches the caller as an
 * error carrying that code, which the sign-in and registration pages turn into their messages.
 */
@RunWith(StartedRunner::class)
class PrinodexAccountRefusalJobTest : StartedTest() {
    @Test
    fun aRefusedAccountCallFailsWithTheCloudsCode() {
        started()
        var failedWith: String? = null
        var answered: Any? = null
        AccountHttpT.login("nobody@example.com", "Secret2024", "", "", object : SubscriberCallback<Any> {
            override fun onStart() {}
            override fun onNext(t: Any?) { answered = t }
            override fun onError(code: String?, e: Throwable?) { failedWith = code }
        })
        idleUntil { failedWith != null || answered != null }
        assertEquals("10902004", failedWith) // the cloud's "account does not exist"
    }
}
