/*
 * When the request succeeds, it walks a copied list of locally stored alarm records. Each record
 * with alarm type 1 gets a name, either from the matching database entry or from a computed label.
 * Records that fall on the same day and month as date and belong to the contact's device are
 * collected, and the count is logged. Names are written onto the records themselves, so they
 * change even for records that are not collected.
 */
package com.landalia.impl_monitor.ui.fragment.event

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.database_shared.olddb.defence_area.DefenceArea
import com.landalia.database_shared.olddb.defence_area.DefenceAreaDB
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.impl_monitor.R as R_2

class LocalDeviceAlarmCallback(
    private val allLocalAlarmsCopyList: java.util.ArrayList<AlarmRecord>,
    private val date: Long,
    private val contact: Contact,
) : SubscriberCallback<Any?> {
    override fun onStart() {

    }

    override fun onNext(t: Any?) {

        val contactAlarms = java.util.ArrayList<AlarmRecord>()
        // One DefenceArea object is reused as the lookup key. Its group and item are overwritten
        // before each query.
        val defenceArea = DefenceArea()
        for (alarmRecord in allLocalAlarmsCopyList) {
            if (1 == alarmRecord.alarmType) {
                defenceArea.group = alarmRecord.group
                defenceArea.item = alarmRecord.item
                val dbDefenceArea: DefenceArea? = DefenceAreaDB.findDefenceAreaByDeviceID(
                    AppEnv.APP,
                    GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "",
                    alarmRecord.deviceId,
                    defenceArea
                )
                if (null != dbDefenceArea) {
                    alarmRecord.name = dbDefenceArea.name
                } else {
                    // With no stored name, the label is the area string plus a number equal to
                    // (group - 1) * 8 + item + 1. For example, group 2 and item 3 give 8 + 4 = 12.
                    alarmRecord.name =AppEnv.APP.getString(
                        R_2.string.area
                    ) + ((alarmRecord.group - 1) * 8 + (alarmRecord.item + 1))
                }
            }
            // The alarm time is stored as a string and converted to a Long before being compared
            // with date through getDayMonthByCurrentTime.
            if (GwTimeUtils.getDayMonthByCurrentTime(alarmRecord.alarmTime.strToLong()) == GwTimeUtils.getDayMonthByCurrentTime(
                    date
                )
            ) {
                if (alarmRecord.deviceId == contact.contactId) {
                    contactAlarms.add(alarmRecord)
                }
            }
        }
        RaltaraLogUtils.i("MonitorEventVM", "contactAlarms size:${contactAlarms.size}")
    }

    override fun onError(errorCode: String?, t: Throwable?) {

    }


}
