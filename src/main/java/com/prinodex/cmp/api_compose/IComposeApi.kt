/*
 * Declares the compose component's API: setup, a debug-mode flag, a test screen and two dialogs
 * returned as Android Views.
 */
package com.prinodex.cmp.api_compose

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.StateFlow

@CompoApiClass(apiImplPath = "com.prinodex.cmp.impl_compose.ComposeApiImpl")
interface IComposeApi : IBaseCompoApi {

    /**
     * context has a default of null but mainActivityKClass has none. A call with only the class
     * must therefore name it, as in init(mainActivityKClass = X::class).
     */
    fun init(
        context: Context? = null,
        mainActivityKClass: KClass<out Activity>
    )

    fun debugModelEnable(): Boolean

    fun testComposeView(context: ComponentActivity, onBack: () -> Unit)

    /**
     * devices is a StateFlow, so the returned view can follow list changes after it is created.
     * deviceIcon must be a drawable resource id.
     */
    fun bleScanDevicesDialog(
        context: Context,
        onIgnore: () -> Unit,
        onItemClick: (ScanBleEntity) -> Unit,
        devices: StateFlow<List<ScanBleEntity>>,
        @DrawableRes deviceIcon: Int
    ): View

    /**
     * This follows the same pattern: permission items arrive as a StateFlow, and cancel, settings
     * and item taps each get their own callback.
     */
    fun netConfigPrePermissionDialog(
        context: Context,
        beanItems: StateFlow<List<PermissinItemBean>>,
        onCancel: () -> Unit,
        onSetting: () -> Unit,
        onItemClick: (PermissinItemBean) -> Unit
    ): View
}
