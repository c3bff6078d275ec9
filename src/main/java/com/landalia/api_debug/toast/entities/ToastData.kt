/*
 * Sealed marker type for toast payloads, allowing exhaustive when-matching within the module.
 */
package com.landalia.api_debug.toast.entities

sealed interface ToastData
