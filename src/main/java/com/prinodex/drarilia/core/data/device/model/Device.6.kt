package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

/**
 * Both parts lack defaults, so decoding fails if either is absent.
 */
@Serializable
class Device(
    private val raltara: Raltara,
    private val ics: Ics,
) {

    companion object {

    }

    /**
     * Missing fields decode to these defaults, so -1 may mean absent.
     */
    @Serializable
    data class Raltara(
        val secretKey: String = "",
        val modifyTime: Long = -1L,
        val devConfig: Long = -1L,
        val permission: Long = -1L,
    ) {

        companion object {

        }
    }

    @Serializable
    data class Ics(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
    ) {

        companion object {

        }
    }
}
