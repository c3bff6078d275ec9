/*
 * Declares a one-method callback interface that receives an integer result code.
 */
package com.peldelia.iotplugin.auth

interface AIDLHmsCodeCallback {
     fun onHmsCodeResult(code: Int)
}
