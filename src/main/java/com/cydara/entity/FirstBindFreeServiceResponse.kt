/*
 * Adds an optional ServiceInfo to the common result fields, giving the package name, service type
 * and length in days. packageDays stays 0 and the strings stay null when the payload leaves them
 * out. toString puts the parent's text ahead of data.
 */
package com.cydara.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * The free service granted on a device's first bind.
 */
class FirstBindFreeServiceResponse(
    var data: ServiceInfo? = null
) : HttpResult(), IJsonEntity {

    data class ServiceInfo(
        var packageName: String? = null,
        var serviceType: String? = null,
        var packageDays: Int = 0
    ) : IJsonEntity

    override fun toString(): String = "FirstBindFreeServiceResponse(${super.toString()}, data=$data)"
}
