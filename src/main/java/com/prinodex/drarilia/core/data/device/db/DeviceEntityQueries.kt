/*
 * Stores one row per user and device in the DeviceEntity table through a SQLDelight driver: two
 * lookups return observable queries, and five writes (insert-or-replace, update, delete by key,
 * delete by user, delete all) change the table. Every write, after running its SQL, notifies
 * listeners registered under the table name, and SelectQuery registers its listeners under that
 * same name, so open queries learn of any change. Rows come back through a single positional
 * mapper, so the column order of the SELECT * result, the mapper and the bind indexes of the
 * writes must all stay aligned.
 */
package com.prinodex.drarilia.core.data.device.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl so callers can wrap several of these writes in one transaction, and so
 * notifyQueries can hold notifications until that transaction finishes.
 */
public class DeviceEntityQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Builds a DeviceEntity from one cursor row by position, index 0 user_id through 70
   * bis_end_time, in the order upsert lists its columns. Only indexes 6, 7 and 47 (link_type,
   * dev_fun_code, fe_rev_pro_ids) are read as nullable; a NULL in any other column makes its !!
   * throw a NullPointerException while the row is mapped. Adding or reordering a column means
   * changing every positional index after it here.
   */
  private val mapper: (SqlCursor) -> DeviceEntity = { cursor ->
    DeviceEntity(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!,
      cursor.getLong(19)!!,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getLong(24)!!,
      cursor.getLong(25)!!,
      cursor.getLong(26)!!,
      cursor.getLong(27)!!,
      cursor.getString(28)!!,
      cursor.getLong(29)!!,
      cursor.getLong(30)!!,
      cursor.getLong(31)!!,
      cursor.getLong(32)!!,
      cursor.getLong(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!,
      cursor.getLong(36)!!,
      cursor.getString(37)!!,
      cursor.getString(38)!!,
      cursor.getLong(39)!!,
      cursor.getString(40)!!,
      cursor.getLong(41)!!,
      cursor.getLong(42)!!,
      cursor.getString(43)!!,
      cursor.getLong(44)!!,
      cursor.getString(45)!!,
      cursor.getString(46)!!,
      cursor.getString(47),
      cursor.getLong(48)!!,
      cursor.getLong(49)!!,
      cursor.getLong(50)!!,
      cursor.getLong(51)!!,
      cursor.getLong(52)!!,
      cursor.getLong(53)!!,
      cursor.getLong(54)!!,
      cursor.getLong(55)!!,
      cursor.getLong(56)!!,
      cursor.getLong(57)!!,
      cursor.getLong(58)!!,
      cursor.getLong(59)!!,
      cursor.getLong(60)!!,
      cursor.getLong(61)!!,
      cursor.getLong(62)!!,
      cursor.getLong(63)!!,
      cursor.getLong(64)!!,
      cursor.getLong(65)!!,
      cursor.getLong(66)!!,
      cursor.getLong(67)!!,
      cursor.getLong(68)!!,
      cursor.getLong(69)!!,
      cursor.getLong(70)!!,
    )
  }

  /**
   * Looks up one device of a user; the SQL runs only when the returned Query is executed, and its
   * listeners are told after any write to the table.
   */
  public fun getById(user_id: String, device_id: String): Query<DeviceEntity> =
      SelectQuery("SELECT * FROM DeviceEntity WHERE user_id = ? AND device_id = ?", 2) {
        // Bind indexes are zero-based and follow the order of the ? marks, so index 0 is user_id
        // and 1 is device_id.
        bindString(0, user_id)
        bindString(1, device_id)
      }

  /**
   * Returns the user's device rows in whatever order SQLite produces, since the SQL has no ORDER
   * BY; an unknown user gives an empty result.
   */
  public fun listByUserId(user_id: String): Query<DeviceEntity> =
      SelectQuery("SELECT * FROM DeviceEntity WHERE user_id = ?", 1) {
        bindString(0, user_id)
      }

  /**
   * Writes a full device row for a user and device. Under SQLite's INSERT OR REPLACE, an existing
   * row that conflicts on a unique or primary key is deleted and this one inserted, so every
   * column takes the passed value and nothing is merged from the old row. link_type, dev_fun_code
   * and fe_rev_pro_ids are the only nullable parameters.
   */
  public fun upsert(
    user_id: String,
    device_id: String,
    relation_int: Long,
    remark_name: String,
    pic_days: Long,
    cloud_status_int: Long,
    link_type: Long?,
    dev_fun_code: Long?,
    properties_long: Long,
    sort: Long,
    saas_use_to: String,
    saas_permission: Long,
    saas_product_id: String,
    saas_product_model: String,
    saas_sn: String,
    saas_last_bind_time: Long,
    raltara_secret_key: String,
    raltara_modify_time: Long,
    raltara_dev_config: Long,
    raltara_permission: Long,
    vss_support: Long,
    vss_old_vss: Long,
    vss_vss_expire_time: Long,
    vss_vss_renew: Long,
    vss_mgs_enable: Long,
    vss_permanent: Long,
    vss_storage_duration: Long,
    vss_type: Long,
    vss_corner_url: String,
    vss_access_way: Long,
    fc_status: Long,
    fc_fg_renew: Long,
    fc_support: Long,
    fc_fg_expire_time: Long,
    fc_total_flow: Long,
    fc_surplus_flow: Long,
    fc_use_flow: Long,
    fc_card_region: String,
    fc_purchase_url: String,
    fc_factory_id: Long,
    fc_corner_url: String,
    ai_ai_info: Long,
    ai_ai_support: Long,
    cc_ent_id: String,
    cc_switch: Long,
    cc_url: String,
    fe_status: String,
    fe_rev_pro_ids: String?,
    ab_support: Long,
    ab_support_func: Long,
    ab_unlock_func: Long,
    ab_enable_func: Long,
    ab_charged_region: Long,
    iis_support: Long,
    iis_status: Long,
    iis_end_time: Long,
    fgd_switch_min_signal: Long,
    fgd_network_advice: Long,
    fgd_trigger_captcha_sec: Long,
    ics_support: Long,
    ics_status: Long,
    ics_end_time: Long,
    ies_support: Long,
    ies_status: Long,
    ies_end_time: Long,
    ies_trial: Long,
    ies_total_times: Long,
    ies_left_times: Long,
    bis_support: Long,
    bis_status: Long,
    bis_end_time: Long,
  ) {
    // The null identifier gives the driver no key for caching the prepared statement; 71 is the
    // count of ? marks and of binds below, and the two must match.
    driver.execute(null, """
        |INSERT OR REPLACE INTO DeviceEntity (user_id, device_id, relation_int, remark_name, pic_days, cloud_status_int, link_type, dev_fun_code, properties_long, sort, saas_use_to, saas_permission, saas_product_id, saas_product_model, saas_sn, saas_last_bind_time, raltara_secret_key, raltara_modify_time, raltara_dev_config, raltara_permission, vss_support, vss_old_vss, vss_vss_expire_time, vss_vss_renew, vss_mgs_enable, vss_permanent, vss_storage_duration, vss_type, vss_corner_url, vss_access_way, fc_status, fc_fg_renew, fc_support, fc_fg_expire_time, fc_total_flow, fc_surplus_flow, fc_use_flow, fc_card_region, fc_purchase_url, fc_factory_id, fc_corner_url, ai_ai_info, ai_ai_support, cc_ent_id, cc_switch, cc_url, fe_status, fe_rev_pro_ids, ab_support, ab_support_func, ab_unlock_func, ab_enable_func, ab_charged_region, iis_support, iis_status, iis_end_time, fgd_switch_min_signal, fgd_network_advice, fgd_trigger_captcha_sec, ics_support, ics_status, ics_end_time, ies_support, ies_status, ies_end_time, ies_trial, ies_total_times, ies_left_times, bis_support, bis_status, bis_end_time)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 71) {
      // Each bind index equals the column's position in the INSERT list, e.g. index 16 carries
      // raltara_secret_key, the 17th column.
      bindString(0, user_id)
      bindString(1, device_id)
      bindLong(2, relation_int)
      bindString(3, remark_name)
      bindLong(4, pic_days)
      bindLong(5, cloud_status_int)
      // A null link_type binds SQL NULL, which the mapper reads back as null at index 6;
      // dev_fun_code on the next line does the same at 7.
      bindLong(6, link_type)
      bindLong(7, dev_fun_code)
      bindLong(8, properties_long)
      bindLong(9, sort)
      bindString(10, saas_use_to)
      bindLong(11, saas_permission)
      bindString(12, saas_product_id)
      bindString(13, saas_product_model)
      bindString(14, saas_sn)
      bindLong(15, saas_last_bind_time)
      bindString(16, raltara_secret_key)
      bindLong(17, raltara_modify_time)
      bindLong(18, raltara_dev_config)
      bindLong(19, raltara_permission)
      bindLong(20, vss_support)
      bindLong(21, vss_old_vss)
      bindLong(22, vss_vss_expire_time)
      bindLong(23, vss_vss_renew)
      bindLong(24, vss_mgs_enable)
      bindLong(25, vss_permanent)
      bindLong(26, vss_storage_duration)
      bindLong(27, vss_type)
      bindString(28, vss_corner_url)
      bindLong(29, vss_access_way)
      bindLong(30, fc_status)
      bindLong(31, fc_fg_renew)
      bindLong(32, fc_support)
      bindLong(33, fc_fg_expire_time)
      bindLong(34, fc_total_flow)
      bindLong(35, fc_surplus_flow)
      bindLong(36, fc_use_flow)
      bindString(37, fc_card_region)
      bindString(38, fc_purchase_url)
      bindLong(39, fc_factory_id)
      bindString(40, fc_corner_url)
      bindLong(41, ai_ai_info)
      bindLong(42, ai_ai_support)
      bindString(43, cc_ent_id)
      bindLong(44, cc_switch)
      bindString(45, cc_url)
      bindString(46, fe_status)
      // fe_rev_pro_ids is the only nullable text column; null binds SQL NULL and comes back as
      // null at mapper index 47.
      bindString(47, fe_rev_pro_ids)
      bindLong(48, ab_support)
      bindLong(49, ab_support_func)
      bindLong(50, ab_unlock_func)
      bindLong(51, ab_enable_func)
      bindLong(52, ab_charged_region)
      bindLong(53, iis_support)
      bindLong(54, iis_status)
      bindLong(55, iis_end_time)
      bindLong(56, fgd_switch_min_signal)
      bindLong(57, fgd_network_advice)
      bindLong(58, fgd_trigger_captcha_sec)
      bindLong(59, ics_support)
      bindLong(60, ics_status)
      bindLong(61, ics_end_time)
      bindLong(62, ies_support)
      bindLong(63, ies_status)
      bindLong(64, ies_end_time)
      bindLong(65, ies_trial)
      bindLong(66, ies_total_times)
      bindLong(67, ies_left_times)
      bindLong(68, bis_support)
      bindLong(69, bis_status)
      bindLong(70, bis_end_time)
    }
    // Runs after the statement, so listeners on DeviceEntity re-query and see the new row; the
    // number 1 marks this write's notification, apart from 2 to 5 used by the other writes.
    notifyQueries(1) { emit -> emit("DeviceEntity") }
  }

  /**
   * Rewrites every non-key column of an existing row. The key parameters come last because the
   * WHERE placeholders follow the SET list in the SQL. If no row matches user_id and device_id,
   * nothing is written and no row is created, yet listeners are still notified.
   */
  public fun update(
    relation_int: Long,
    remark_name: String,
    pic_days: Long,
    cloud_status_int: Long,
    link_type: Long?,
    dev_fun_code: Long?,
    properties_long: Long,
    sort: Long,
    saas_use_to: String,
    saas_permission: Long,
    saas_product_id: String,
    saas_product_model: String,
    saas_sn: String,
    saas_last_bind_time: Long,
    raltara_secret_key: String,
    raltara_modify_time: Long,
    raltara_dev_config: Long,
    raltara_permission: Long,
    vss_support: Long,
    vss_old_vss: Long,
    vss_vss_expire_time: Long,
    vss_vss_renew: Long,
    vss_mgs_enable: Long,
    vss_permanent: Long,
    vss_storage_duration: Long,
    vss_type: Long,
    vss_corner_url: String,
    vss_access_way: Long,
    fc_status: Long,
    fc_fg_renew: Long,
    fc_support: Long,
    fc_fg_expire_time: Long,
    fc_total_flow: Long,
    fc_surplus_flow: Long,
    fc_use_flow: Long,
    fc_card_region: String,
    fc_purchase_url: String,
    fc_factory_id: Long,
    fc_corner_url: String,
    ai_ai_info: Long,
    ai_ai_support: Long,
    cc_ent_id: String,
    cc_switch: Long,
    cc_url: String,
    fe_status: String,
    fe_rev_pro_ids: String?,
    ab_support: Long,
    ab_support_func: Long,
    ab_unlock_func: Long,
    ab_enable_func: Long,
    ab_charged_region: Long,
    iis_support: Long,
    iis_status: Long,
    iis_end_time: Long,
    fgd_switch_min_signal: Long,
    fgd_network_advice: Long,
    fgd_trigger_captcha_sec: Long,
    ics_support: Long,
    ics_status: Long,
    ics_end_time: Long,
    ies_support: Long,
    ies_status: Long,
    ies_end_time: Long,
    ies_trial: Long,
    ies_total_times: Long,
    ies_left_times: Long,
    bis_support: Long,
    bis_status: Long,
    bis_end_time: Long,
    user_id: String,
    device_id: String,
  ) {
    driver.execute(null, """
        |UPDATE DeviceEntity SET relation_int = ?, remark_name = ?, pic_days = ?, cloud_status_int = ?, link_type = ?, dev_fun_code = ?, properties_long = ?, sort = ?, saas_use_to = ?, saas_permission = ?, saas_product_id = ?, saas_product_model = ?, saas_sn = ?, saas_last_bind_time = ?, raltara_secret_key = ?, raltara_modify_time = ?, raltara_dev_config = ?, raltara_permission = ?, vss_support = ?, vss_old_vss = ?, vss_vss_expire_time = ?, vss_vss_renew = ?, vss_mgs_enable = ?, vss_permanent = ?, vss_storage_duration = ?, vss_type = ?, vss_corner_url = ?, vss_access_way = ?, fc_status = ?, fc_fg_renew = ?, fc_support = ?, fc_fg_expire_time = ?, fc_total_flow = ?, fc_surplus_flow = ?, fc_use_flow = ?, fc_card_region = ?, fc_purchase_url = ?, fc_factory_id = ?, fc_corner_url = ?, ai_ai_info = ?, ai_ai_support = ?, cc_ent_id = ?, cc_switch = ?, cc_url = ?, fe_status = ?, fe_rev_pro_ids = ?, ab_support = ?, ab_support_func = ?, ab_unlock_func = ?, ab_enable_func = ?, ab_charged_region = ?, iis_support = ?, iis_status = ?, iis_end_time = ?, fgd_switch_min_signal = ?, fgd_network_advice = ?, fgd_trigger_captcha_sec = ?, ics_support = ?, ics_status = ?, ics_end_time = ?, ies_support = ?, ies_status = ?, ies_end_time = ?, ies_trial = ?, ies_total_times = ?, ies_left_times = ?, bis_support = ?, bis_status = ?, bis_end_time = ?
        |WHERE user_id = ? AND device_id = ?
        """.trimMargin(), 71) {
      // Indexes here sit two lower than in upsert because the two key columns are not in the SET
      // list: relation_int is 0 here but 2 there.
      bindLong(0, relation_int)
      bindString(1, remark_name)
      bindLong(2, pic_days)
      bindLong(3, cloud_status_int)
      // As in upsert, link_type and dev_fun_code may bind SQL NULL.
      bindLong(4, link_type)
      bindLong(5, dev_fun_code)
      bindLong(6, properties_long)
      bindLong(7, sort)
      bindString(8, saas_use_to)
      bindLong(9, saas_permission)
      bindString(10, saas_product_id)
      bindString(11, saas_product_model)
      bindString(12, saas_sn)
      bindLong(13, saas_last_bind_time)
      bindString(14, raltara_secret_key)
      bindLong(15, raltara_modify_time)
      bindLong(16, raltara_dev_config)
      bindLong(17, raltara_permission)
      bindLong(18, vss_support)
      bindLong(19, vss_old_vss)
      bindLong(20, vss_vss_expire_time)
      bindLong(21, vss_vss_renew)
      bindLong(22, vss_mgs_enable)
      bindLong(23, vss_permanent)
      bindLong(24, vss_storage_duration)
      bindLong(25, vss_type)
      bindString(26, vss_corner_url)
      bindLong(27, vss_access_way)
      bindLong(28, fc_status)
      bindLong(29, fc_fg_renew)
      bindLong(30, fc_support)
      bindLong(31, fc_fg_expire_time)
      bindLong(32, fc_total_flow)
      bindLong(33, fc_surplus_flow)
      bindLong(34, fc_use_flow)
      bindString(35, fc_card_region)
      bindString(36, fc_purchase_url)
      bindLong(37, fc_factory_id)
      bindString(38, fc_corner_url)
      bindLong(39, ai_ai_info)
      bindLong(40, ai_ai_support)
      bindString(41, cc_ent_id)
      bindLong(42, cc_switch)
      bindString(43, cc_url)
      bindString(44, fe_status)
      bindString(45, fe_rev_pro_ids)
      bindLong(46, ab_support)
      bindLong(47, ab_support_func)
      bindLong(48, ab_unlock_func)
      bindLong(49, ab_enable_func)
      bindLong(50, ab_charged_region)
      bindLong(51, iis_support)
      bindLong(52, iis_status)
      bindLong(53, iis_end_time)
      bindLong(54, fgd_switch_min_signal)
      bindLong(55, fgd_network_advice)
      bindLong(56, fgd_trigger_captcha_sec)
      bindLong(57, ics_support)
      bindLong(58, ics_status)
      bindLong(59, ics_end_time)
      bindLong(60, ies_support)
      bindLong(61, ies_status)
      bindLong(62, ies_end_time)
      bindLong(63, ies_trial)
      bindLong(64, ies_total_times)
      bindLong(65, ies_left_times)
      bindLong(66, bis_support)
      bindLong(67, bis_status)
      bindLong(68, bis_end_time)
      // The keys take the last two indexes, 69 and 70, to fill the WHERE clause; shifting them
      // would update the wrong row or none.
      bindString(69, user_id)
      bindString(70, device_id)
    }
    notifyQueries(2) { emit -> emit("DeviceEntity") }
  }

  /**
   * Removes the row of this user and device; when none matches, the delete changes nothing but
   * listeners are still notified.
   */
  public fun deleteById(user_id: String, device_id: String) {
    driver.execute(null, "DELETE FROM DeviceEntity WHERE user_id = ? AND device_id = ?", 2) {
      bindString(0, user_id)
      bindString(1, device_id)
    }
    notifyQueries(3) { emit -> emit("DeviceEntity") }
  }

  /**
   * Removes all devices of one user, leaving other users' rows in place; with no rows for the
   * user, nothing is deleted.
   */
  public fun clearByUserId(user_id: String) {
    driver.execute(null, "DELETE FROM DeviceEntity WHERE user_id = ?", 1) {
      bindString(0, user_id)
    }
    notifyQueries(4) { emit -> emit("DeviceEntity") }
  }

  /**
   * Empties the whole table for all users; the statement takes no parameters, so no binder is
   * passed.
   */
  public fun clear() {
    driver.execute(null, "DELETE FROM DeviceEntity", 0)
    notifyQueries(5) { emit -> emit("DeviceEntity") }
  }

  /**
   * Query behind getById and listByUserId; as an inner class it reaches the outer driver and
   * passes the row mapper to the Query base, which applies it to each cursor row.
   */
  private inner class SelectQuery(
    private val sql: String,
    private val parameters: Int,
    private val binder: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit,
  ) : Query<DeviceEntity>(mapper) {
    /**
     * Registers under the table name DeviceEntity, the same key every write passes to
     * notifyQueries, so each write reaches this listener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DeviceEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DeviceEntity", listener = listener)
    }

    /**
     * This mapper parameter is the cursor walker supplied by Query when results are requested, not
     * the row mapper field; executeQuery prepares sql, binds it through binder and hands the
     * cursor over.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, sql, mapper, parameters, binder)
  }
}
