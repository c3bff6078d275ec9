/*
 * Mutable holder pairing a package name, app name and app token.
 */
package com.gw.lib_plugin_service.entity

data class AccountConfigInfo(var pkgName: String, var appName: String, var appToken: String)
