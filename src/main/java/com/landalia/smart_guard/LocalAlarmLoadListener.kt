/*
 * Builds one device's event list and calendar marks from the view model's local alarm records once
 * the load call responds. Records with alarmType 1 get a sensor name first. A record becomes an
 * EventInfo when it belongs to the device and its getDayMonthByCurrentTime value matches that of
 * time. Its time is added to the mark dates unless containsDay already finds it there. Results go
 * out on recordListEvent and markDatesEvent, and errors are ignored.
 */
package com.landalia.smart_guard

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.database_shared.olddb.defence_area.DefenceArea
import com.landalia.database_shared.olddb.defence_area.DefenceAreaDB
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2

class LocalAlarmLoadListener(
    private val model: KeyBoardViewModel,
    private val time: Long,
    private val contact: Contact
) : SubscriberCallback<Any> {
    override fun onStart() {}
    override fun onNext(response: Any) {
        val contactAlarms = ArrayList<EventInfo>()
        val markDates = ArrayList<Long>()
        // One key object serves every lookup, and only group and item change for each record.
        val mKey = DefenceArea()
        for (`object` in model.allLocalAlarms) {
            val alarmRecord: AlarmRecord = `object` as AlarmRecord
            if (1 == alarmRecord.alarmType) {
                mKey.group = alarmRecord.group
                mKey.item = alarmRecord.item
                val accountSpApi = GwCompoMediator.getInstance().getCompoApi(
                    AccountSPApi::class.java
                )
                val accountId = accountSpApi?.getUserId() ?: ""
                val defenceArea: DefenceArea? = DefenceAreaDB.findDefenceAreaByDeviceID(
                    AppEnv.APP,
                    accountId, alarmRecord.deviceId, mKey
                )

                // With no stored zone, a label is built from the area string and a zone number:
                // group 2, item 3 gives (2 - 1) * 8 + (3 + 1) = 12.
                if (defenceArea != null) {
                    alarmRecord.sensorName = defenceArea.name
                } else {
                    // Zone number: 8 zones per group
                    alarmRecord.sensorName = AppEnv.APP.getString(R_2.string.area) + ((alarmRecord.group - 1) * 8 + (alarmRecord.item + 1)).toString()
                }

            }
            if (GwTimeUtils.getDayMonthByCurrentTime(strToLong(alarmRecord.alarmTime)) == GwTimeUtils.getDayMonthByCurrentTime(
                    time
                ) && alarmRecord.deviceId == contact.contactId
            ) {
                contactAlarms.add(model.alarmRecordToEventEntity(alarmRecord))
            }
            if (alarmRecord.deviceId == contact.contactId) {
                if (!model.containsDay(markDates, strToLong(alarmRecord.alarmTime))) {
                    markDates.add(strToLong(alarmRecord.alarmTime))
                }
            }
        }
        // StartTimeComparator puts the latest start time first; lists of zero or one event are
        // posted as they are.
        if (contactAlarms.size > 1) {
            contactAlarms.sortWith(StartTimeComparator())
        }
        model.recordListEvent.postValue(KeyBoardViewModel.QueryEventList(eventList = contactAlarms))
        RaltaraLogUtils.i("KeyBoardViewModel", "contactAlarms size:${contactAlarms.size}")
        // Only this device's entry in the shared marDates map is replaced, and then the whole map
        // is posted, so other devices' marks stay.
        model.marDates.put(contact.contactId, markDates)
        model.markDatesEvent.postValue(model.marDates)
    }

    override fun onError(errorCode: String, throwable: Throwable) {}
}
