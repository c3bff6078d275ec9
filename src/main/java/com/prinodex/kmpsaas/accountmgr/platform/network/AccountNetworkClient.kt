package com.prinodex.kmpsaas.accountmgr.platform.network

/**
 * 网络客户端 factory。
 */
fun createNetworkClient(): Client = CoreNetworkClient()
