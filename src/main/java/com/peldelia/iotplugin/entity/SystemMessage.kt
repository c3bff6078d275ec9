package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * Payload of the system notice query.
 */
class SystemMessage : Serializable
