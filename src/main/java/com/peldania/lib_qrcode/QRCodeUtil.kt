/*
 * Singleton that exposes both interfaces' default encode and decode implementations.
 */
package com.peldania.lib_qrcode

object QRCodeUtil : IQRCodeEncode, IQRCodeDecode
