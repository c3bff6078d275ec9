@file:JvmName("PrinodexDatabaseImplKt")

package com.prinodex.drarilia.core.data.device.db.data

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.prinodex.drarilia.core.data.device.db.PrinodexDatabase

import kotlin.reflect.KClass

/**
 * These extensions on KClass<PrinodexDatabase> let the interface's companion, in another package,
 * reach the internal implementation.
 */
public val KClass<PrinodexDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PrinodexDatabaseImpl.Schema

/**
 * Each call wraps the given driver in a new database object.
 */
public fun KClass<PrinodexDatabase>.newInstance(driver: SqlDriver): PrinodexDatabase =
    PrinodexDatabaseImpl(driver)
