/*
 * Declares the Room database over the user, device and device-service tables and hands out one
 * shared instance per process. getInstance builds it lazily through buildDatabase, which registers
 * the schema migrations that carry an older on-disk file step by step up to version 4, so existing
 * rows are kept rather than rebuilt. Room's generated subclass implements the DAO accessors.
 */
package com.peldania.lib_room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.peldania.lib_room.converter.Converters
import com.peldania.lib_room.device.COLUMN_ORIGIN_JSON
import com.peldania.lib_room.device.COLUMN_PRODUCT_MODULE
import com.peldania.lib_room.device.DeviceInfo
import com.peldania.lib_room.device.DeviceInfoDao
import com.peldania.lib_room.device.DeviceService
import com.peldania.lib_room.device.DeviceServiceDao
import com.peldania.lib_room.device.TABLE_NAME_DEVICE
import com.peldania.lib_room.user.UserDao
import com.peldania.lib_room.user.UserInfo

/**
 * 功能：创建 JalvovelDatabase 类需要一个单例，以防止同时开启多个数据库连接
 */
@Database(
    entities = arrayOf(UserInfo::class, DeviceInfo::class,DeviceService::class),
    version = 4,
    exportSchema = true)
@TypeConverters(Converters::class)
abstract class JalvovelDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun deviceInfoDao(): DeviceInfoDao

    abstract fun devicePropertyDao(): DeviceServiceDao

    companion object{

        /**
         * A thread taking the unlocked fast path in getInstance must see an instance that another
         * thread has fully published.
         */
        @Volatile //INSTANCE 的值变动，不仅体现在当前线程缓存上，而且被写入主存
        private var INSTANCE: JalvovelDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable, so rows already present read NULL for regRegion
                // after the upgrade.
                database.execSQL("ALTER TABLE user_info "
                    + "ADD COLUMN regRegion TEXT")
            }
        }
        /**
         * 添加新列。
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${TABLE_NAME_DEVICE}"
                        + " ADD COLUMN $COLUMN_ORIGIN_JSON TEXT"
                )
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE $TABLE_NAME_DEVICE"
                        + " ADD COLUMN $COLUMN_PRODUCT_MODULE TEXT"
                )
            }
        }

        private fun buildDatabase(context: Context):JalvovelDatabase {
            // Room chains these migrations, so a version 1 file runs 1→2, 2→3 and then 3→4 in
            // order. allowMainThreadQueries lets the blocking DAO methods run on the UI thread
            // without Room throwing.
            return Room.databaseBuilder(context.applicationContext,JalvovelDatabase::class.java,"jalvovel.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3,MIGRATION_3_4)
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(context: Context): JalvovelDatabase {
            return INSTANCE ?:
                    // synchronized 保证一段时间内只有一个线程执行此代码
                    synchronized(this) {
                        var instance = INSTANCE
                        // This is checked again inside the lock because another thread may have
                        // built the instance while this one waited.
                        if (instance == null) {
                            instance = buildDatabase(context)
                            INSTANCE = instance
                        }
                        instance
                    }
        }
    }
}
