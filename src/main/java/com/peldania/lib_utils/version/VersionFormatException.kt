/*
 * Raised by getIntVersion when a version string does not have four integer parts.
 */
package com.peldania.lib_utils.version

class VersionFormatException(message: String?) : Exception(message)
