/*
 * Contract for turning an HTTP status code and raw body into an Envelope.
 */
package com.prinodex.kmpsaas.accountmgr.util.parser

/**
 * 响应解析器抽象。
 */
interface Parser {
    fun parse(statusCode: Int, body: String): Envelope
}
