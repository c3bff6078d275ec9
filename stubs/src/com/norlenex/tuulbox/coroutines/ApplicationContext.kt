/*
 * Stand-in for tuulbox's application context holder (com.norlenex.tuulbox.coroutines), which the
 * library fills from an androidx.startup initializer that this app's manifest does not declare:
 * the running application, as Android's ActivityThread holds it. Called members only.
 */
package com.norlenex.tuulbox.coroutines

import android.content.Context

val applicationContext: Context
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
