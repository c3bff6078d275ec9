/*
 * PermissionUtil is another name for PermissionUtils in lib_permission.
 */
package com.peldania.lib_utils.permission

typealias PermissionUtil = com.peldania.lib_permission.PermissionUtils
