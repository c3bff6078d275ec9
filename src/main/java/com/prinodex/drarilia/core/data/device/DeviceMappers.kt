/*
 * Converts device records in both directions between the flat database row `DeviceEntity` and the
 * nested domain model `Device`. Columns that share a prefix (saas_, raltara_, vss_, fc_, ai_, cc_,
 * fe_, ab_, iis_, fgd_, ics_, ies_, bis_) are gathered into, or spread out of, the matching nested
 * object. Integer columns are held as `Long` in the row and as `Int` in the domain model. Several
 * flags are stored as numbers. The single list field is stored as one delimited string through the
 * private encode/decode pair at the end. A column added to one mapper needs a matching line in the
 * other, or it is lost on the round trip.
 */
package com.prinodex.drarilia.core.data.device

import com.prinodex.drarilia.core.data.device.db.DeviceEntity
import com.prinodex.drarilia.core.data.device.model.Device

/**
 * Builds a `Device` from a stored row. `Long` columns are narrowed with `toInt()`. Nullable
 * `link_type`, `dev_fun_code` and `fe_rev_pro_ids` stay null when the column is null, and are
 * converted only when it is not. Flag columns become `true` for any non-zero value, so a stored 2
 * reads as `true`. Text, time and flow columns are passed through unchanged.
 */
internal fun DeviceEntity.toDomain(): Device = Device(
    userId = user_id,
    deviceId = device_id,
    relationInt = relation_int.toInt(),
    remarkName = remark_name,
    picDays = pic_days.toInt(),
    cloudStatusInt = cloud_status_int.toInt(),
    linkType = link_type?.toInt(),
    devFunCode = dev_fun_code?.toInt(),
    propertiesLong = properties_long,
    saas = Device.Saas(
        useTo = saas_use_to,
        permission = saas_permission.toInt(),
        productId = saas_product_id,
        productModel = saas_product_model,
        sn = saas_sn,
        lastBindTime = saas_last_bind_time,
    ),
    raltara = Device.Raltara(
        secretKey = raltara_secret_key,
        modifyTime = raltara_modify_time,
        devConfig = raltara_dev_config,
        permission = raltara_permission,
    ),
    vss = Device.Vss(
        support = vss_support.toInt(),
        oldVss = vss_old_vss.toInt() != 0,
        vssExpireTime = vss_vss_expire_time,
        vssRenew = vss_vss_renew.toInt(),
        mgsEnable = vss_mgs_enable.toInt() != 0,
        permanent = vss_permanent.toInt() != 0,
        storageDuration = vss_storage_duration.toInt(),
        type = vss_type.toInt(),
        cornerUrl = vss_corner_url,
        accessWay = vss_access_way.toInt(),
    ),
    fourCard = Device.FourCard(
        status = fc_status.toInt(),
        fgRenew = fc_fg_renew.toInt(),
        support = fc_support.toInt(),
        fgExpireTime = fc_fg_expire_time,
        totalFlow = fc_total_flow,
        surplusFlow = fc_surplus_flow,
        useFlow = fc_use_flow,
        cardRegion = fc_card_region,
        purchaseUrl = fc_purchase_url,
        factoryId = fc_factory_id.toInt(),
        cornerUrl = fc_corner_url,
    ),
    ai = Device.Ai(
        aiInfo = ai_ai_info.toInt(),
        aiSupport = ai_ai_support.toInt(),
    ),
    custCare = Device.CustCare(
        entId = cc_ent_id,
        switch = cc_switch.toInt(),
        url = cc_url,
    ),
    freeEvs = Device.FreeEvs(
        status = fe_status,
        revProIds = fe_rev_pro_ids?.let(::decodeStringList),
    ),
    aiBox = Device.AiBox(
        support = ab_support.toInt(),
        supportFunc = ab_support_func.toInt(),
        unlockFunc = ab_unlock_func.toInt(),
        enableFunc = ab_enable_func.toInt(),
        chargedRegion = ab_charged_region.toInt(),
    ),
    iis = Device.Iis(
        support = iis_support.toInt(),
        status = iis_status.toInt(),
        endTime = iis_end_time,
    ),
    fourGDev = Device.FourGDev(
        switchMinSignal = fgd_switch_min_signal.toInt(),
        networkAdvice = fgd_network_advice.toInt(),
        triggerCaptchaSec = fgd_trigger_captcha_sec.toInt(),
    ),
    ics = Device.Ics(
        support = ics_support.toInt(),
        status = ics_status.toInt(),
        endTime = ics_end_time,
    ),
    ies = Device.Ies(
        support = ies_support.toInt(),
        status = ies_status.toInt(),
        endTime = ies_end_time,
        trial = ies_trial.toInt(),
        totalTimes = ies_total_times,
        leftTimes = ies_left_times,
    ),
    bis = Device.Bis(
        support = bis_support.toInt(),
        status = bis_status.toInt(),
        endTime = bis_end_time,
    ),
    sort = sort.toInt(),
)

