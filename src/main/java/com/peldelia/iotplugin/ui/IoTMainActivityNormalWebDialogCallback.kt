/*
 * Named subclass of WebJSCallBackImpl that adds no behavior of its own.
 */
package com.peldelia.iotplugin.ui

import com.peldelia.iotplugin.ui.webview.WebJSCallBackImpl

class IoTMainActivityNormalWebDialogCallback : WebJSCallBackImpl()
