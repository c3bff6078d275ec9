/*
 * Implements ICrashInitApi by delegating crash setup to CrashInitor; the mount hooks only call the
 * inherited defaults.
 */
package com.landalia.impl_backstage_task.impl

import com.landalia.api_backstage_task.api.ICrashInitApi
import com.landalia.impl_backstage_task.crash.CrashInitor

class CrashInitImpl : ICrashInitApi {
    override fun initCrash() {
        CrashInitor.initCrash()
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }
}
