/*
 * Translates internal GWIoTApiEvent values into the GW IoT API's public event types and publishes
 * each one by assigning it to GWPlugin's deviceEvents, bindEvents or pageLifecycleEvents. Device
 * events copy their ID, and the name where there is one, straight across. Bind events first wrap
 * the event in the matching Bind*Device class, whose constructor reads the device from it. Page
 * lifecycle events are forwarded only for DeviceHome pages.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.GWError
import com.gw.gwiotapi.entities.Page
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.raltara.loglibs.RaltaraLogUtils
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent
import com.prinodex.component_modules.api_plugin.PrinodexPage
import com.prinodex.component_modules.api_plugin.PrinodexPageLifecycleEvent

/**
 * An event that matches no branch is logged and then dropped without publishing anything.
 */
internal fun dispatchEvent(event: GWIoTApiEvent) {
    // Logging comes before the when, so ignored events still show up in the log.
    RaltaraLogUtils.i("PluginApiImpl", "notifyEvent.event=$event")
    when (event) {
        is GWIoTApiEvent.DeviceEvent.NameChanged -> {
            GWPlugin.deviceEvents.value = DeviceEvent.NameChanged(event.deviceId, event.name)
        }

        is GWIoTApiEvent.DeviceEvent.DeviceDeleted -> {
            GWPlugin.deviceEvents.value = DeviceEvent.DeviceDeleted(event.deviceId)
        }

        is GWIoTApiEvent.BindEvent.BindSuccess -> {
            // The wrapper's constructor casts the event back to BindSuccess, which this branch
            // already guarantees, and openHome is passed through unchanged.
            val device = BindSuccessDevice(event)
            GWPlugin.bindEvents.value = BindEvent.BindSuccess(device, event.openHome)
        }

        is GWIoTApiEvent.BindEvent.BindFailed -> {
            val device = BindFailedDevice(event)
            // The event's error value is wrapped in a GWError for the public BindFailed.
            GWPlugin.bindEvents.value = BindEvent.BindFailed(device, GWError(event.error))
        }

        is GWIoTApiEvent.BindEvent.BindCancelled -> {
            val device = BindCancelledDevice(event)
            GWPlugin.bindEvents.value = BindEvent.BindCancelled(device)
        }

        is PrinodexPageLifecycleEvent.Created -> {
            // Only DeviceHome pages are forwarded and every other page kind is swallowed. For
            // example, Created with DeviceHome("abc") becomes
            // PageLifecycleEvent.Created(Page.DeviceHome("abc")).
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Created(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }

        is PrinodexPageLifecycleEvent.Started -> {
            // Uses the same DeviceHome-only mapping as Created.
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Started(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }

        is PrinodexPageLifecycleEvent.Resumed -> {
            // Uses the same DeviceHome-only mapping as Created.
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Resumed(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }

        is PrinodexPageLifecycleEvent.Paused -> {
            // Uses the same DeviceHome-only mapping as Created.
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Paused(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }

        is PrinodexPageLifecycleEvent.Stopped -> {
            // Uses the same DeviceHome-only mapping as Created.
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Stopped(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }

        is PrinodexPageLifecycleEvent.Destroyed -> {
            // Uses the same DeviceHome-only mapping as Created.
            when (val page = event.page) {
                is PrinodexPage.DeviceHome -> {
                    GWPlugin.pageLifecycleEvents.value =
                        PageLifecycleEvent.Destroyed(Page.DeviceHome(page.deviceId))
                }

                else -> {}
            }
        }
    }
}
