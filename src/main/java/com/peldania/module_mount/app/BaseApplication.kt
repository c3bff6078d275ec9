/*
 * Abstract Application base whose onCreate does nothing beyond calling the framework's onCreate.
 */
package com.peldania.module_mount.app

import android.app.Application

abstract class BaseApplication: Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
