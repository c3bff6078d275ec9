/*
 * Overrides nothing, so every SessionProvider call returns null.
 */
package com.prinodex.kmpsaas.accountmgr.api

object EmptySessionProvider : SessionProvider
