/*
 * Turns a network-config request into text of index, length and value fields, then returns its
 * UTF-8 bytes. encode writes the six required fields as indexes 0 to 5, then any APN fields 6 to
 * 9.
 */
package com.prinodex.kmpsaas.blebind.internal.tlv

import com.prinodex.kmpsaas.blebind.model.v.request.VNetConfigRequest

internal object TlvEncoder {

    private fun appendField(builder: StringBuilder, index: Int, value: String) {
        val bytes = value.encodeToByteArray()
        // Length counts UTF-8 bytes, not chars, as lowercase hex padded to two digits; 256 or more
        // bytes give three digits.
        val lengthHex = bytes.size.toString(16).padStart(2, '0')
        // Index is written in decimal, so index 0 with "home" appends "004home".
        builder.append(index).append(lengthHex).append(value)
    }

    fun encode(request: VNetConfigRequest): ByteArray {
        val sb = StringBuilder()
        appendField(sb, 0x00, request.ssid)
        appendField(sb, 0x01, request.pwd)
        appendField(sb, 0x02, request.wifiType.toString())
        appendField(sb, 0x03, request.userId.toString())
        appendField(sb, 0x04, request.language.toString())
        appendField(sb, 0x05, request.configToken)
        // A null APN field is left out, so its index never appears.
        request.apnName?.let { appendField(sb, 0x06, it) }
        request.apnUserName?.let { appendField(sb, 0x07, it) }
        request.apnPassword?.let { appendField(sb, 0x08, it) }
        request.apnType?.let { appendField(sb, 0x09, it.toString()) }
        return sb.toString().encodeToByteArray()
    }
}
