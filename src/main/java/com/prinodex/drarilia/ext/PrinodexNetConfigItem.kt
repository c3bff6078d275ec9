/*
 * Adds read-only extension properties that find service addresses in a NetConfigItem's
 * customServices list by fixed key. Each getter searches the list again on every access. It
 * returns the value of the first entry whose key matches exactly, or null when no entry has that
 * key.
 */
package com.prinodex.drarilia.ext

import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem

/*** 常用服务扩展属性 ***/
val NetConfigItem.helpCenterTest get() = customServices.find { it.key == "help_center_test" }?.value
val NetConfigItem.vasPlaybackServer get() = customServices.find { it.key == "vas_playback" }?.value
val NetConfigItem.msgTestServer get() = customServices.find { it.key == "msg_test_server" }?.value
val NetConfigItem.adSdkTestServer get() = customServices.find { it.key == "ad_sdk_test_server" }?.value
val NetConfigItem.customServer get() = customServices.find { it.key == "custom_server" }?.value
val NetConfigItem.gPlatformSaasServer get() = customServices.find { it.key == "g_platform_saas_server" }?.value
val NetConfigItem.gPlatformP2PServer get() = customServices.find { it.key == "g_platform_p2p_server" }?.value
/**
 * Key matching is case-sensitive, so an entry is found only if its key has this exact
 * capitalisation.
 */
val NetConfigItem.gPlatformVasServer get() = customServices.find { it.key == "g_platform_Vas_server" }?.value
val NetConfigItem.thirdLoginServer get() = customServices.find { it.key == "test_third_login" }?.value
