package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * Payload of the face collection query.
 */
class FaceCollectClazz : Serializable
