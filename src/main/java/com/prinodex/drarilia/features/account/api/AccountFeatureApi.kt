/*
 * Declares an empty singleton object in the account feature's API package.
 */
package com.prinodex.drarilia.features.account.api

object AccountFeatureApi
