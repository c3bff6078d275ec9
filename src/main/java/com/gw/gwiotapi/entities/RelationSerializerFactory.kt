/*
 * Supplies the Relation enum's serializer through an internal kotlinx builder; the file-level
 * suppression is what lets that internal call compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gw.gwiotapi.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/** Builds the serializer for [Device.Relation], whose entries are encoded as "1" and "2". */
internal object RelationSerializerFactory : () -> KSerializer<Device.Relation> {
    /**
     * Serial names and the null per-entry annotation arrays match Relation.values() by position,
     * so a new enum entry needs a slot in each array.
     */
    override fun invoke(): KSerializer<Device.Relation> =
        createAnnotatedEnumSerializer(
            "com.gw.gwiotapi.entities.Device.Relation",
            Device.Relation.values(), arrayOf("1", "2"), arrayOf(
                null, null
            ), null
        )
}
