/*
 * Builds and holds one Room database for the process, stored in the file NpcDatabase.db and
 * covering seventeen entity tables. Callers reach it only through g(), which creates it lazily
 * under double-checked locking and afterwards returns the same object. DB.kt goes through the same
 * g() for its raw SQLite handle. The companion's migration array lets Room move an older stored
 * schema up to VERSION. When no migration path exists, debug builds fail and release builds drop
 * the data.
 */
package com.landalia.database_shared

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.landalia.base_appenv.AppEnv
import com.landalia.database_shared.dao.ContactDao
import com.landalia.database_shared.entity.APContactEntity
import com.landalia.database_shared.entity.AlarmMaskEntity
import com.landalia.database_shared.entity.AlarmRecordEntity
import com.landalia.database_shared.entity.ApDeviceEntity
import com.landalia.database_shared.entity.ContactEntity
import com.landalia.database_shared.entity.DefenceAreaEntity
import com.landalia.database_shared.entity.FeedBackMessageEntity
import com.landalia.database_shared.entity.IsLoginEntity
import com.landalia.database_shared.entity.JAContactEntity
import com.landalia.database_shared.entity.MessageEntity
import com.landalia.database_shared.entity.NearlyTellEntity
import com.landalia.database_shared.entity.NewMessageEntity
import com.landalia.database_shared.entity.PlaybackDownloadEntity
import com.landalia.database_shared.entity.PrePointEntity
import com.landalia.database_shared.entity.SharedMessageEntity
import com.landalia.database_shared.entity.SystemMessageEntity
import com.landalia.database_shared.entity.WeChatLoginRectEntity
import com.landalia.database_shared.migration.Migration_44_45
import com.landalia.database_shared.migration.Migration_45_47
import com.landalia.database_shared.migration.Migration_47_48
import com.landalia.database_shared.migration.Migration_48_49
import com.landalia.database_shared.migration.Migration_49_50
import com.landalia.database_shared.migration.Migration_50_51
import com.landalia.database_shared.migration.Migration_51_52
import com.landalia.database_shared.migration.Migration_52_53
import com.landalia.database_shared.migration.Migration_53_54
import com.landalia.database_shared.migration.Migration_54_55
import com.landalia.database_shared.migration.Migration_55_56
import com.landalia.database_shared.migration.Migration_56_57
import com.landalia.database_shared.migration.Migration_57_58
import com.landalia.database_shared.migration.Migration_58_59
import com.landalia.database_shared.migration.Migration_59_60
import com.landalia.database_shared.migration.Migration_60_61
import com.landalia.database_shared.migration.Migration_61_62
import com.landalia.database_shared.migration.Migration_62_63
import com.landalia.database_shared.migration.Migration_63_64
import com.landalia.database_shared.migration.Migration_64_65
import com.landalia.database_shared.migration.Migration_65_66
import com.landalia.database_shared.migration.Migration_66_67
import com.landalia.database_shared.migration.Migration_67_68
import com.landalia.database_shared.migration.Migration_68_69
import com.landalia.database_shared.migration.Migration_69_70
import com.landalia.database_shared.migration.Migration_70_71

/**
 * Room compares the schema version stored in the file with this version on open, and runs
 * migrations when the stored one is lower.
 */
@Database(
    entities = [MessageEntity::class,
        NewMessageEntity::class,
        AlarmMaskEntity::class,
        AlarmRecordEntity::class,
        NearlyTellEntity::class,
        ContactEntity::class,
        APContactEntity::class,
        JAContactEntity::class,
        SystemMessageEntity::class,
        IsLoginEntity::class,
        PrePointEntity::class,
        DefenceAreaEntity::class,
        WeChatLoginRectEntity::class,
        ApDeviceEntity::class,
        PlaybackDownloadEntity::class,
        SharedMessageEntity::class,
        FeedBackMessageEntity::class
    ], version = NpcDataBase.VERSION
)
abstract class NpcDataBase : RoomDatabase() {

    /**
     * Room generates the body; each call returns a DAO bound to this database instance.
     */
    abstract fun getContactDao(): ContactDao

    companion object {
        const val TAG = "NpcDataBase"
        /**
         * Raising this needs a migration ending at the new number. Without one, a debug build
         * throws on open and a release build wipes every table.
         */
        const val VERSION = 71

        /**
         * Room chains these by each migration's start and end version, not by array position. A
         * stored version with no path up to VERSION falls through to the choice made in g().
         */
        private val migrationList: Array<Migration> = arrayOf(
            Migration_44_45,
            Migration_45_47,
            Migration_47_48,
            Migration_48_49,
            Migration_49_50,
            Migration_50_51,
            Migration_51_52,
            Migration_52_53,
            Migration_53_54,
            Migration_54_55,
            Migration_55_56,
            Migration_56_57,
            Migration_57_58,
            Migration_58_59,
            Migration_59_60,
            Migration_60_61,
            Migration_61_62,
            Migration_62_63,
            Migration_63_64,
            Migration_64_65,
            Migration_65_66,
            Migration_66_67,
            Migration_67_68,
            Migration_68_69,
            Migration_69_70,
            Migration_70_71
        )

        /**
         * Volatile lets a thread that reads a non-null value outside the lock see the fully built
         * database.
         */
        @Volatile
        private var INSTANCE: NpcDataBase? = null

        @JvmStatic
        fun g(): NpcDataBase {
            // Fast path: once the instance exists, later calls skip the lock entirely.
            if (INSTANCE == null) {
                synchronized(this) {
                    // Checked again because another thread may have built the instance while this
                    // one waited on the lock.
                    if (INSTANCE == null) {
                        // Multi-instance invalidation lets writes from another instance of this
                        // database, such as one in another process, refresh this instance's
                        // observers, like the Flow in ContactDao. allowMainThreadQueries stops
                        // Room from throwing when a query runs on the main thread.
                        INSTANCE = Room.databaseBuilder(
                            AppEnv.APP,
                            NpcDataBase::class.java,
                            "NpcDatabase.db"
                        )
                            .enableMultiInstanceInvalidation()
                            .allowMainThreadQueries()
                            .addMigrations(*migrationList).run {
                                // Debug builds keep failing migrations visible instead of wiping data
                                if (AppEnv.IS_DEBUG) {
                                    // With no fallback, Room throws when it finds no migration
                                    // path, so the failure shows instead of being hidden.
                                    build()
                                } else {
                                    // In release builds a missing migration path makes Room drop
                                    // and recreate all tables, so stored rows are lost rather than
                                    // the app failing to open.
                                    fallbackToDestructiveMigration().build()
                                }
                            }
                    }
                }
            }
            // INSTANCE was set to non-null above and nothing here clears it, so the assertion
            // holds.
            return INSTANCE!!
        }
    }
}
