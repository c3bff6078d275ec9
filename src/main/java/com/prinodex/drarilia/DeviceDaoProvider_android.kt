package com.prinodex.drarilia

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.prinodex.kmpbase.platform.platformContext
import com.prinodex.drarilia.core.data.device.SqlDelightDeviceRepo
import com.prinodex.drarilia.core.data.device.db.PrinodexDatabase
import com.prinodex.drarilia.core.data.device.repository.DeviceRepository

fun createDeviceRepo(): DeviceRepository {
    // Uses the application context, not an activity. On first open, tables in prinodex.db come from
    // PrinodexDatabase.Schema.
    val driver = AndroidSqliteDriver(PrinodexDatabase.schema, platformContext.application, "prinodex.db")
    return SqlDelightDeviceRepo(driver)
}
