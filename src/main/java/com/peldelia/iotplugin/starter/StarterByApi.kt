/*
 * A Starter variant that always qualifies and launches its intent through the given context.
 */
package com.peldelia.iotplugin.starter

import android.content.Context

class StarterByApi : Starter() {

  override fun satisfy(): Boolean = true

  override fun handle(context: Context) {
    context.startActivity(intent)
  }

}
