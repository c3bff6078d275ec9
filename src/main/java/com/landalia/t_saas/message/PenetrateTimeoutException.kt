/*
 * The failure delivered when the passthrough timer expires with no result.
 */
package com.landalia.t_saas.message

class PenetrateTimeoutException(message: String) : Exception(message)
