/*
 * Receives the finished report JSON and named events for delivery.
 */
package com.landalia.compo_impl_confignet.sa

interface IConfigNetReportSender {
    fun sendReport(jsonData: String)
    fun sendEvent(event: String, properties: Map<String, Any>)
}
