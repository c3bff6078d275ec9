package com.galsalia.arogal

import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner, with the manifest's content providers created before App.onCreate as
 * Android creates them (the SDK's components are registered by two of them), and the component
 * mediator emptied as a new process has it.
 */
class StartedRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // a test method starts a new process: the mediator's components are mounted afresh
        (sandbox.bootstrappedClass<Any>(GwCompoMediator::class.java).getDeclaredField("compoMap")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
