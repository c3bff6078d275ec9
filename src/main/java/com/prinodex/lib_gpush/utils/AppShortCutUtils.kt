package com.prinodex.lib_gpush.utils

import android.content.ComponentName
import android.content.Context

object AppShortCutUtils {
    //Obtain ComponentName of the main activity
    private fun getLauncherComponentName(context: Context): ComponentName? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return intent?.component
    }

    //Class name of the main activity, empty if there is none
    fun getLauncherClassName(context: Context): String? {
        val name = getLauncherComponentName(context)?.className
        // Never null: a missing launch intent or component becomes an empty string.
        return name ?: ""
    }
}
