package com.landalia.lib_utils.http

/**
 * A request answered by the server with a failing return code.
 */
class ServerRetCodeException(val retCode: Int) : Exception("server ret code $retCode")
