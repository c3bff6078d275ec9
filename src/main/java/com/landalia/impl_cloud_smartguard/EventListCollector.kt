/*
 * Turns each combined snapshot of events, selected types, folded titles per device, search flag
 * and edit selection into the visible event list and emits it downstream. Events go through
 * selection marking, type filtering (skipped while searching), fold marking of titles, removal of
 * titles with no events, then hiding of events under folded titles. The type-filtered list goes to
 * selectedEventList, and either the first visible title goes to stickyTitle or an empty status
 * goes to _eventStatus.
 */
package com.landalia.impl_cloud_smartguard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout
import com.landalia.widget_common.ktx.Quint
import kotlinx.coroutines.flow.FlowCollector
import event.EventItem

class EventListCollector(
    private val collector: FlowCollector<List<EventItem>?>,
    private val vm: SmartGuardVM
) : FlowCollector<Quint<List<EventItem>?, List<Int>?, Map<String, List<String>>?, Boolean?, List<EventItem>?>> {
    override suspend fun emit(value: Quint<List<EventItem>?, List<Int>?, Map<String, List<String>>?, Boolean?, List<EventItem>?>) {
        // A null event list is passed on as null at once, without updating any view model state.
        if (value.component1() == null) {
            collector.emit(null)
            return
        }
        value.let { (eventList, selectedEventTypes, goneChildTitle, isUseSearch, editEventList) ->
            val goneTitleList = goneChildTitle ?: mapOf()
            // Missing values become empty or false; with no selected types and no search, every
            // EventInfo is filtered out below.
            val types = selectedEventTypes ?: listOf()
            val search = isUseSearch ?: false
            val eventEditList = editEventList ?: listOf()
            RaltaraLogUtils.i(
                "SmartGuardVM",
                "showEvent, eventList size: ${eventList?.size}, selectedEventTypes: $types, goneChildTitle: $goneTitleList, isUseSearch: $search, editEventList: $eventEditList"
            )

            // Mark events that are part of the edit selection
            val markedList = eventList?.map { event: EventItem ->
                if (event is EventInfo) {
                    // Selection is matched by alarmId only; an event is copied only when its flag
                    // changes, otherwise the same instance is kept.
                    val isSelected = eventEditList.any {
                        (it as EventInfo).alarmId == event.alarmId
                    }
                    if (isSelected != event.selected) {
                        event.copy(selected = isSelected)
                    } else {
                        event
                    }

                } else {
                    event
                }
            }
            // Outside of search, only keep events matching a selected type
            val typeFilteredList = if (search) {
                markedList
            } else {
                markedList?.filter { event ->
                    if (event !is EventInfo) {
                        true
                    } else {
                        // An event stays if any of its types is selected, e.g. alarmTypes [2, 5]
                        // with types [5] is kept.
                        event.alarmTypes.any { type -> types.contains(type) }
                    }
                }
            }
            // Posted before fold handling, so this list still holds events under folded titles.
            vm.selectedEventList.postValue(typeFilteredList)

            val foldMarkedList = typeFilteredList?.map { event ->
                if (event is EventTitle) {
                    // Folded titles are looked up per device, then by title text.
                    val isGone = goneTitleList[event.deviceId]?.contains(event.title) ?: false
                    if (isGone != event.foldChild) {
                        event.copy(foldChild = isGone)
                    } else {
                        event
                    }


                } else {
                    event
                }
            }
            // Drop titles without any event, then hide events under folded titles
            val eventInfoList = typeFilteredList?.filterIsInstance<EventInfo>()
            val withoutEmptyTitles = foldMarkedList?.filter { event ->
                if (event !is EventTitle) {
                    true
                } else {
                    // A title stays if any type-filtered event carries its title in
                    // eventTitleTime, whatever that event's device.
                    eventInfoList?.any {
                        it.eventTitleTime == event.title
                    } ?: false
                }
            }
            val visibleList = withoutEmptyTitles?.filter { event ->
                if (event !is EventInfo) {
                    true
                } else {
                    // Title rows stay even when folded; only events whose title is folded for
                    // their own device are hidden.
                    !(goneTitleList[event.deviceId]?.contains(event.eventTitleTime) ?: false)
                }

            }
            // stickyTitle is left unchanged if the visible list contains no title.
            if (visibleList != null && visibleList.isNotEmpty()) {
                visibleList.filterIsInstance<EventTitle>().firstOrNull()?.let {
                     vm.stickyTitle.postValue(it)
                }

            } else {
                if (search) {
                    vm._eventStatus.postValue(BottomStatusLayout.EventStatus.SearchNoEvent)
                } else {
                    vm._eventStatus.postValue(BottomStatusLayout.EventStatus.EventNothing)
                }
            }
            // Here the list is never null, but it may be empty.
            collector.emit(visibleList)
        }
    }
}
