/*
 * Sets up the SDKs when the application starts: onCreate calls init, which starts Firebase, reads
 * the installed version name and builds the GWIoT init options. These options name the main
 * activity, turn off account services and multiple logins, put snapshot and recording folders
 * under the app's external files directory, and offer QR-code and account device sharing. The
 * options are fully filled in before GWIoT.initialize runs, and a UI configuration with null
 * values is set afterwards.
 */
package com.galsalia.arogal

import android.os.Build
import android.util.Log
import com.google.firebase.FirebaseApp
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.AlbumConfig
import com.gw.gwiotapi.entities.AppConfig
import com.gw.gwiotapi.entities.DeviceShareOption
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.UIConfiguration
import com.gw.jalvovel.ui.main.MainActivity
import dagger.hilt.android.HiltAndroidApp
import java.io.File

/**
 * Hilt generates the Hilt_App base class, which sets up dependency injection for the application.
 */
@HiltAndroidApp
class App : Hilt_App() {
    private fun init() {
        try {
            //初始化 Firebase SDK
            FirebaseApp.initializeApp(this)

            val packageInfo = this.packageManager.getPackageInfo(packageName, 0)
            // versionName can be null, so it falls back to an empty string.
            val appVersion = packageInfo.versionName ?: ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            }
            Log.i("APP", "appVersionName == $appVersion")
            val mainActivityClass = MainActivity::class.java
            val config =
                AppConfig("YOUR_APP_ID", "YOUR_APP_TOKEN")
            val initOptions = InitOptions(this, mainActivityClass, appVersion, 25072429, config)
            initOptions.disableAccountService = true // 禁用账号相关服务模块
            initOptions.disableMultipleLogins = true // 禁止多端登录
            // For example, an external files directory of <ext> gives <ext>/iotplugin/ScreenShots.
            val screenShotsDirectory = this.getExternalFilesDir(null)
                .toString() + File.separator + "iotplugin" + File.separator + "ScreenShots" // 通过本地相册接入图片资源的外部存储目录，要跟资源所在本地目录一致
            val recordVideoDirectory = this.getExternalFilesDir(null)
                .toString() + File.separator + "iotplugin" + File.separator + "RecordVideo" // 通过本地相册接入视频资源的外部存储目录，要跟资源所在本地目录一致
            val albumConfig = AlbumConfig(
                snapshotDir = screenShotsDirectory,  // 必填
                recordDir = recordVideoDirectory,  // 必填
                watermarkConfig = null
            )
            initOptions.albumConfig = albumConfig
            initOptions.deviceShareOptions = listOf(
                DeviceShareOption.QRCode,
                DeviceShareOption.Account
            )
            // Every option assignment above must come before this call to take part in
            // initialization.
            GWIoT.initialize(initOptions)
            GWIoT.setUIConfiguration(UIConfiguration(null, null))
        } finally {
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so Hilt's setup finishes first.
        init()
    }
}
