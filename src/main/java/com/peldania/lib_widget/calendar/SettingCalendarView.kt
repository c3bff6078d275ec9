/*
 * Month calendar of SettingItem cells; @JvmOverloads adds the (Context) and (Context,
 * AttributeSet) constructors.
 */
package com.peldania.lib_widget.calendar

import android.content.Context
import android.util.AttributeSet

class SettingCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MonthCalendarView<SettingItem>(context, attrs, ::SettingItem)
