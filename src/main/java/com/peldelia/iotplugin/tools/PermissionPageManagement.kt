package com.peldelia.iotplugin.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionPageManagement {
    /**
     * Opens the system page of this app's details, where its permissions are granted.
     */
    fun goToSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
        activity.startActivity(intent)
    }
}
