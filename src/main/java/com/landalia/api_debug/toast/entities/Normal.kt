/*
 * Wraps ToastContent as the plain toast variant of ToastData.
 */
package com.landalia.api_debug.toast.entities

data class Normal(val content: ToastContent) : ToastData
