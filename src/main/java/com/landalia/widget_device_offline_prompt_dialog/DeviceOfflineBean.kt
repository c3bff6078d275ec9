/*
 * Carries the formatted offline message lines that the dialog hands to its list adapter.
 */
package com.landalia.widget_device_offline_prompt_dialog

class DeviceOfflineBean{
    var offlineTextList:List<String> = emptyList()
}
