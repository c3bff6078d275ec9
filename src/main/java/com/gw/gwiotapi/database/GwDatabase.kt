/*
 * Declares the Room database over the user, device, product, user config and platform config
 * tables, with Converters applied to all of them. Callers get each table's DAO from the abstract
 * accessors, which Room implements.
 */
package com.gw.gwiotapi.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserConfigData

const val DB_FILE_NAME = "gwiot.db"
/**
 * Raising this needs a schema path from every older version still in use. The auto migrations
 * below declare only the steps 1 to 2, 2 to 3, 3 to 4, 6 to 7, 8 to 9 and 11 to 12.
 */
const val DB_VERSION = 12

@Database(
    entities = [User::class, Device::class, ProductInfo::class, UserConfigData::class, PlatformConfig::class],
    version = DB_VERSION,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 11, to = 12, spec = GwDatabase.Migration11To12::class),
    ]
)
@TypeConverters(Converters::class)
internal abstract class GwDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun deviceDao(): DeviceDao

    abstract fun productDao(): ProductDao

    abstract fun userConfigDao(): UserConfigDao

    abstract fun platformConfigDao(): PlatformConfigDao

    /**
     * Tells the 11 to 12 auto migration that new_share_permission_mode was removed on purpose, so
     * Room drops the column rather than failing to resolve the schema change.
     */
    @DeleteColumn(tableName = "PlatformConfig", columnName = "new_share_permission_mode")
    class Migration11To12 : AutoMigrationSpec
}
