/*
 * Reads the whole file into memory on Dispatchers.IO, off the caller's thread.
 */
package com.prinodex.kmpsaas.accountmgr.platform.file

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileBytes(file: File): ByteArray = withContext(Dispatchers.IO) { file.readBytes() }
