/*
 * Implements the plugin API with no behaviour of its own; mounting and unmounting only call the
 * interface's default implementations.
 */
package com.landalia.api_impl

import com.prinodex.api_main.IPrinodexPluginApi

class PrinodexPluginApiImpl : IPrinodexPluginApi {

    companion object {
        private val TAG = "PrinodexPluginApiImpl"
    }

    override fun onMount() {
        super<IPrinodexPluginApi>.onMount()
    }

    override fun onUnmount() {
        super<IPrinodexPluginApi>.onUnmount()
    }
}
