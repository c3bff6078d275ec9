/*
 * Sets the JVM facade class name and holds a file-private log tag.
 */
@file:JvmName("FrameFragmentModelKt")

package com.peldelia.iotplugin.ui.setting.frame

private const val TAG = "FrameFragmentModel"
