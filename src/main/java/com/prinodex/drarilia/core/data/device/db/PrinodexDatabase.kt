package com.prinodex.drarilia.core.data.device.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.prinodex.drarilia.core.data.device.db.data.newInstance
import com.prinodex.drarilia.core.data.device.db.data.schema

interface PrinodexDatabase : Transacter {
  val deviceEntityQueries: DeviceEntityQueries

  companion object {
    /**
     * Schema and instance come from the internal PrinodexDatabaseImpl through KClass extensions, so
     * callers never name the implementation.
     */
    val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PrinodexDatabase::class.schema

    operator fun invoke(driver: SqlDriver): PrinodexDatabase =
        PrinodexDatabase::class.newInstance(driver)
  }
}
