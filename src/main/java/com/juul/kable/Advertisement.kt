package com.juul.kable

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Read-only view of one received advertisement; it exposes no setters.
 */
public interface Advertisement {

    /**
     * Advertised name, or `null` if not available.
     */
    public val name: String?

    /**
     * Peripheral name, or `null` if unknown.
     */
    public val peripheralName: String?

    @ExperimentalUuidApi
    public val uuids: List<Uuid>

    public val identifier: String

    public val rssi: Int

    /**
     * Nullable, so callers must handle an unknown value as well as true and false.
     */
    public val isConnectable: Boolean?

    /**
     * Obtains manufacturer data by company identifier code.
     *
     * @param companyIdentifierCode company identifier code.
     * @return manufacturer data, or `null` if none is found for [companyIdentifierCode].
     */
    public fun manufacturerData(companyIdentifierCode: Int): ByteArray?

    /**
     * Obtains [ManufacturerData] instance.
     */
    public val manufacturerData: ManufacturerData?

    @ExperimentalUuidApi
    public fun serviceData(uuid: Uuid): ByteArray?

    public val txPower: Int?
}
