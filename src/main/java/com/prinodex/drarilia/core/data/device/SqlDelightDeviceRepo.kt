package com.prinodex.drarilia.core.data.device

import app.cash.sqldelight.db.SqlDriver

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.core.data.device.db.DeviceEntityQueries
import com.prinodex.drarilia.core.data.device.db.PrinodexDatabase
import com.prinodex.drarilia.core.data.device.model.Device
import com.prinodex.drarilia.core.data.device.repository.DeviceRepository
import com.prinodex.drarilia.core.data.device.sqldelight.asFlow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implements DeviceRepository over a SqlDriver; dispatcher defaults to Dispatchers.Default and can
 * be swapped, for example in tests.
 */
class SqlDelightDeviceRepo(
    driver: SqlDriver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : DeviceRepository {

    /**
     * Used as the log tag for every GWLog call in this class.
     */
    val TAG = "SqlDelightDeviceRepo"

    /**
     * The database wrapper is created once per repository instance, so every method here goes
     * through the same driver.
     */
    private val database = PrinodexDatabase(driver)
    private val queries: DeviceEntityQueries = database.deviceEntityQueries

    /** 插入或更新设备 */
    override suspend fun upsert(device: Device) {
        GWLog.v(TAG, "upsert(device=${device.deviceId})")
        // The entity conversion runs on the caller's context, and only the query itself runs on
        // the dispatcher.
        val e = device.toEntity()
        withContext(dispatcher) {
            // Arguments are bound by position, so their order must follow the upsert statement's
            // parameter order. A swapped pair of same-typed columns would still compile but store
            // values in the wrong columns.
            queries.upsert(
                e.user_id, e.device_id, e.relation_int, e.remark_name, e.pic_days, e.cloud_status_int, e.link_type, e.dev_fun_code, e.properties_long, e.sort,
                e.saas_use_to, e.saas_permission, e.saas_product_id, e.saas_product_model, e.saas_sn, e.saas_last_bind_time,
                e.raltara_secret_key, e.raltara_modify_time, e.raltara_dev_config, e.raltara_permission,
                e.vss_support, e.vss_old_vss, e.vss_vss_expire_time, e.vss_vss_renew, e.vss_mgs_enable, e.vss_permanent,
                e.vss_storage_duration, e.vss_type, e.vss_corner_url, e.vss_access_way,
                e.fc_status, e.fc_fg_renew, e.fc_support, e.fc_fg_expire_time, e.fc_total_flow, e.fc_surplus_flow, e.fc_use_flow,
                e.fc_card_region, e.fc_purchase_url, e.fc_factory_id, e.fc_corner_url,
                e.ai_ai_info, e.ai_ai_support, e.cc_ent_id, e.cc_switch, e.cc_url,
                e.fe_status, e.fe_rev_pro_ids, e.ab_support, e.ab_support_func, e.ab_unlock_func, e.ab_enable_func, e.ab_charged_region,
                e.iis_support, e.iis_status, e.iis_end_time, e.fgd_switch_min_signal, e.fgd_network_advice, e.fgd_trigger_captcha_sec,
                e.ics_support, e.ics_status, e.ics_end_time, e.ies_support, e.ies_status, e.ies_end_time, e.ies_trial, e.ies_total_times, e.ies_left_times,
                e.bis_support, e.bis_status, e.bis_end_time
            )
        }
    }

    /** 更新单个设备 */
    override suspend fun update(device: Device) {
        GWLog.v(TAG, "update(device=${device.deviceId})")
        val e = device.toEntity()
        withContext(dispatcher) {
            // Rows are keyed by the (user_id, device_id) pair, which is why those two values come
            // last, after the columns being set.
            queries.update(
                // SET 字段（除了 user_id 和 device_id）
                e.relation_int, e.remark_name, e.pic_days, e.cloud_status_int, e.link_type, e.dev_fun_code, e.properties_long, e.sort,
                e.saas_use_to, e.saas_permission, e.saas_product_id, e.saas_product_model, e.saas_sn, e.saas_last_bind_time,
                e.raltara_secret_key, e.raltara_modify_time, e.raltara_dev_config, e.raltara_permission,
                e.vss_support, e.vss_old_vss, e.vss_vss_expire_time, e.vss_vss_renew, e.vss_mgs_enable, e.vss_permanent,
                e.vss_storage_duration, e.vss_type, e.vss_corner_url, e.vss_access_way,
                e.fc_status, e.fc_fg_renew, e.fc_support, e.fc_fg_expire_time, e.fc_total_flow, e.fc_surplus_flow, e.fc_use_flow,
                e.fc_card_region, e.fc_purchase_url, e.fc_factory_id, e.fc_corner_url,
                e.ai_ai_info, e.ai_ai_support, e.cc_ent_id, e.cc_switch, e.cc_url,
                e.fe_status, e.fe_rev_pro_ids, e.ab_support, e.ab_support_func, e.ab_unlock_func, e.ab_enable_func, e.ab_charged_region,
                e.iis_support, e.iis_status, e.iis_end_time, e.fgd_switch_min_signal, e.fgd_network_advice, e.fgd_trigger_captcha_sec,
                e.ics_support, e.ics_status, e.ics_end_time, e.ies_support, e.ies_status, e.ies_end_time, e.ies_trial, e.ies_total_times, e.ies_left_times,
                e.bis_support, e.bis_status, e.bis_end_time,
                // WHERE 字段
                e.user_id, e.device_id
            )
        }
    }

    override suspend fun getById(userId: String, deviceId: String): Device? {
        GWLog.v(TAG, "getById(deviceId=${deviceId})")
        return withContext(dispatcher) {
            // Returns null when no row matches the pair; SQLDelight's executeAsOneOrNull throws if
            // the query returns more than one row.
            queries.getById(userId, deviceId).executeAsOneOrNull()?.toDomain()
        }
    }

    override fun observeById(userId: String, deviceId: String): Flow<Device?> {
        GWLog.v(TAG, "observeById(deviceId=${deviceId})")
        return queries.getById(userId, deviceId).asFlow().map {
            it.executeAsOneOrNull()?.toDomain().also { dev ->
                GWLog.v(TAG, "observeById $deviceId execute. device=$dev")
            }
        }.flowOn(dispatcher)
    }

    override suspend fun list(userId: String): List<Device> {
        GWLog.v(TAG, "list()")
        return withContext(dispatcher) {
            // Returns an empty list when the user has no stored devices.
            queries.listByUserId(userId).executeAsList().map { it.toDomain() }
        }
    }

    override fun observeList(userId: String): Flow<List<Device>> {
        GWLog.v(TAG, "observeList()")
        // Each emission maps every row, so a collector receives the user's whole current list each
        // time rather than only what changed.
        return queries.listByUserId(userId).asFlow().map {
            it.executeAsList().map { e -> e.toDomain() }.also { list ->
                GWLog.v(TAG, "observeList execute. list=$list")
            }
        }.flowOn(dispatcher)
    }

    override suspend fun delete(userId: String, deviceId: String) {
        GWLog.v(TAG, "delete(deviceId=${deviceId})")
        withContext(dispatcher) {
            // Takes the same user and device pair that getById and update use to find a row.
            queries.deleteById(userId, deviceId)
        }
    }
    override suspend fun clearByUserId(userId: String) {
        GWLog.v(TAG, "clearByUserId(userId=$userId)")
        withContext(dispatcher) {
            // Scoped to the given user, unlike clear below, which takes no user id.
            queries.clearByUserId(userId)
        }
    }

    override suspend fun clear() {
        GWLog.v(TAG, "clear()")
        withContext(dispatcher) {
            // Runs the clear query with no user filter.
            queries.clear()
        }
    }
}
