/*
 * Event list entry whose only role is reporting the footer view type.
 */
package com.landalia.impl_monitor.entity

import com.landalia.alarm_adapter.entity.EventItemType
import event.EventItem

class EventFootEntity : EventItem {
  override fun getItemType(): Int {
    return EventItemType.EventFooter.type
  }

}