internal fun Device.toEntity(): DeviceEntity = DeviceEntity(
    user_id = userId,
    device_id = deviceId,
    relation_int = relationInt.toLong(),
    remark_name = remarkName,
    pic_days = picDays.toLong(),
    cloud_status_int = cloudStatusInt.toLong(),
    link_type = linkType?.toLong(),
    dev_fun_code = devFunCode?.toLong(),
    properties_long = propertiesLong,
    sort = sort.toLong(),
    saas_use_to = saas.useTo,
    saas_permission = saas.permission.toLong(),
    saas_product_id = saas.productId,
    saas_product_model = saas.productModel,
    saas_sn = saas.sn,
    saas_last_bind_time = saas.lastBindTime,
    raltara_secret_key = raltara.secretKey,
    raltara_modify_time = raltara.modifyTime,
    raltara_dev_config = raltara.devConfig,
    raltara_permission = raltara.permission,
    vss_support = vss.support.toLong(),
    vss_old_vss = if (vss.oldVss) 1L else 0L,
    vss_vss_expire_time = vss.vssExpireTime,
    vss_vss_renew = vss.vssRenew.toLong(),
    vss_mgs_enable = if (vss.mgsEnable) 1L else 0L,
    vss_permanent = if (vss.permanent) 1L else 0L,
    vss_storage_duration = vss.storageDuration.toLong(),
    vss_type = vss.type.toLong(),
    vss_corner_url = vss.cornerUrl,
    vss_access_way = vss.accessWay.toLong(),
    fc_status = fourCard.status.toLong(),
    fc_fg_renew = fourCard.fgRenew.toLong(),
    fc_support = fourCard.support.toLong(),
    fc_fg_expire_time = fourCard.fgExpireTime,
    fc_total_flow = fourCard.totalFlow,
    fc_surplus_flow = fourCard.surplusFlow,
    fc_use_flow = fourCard.useFlow,
    fc_card_region = fourCard.cardRegion,
    fc_purchase_url = fourCard.purchaseUrl,
    fc_factory_id = fourCard.factoryId.toLong(),
    fc_corner_url = fourCard.cornerUrl,
    ai_ai_info = ai.aiInfo.toLong(),
    ai_ai_support = ai.aiSupport.toLong(),
    cc_ent_id = custCare.entId,
    cc_switch = custCare.switch.toLong(),
    cc_url = custCare.url,
    fe_status = freeEvs.status,
    fe_rev_pro_ids = freeEvs.revProIds?.let(::encodeStringList),
    ab_support = aiBox.support.toLong(),
    ab_support_func = aiBox.supportFunc.toLong(),
    ab_unlock_func = aiBox.unlockFunc.toLong(),
    ab_enable_func = aiBox.enableFunc.toLong(),
    ab_charged_region = aiBox.chargedRegion.toLong(),
    iis_support = iis.support.toLong(),
    iis_status = iis.status.toLong(),
    iis_end_time = iis.endTime,
    fgd_switch_min_signal = fourGDev.switchMinSignal.toLong(),
    fgd_network_advice = fourGDev.networkAdvice.toLong(),
    fgd_trigger_captcha_sec = fourGDev.triggerCaptchaSec.toLong(),
    ics_support = ics.support.toLong(),
    ics_status = ics.status.toLong(),
    ics_end_time = ics.endTime,
    ies_support = ies.support.toLong(),
    ies_status = ies.status.toLong(),
    ies_end_time = ies.endTime,
    ies_trial = ies.trial.toLong(),
    ies_total_times = ies.totalTimes,
    ies_left_times = ies.leftTimes,
    bis_support = bis.support.toLong(),
    bis_status = bis.status.toLong(),
    bis_end_time = bis.endTime,
)

// Entries are separated by '|'; a literal '|' inside an entry is written as "||".
private fun decodeStringList(raw: String): List<String> {
    // `values` collects finished entries, and `current` accumulates the entry being scanned.
    val values = mutableListOf<String>()
    val current = StringBuilder()
    var idx = 0
    while (idx < raw.length) {
        val ch = raw[idx]
        if (ch == '|') {
            // `getOrNull` returns null past the end, so a lone `|` as the last character is
            // treated as a separator, not as an escape.
            if (raw.getOrNull(idx + 1) == '|') {
                // Both characters of the pair are consumed, so "a||b" decodes to the single entry
                // "a|b" rather than to an empty entry between two separators.
                current.append('|')
                idx += 2
                continue
            }
            // A separator closes the current entry even when it is empty, so "|a" yields ""
            // followed by "a", and "a|" yields "a" followed by "".
            values += current.toString()
            current.setLength(0)
            idx += 1
            continue
        }
        current.append(ch)
        idx += 1
    }
    // The last entry is always added after the loop, so the result never comes back empty and has
    // one more entry than there are unescaped separators. An empty `raw` gives a list with one
    // empty string. For example, "x|y||z" gives "x" and "y|z".
    values += current.toString()
    return values
}

/**
 * Doubles every `|` inside an entry before joining with single `|`, which is the escape
 * `decodeStringList` undoes. For example, the entries "a|b" and "c" encode to "a||b|c".
 */
private fun encodeStringList(values: List<String>): String =
    values.joinToString(separator = "|") { it.replace("|", "||") }
