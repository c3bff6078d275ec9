/*
 * Provides the SQLDelight database implementation: a TransacterImpl over the given driver that
 * exposes a single DeviceEntityQueries built on that same driver, plus a version-1 schema.
 * Schema.create issues one CREATE TABLE for DeviceEntity, keyed on (user_id, device_id), and
 * migrate does nothing. Callers reach both the schema and this class only through the KClass
 * extensions used by PrinodexDatabase's companion, so the driver given to PrinodexDatabase(driver)
 * is the one behind both transactions and queries.
 */
package com.prinodex.drarilia.core.data.device.db.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.prinodex.drarilia.core.data.device.db.DeviceEntityQueries
import com.prinodex.drarilia.core.data.device.db.PrinodexDatabase

/**
 * Internal, so code outside this module builds it through PrinodexDatabase(driver).
 */
internal class PrinodexDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PrinodexDatabase {
  /**
   * Created once per database instance on the same driver handed to TransacterImpl, so statements
   * run through this object use the driver that the database's transactions are opened on.
   */
  public override val deviceEntityQueries: DeviceEntityQueries = DeviceEntityQueries(driver)

  /**
   * Passed to a driver factory so it can call create on a fresh file; create and migrate both run
   * on the driver given to them, not on a database instance.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Because migrate is empty, raising this number without adding steps there would leave an
    // existing DeviceEntity table with its old columns.
    override val version: Long
      get() = 1

    // The statement has no IF NOT EXISTS, so it must only run against a database that does not yet
    // hold DeviceEntity; running it twice fails.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier leaves the statement uncached and 0 means no bound parameters. Only
      // link_type, dev_fun_code and fe_rev_pro_ids are nullable; most other optional integers
      // default to -1 and strings to '', while sort and several vss flags default to 0. The
      // composite key allows one row per user and device, so one device under two users is two
      // rows.
      driver.execute(null, """
          |CREATE TABLE DeviceEntity (
          |  user_id TEXT NOT NULL,
          |  device_id TEXT NOT NULL,
          |  relation_int INTEGER NOT NULL,
          |  remark_name TEXT NOT NULL,
          |  pic_days INTEGER NOT NULL,
          |  cloud_status_int INTEGER NOT NULL,
          |  link_type INTEGER,
          |  dev_fun_code INTEGER,
          |  properties_long INTEGER NOT NULL,
          |  sort INTEGER NOT NULL DEFAULT 0,
          |  saas_use_to TEXT NOT NULL DEFAULT '',
          |  saas_permission INTEGER NOT NULL DEFAULT -1,
          |  saas_product_id TEXT NOT NULL DEFAULT '',
          |  saas_product_model TEXT NOT NULL DEFAULT '',
          |  saas_sn TEXT NOT NULL DEFAULT '',
          |  saas_last_bind_time INTEGER NOT NULL DEFAULT -1,
          |  raltara_secret_key TEXT NOT NULL DEFAULT '',
          |  raltara_modify_time INTEGER NOT NULL DEFAULT -1,
          |  raltara_dev_config INTEGER NOT NULL DEFAULT -1,
          |  raltara_permission INTEGER NOT NULL DEFAULT -1,
          |  vss_support INTEGER NOT NULL DEFAULT -1,
          |  vss_old_vss INTEGER NOT NULL DEFAULT 0,
          |  vss_vss_expire_time INTEGER NOT NULL DEFAULT -1,
          |  vss_vss_renew INTEGER NOT NULL DEFAULT -1,
          |  vss_mgs_enable INTEGER NOT NULL DEFAULT 0,
          |  vss_permanent INTEGER NOT NULL DEFAULT 0,
          |  vss_storage_duration INTEGER NOT NULL DEFAULT -1,
          |  vss_type INTEGER NOT NULL DEFAULT -1,
          |  vss_corner_url TEXT NOT NULL DEFAULT '',
          |  vss_access_way INTEGER NOT NULL DEFAULT -1,
          |  fc_status INTEGER NOT NULL DEFAULT -1,
          |  fc_fg_renew INTEGER NOT NULL DEFAULT -1,
          |  fc_support INTEGER NOT NULL DEFAULT -1,
          |  fc_fg_expire_time INTEGER NOT NULL DEFAULT -1,
          |  fc_total_flow INTEGER NOT NULL DEFAULT -1,
          |  fc_surplus_flow INTEGER NOT NULL DEFAULT -1,
          |  fc_use_flow INTEGER NOT NULL DEFAULT -1,
          |  fc_card_region TEXT NOT NULL DEFAULT '',
          |  fc_purchase_url TEXT NOT NULL DEFAULT '',
          |  fc_factory_id INTEGER NOT NULL DEFAULT -1,
          |  fc_corner_url TEXT NOT NULL DEFAULT '',
          |  ai_ai_info INTEGER NOT NULL DEFAULT -1,
          |  ai_ai_support INTEGER NOT NULL DEFAULT -1,
          |  cc_ent_id TEXT NOT NULL DEFAULT '',
          |  cc_switch INTEGER NOT NULL DEFAULT -1,
          |  cc_url TEXT NOT NULL DEFAULT '',
          |  fe_status TEXT NOT NULL DEFAULT '',
          |  fe_rev_pro_ids TEXT,
          |  ab_support INTEGER NOT NULL DEFAULT -1,
          |  ab_support_func INTEGER NOT NULL DEFAULT -1,
          |  ab_unlock_func INTEGER NOT NULL DEFAULT -1,
          |  ab_enable_func INTEGER NOT NULL DEFAULT -1,
          |  ab_charged_region INTEGER NOT NULL DEFAULT -1,
          |  iis_support INTEGER NOT NULL DEFAULT -1,
          |  iis_status INTEGER NOT NULL DEFAULT -1,
          |  iis_end_time INTEGER NOT NULL DEFAULT -1,
          |  fgd_switch_min_signal INTEGER NOT NULL DEFAULT -1,
          |  fgd_network_advice INTEGER NOT NULL DEFAULT -1,
          |  fgd_trigger_captcha_sec INTEGER NOT NULL DEFAULT -1,
          |  ics_support INTEGER NOT NULL DEFAULT -1,
          |  ics_status INTEGER NOT NULL DEFAULT -1,
          |  ics_end_time INTEGER NOT NULL DEFAULT -1,
          |  ies_support INTEGER NOT NULL DEFAULT -1,
          |  ies_status INTEGER NOT NULL DEFAULT -1,
          |  ies_end_time INTEGER NOT NULL DEFAULT -1,
          |  ies_trial INTEGER NOT NULL DEFAULT -1,
          |  ies_total_times INTEGER NOT NULL DEFAULT -1,
          |  ies_left_times INTEGER NOT NULL DEFAULT -1,
          |  bis_support INTEGER NOT NULL DEFAULT -1,
          |  bis_status INTEGER NOT NULL DEFAULT -1,
          |  bis_end_time INTEGER NOT NULL DEFAULT -1,
          |  PRIMARY KEY(user_id, device_id)
          |)
          """.trimMargin(), 0)
      // The already completed synchronous result, matching the Value<Unit> return type declared by
      // the schema.
      return QueryResult.Unit
    }

    // Returns at once without touching the driver or the callbacks, so any AfterVersion callbacks
    // passed in are never invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
