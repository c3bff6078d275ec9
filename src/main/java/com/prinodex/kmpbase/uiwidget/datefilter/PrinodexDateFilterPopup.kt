/*
 * Shows a month calendar popup for picking a day; it takes and returns dates as zero-padded
 * year-month-day strings. The only state it holds is the shown month, seeded from the selected
 * date or today's month; the day grid is rebuilt from that month, today and the event set. Each
 * day tap and the today action report a date string through onDateSelected, and cancel goes to
 * onCancel. Days outside the shown month or after today can't be tapped, and paging forward stops
 * at today's month.
 */
package com.prinodex.kmpbase.uiwidget.datefilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinodex.kmpbase.resource.CommonDrawableResource
import com.prinodex.kmpbase.resource.CommonStringResource
import com.prinodex.kmpbase.theme.PrinodexColors

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.stringResource

/**
 * Colors are fixed when this file loads, so every popup uses the same palette.
 */
private val PopupBackgroundColor = PrinodexColors.white
private val AccentColor = PrinodexColors.primary
private val TodayDayBgColor = PrinodexColors.primarySubtle
private val DividerColor = PrinodexColors.dividerStrong
private val PrimaryTextColor = PrinodexColors.black
private val NormalTextColor = PrinodexColors.textCalendar
private val CancelTextColor = PrinodexColors.textSecondary

/**
 * Fades both the disabled next-month arrow and the numbers of days that can't be picked.
 */
private const val DisabledAlpha: Float = 0.3f

@Composable
fun PrinodexDateFilterPopup(
    eventDates: Set<String>,
    selectedDate: String,
    onDateSelected: (String) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    today: LocalDate = rememberToday()
) {
    // The keys reset the shown month whenever the caller passes a new selectedDate or today. An
    // unparsable selectedDate falls back to today's month.
    var monthDate by remember(selectedDate, today) {
        mutableStateOf(
            selectedDate
                .toLocalDateOrNull()
                ?.firstDayOfMonth()
                ?: today.firstDayOfMonth()
        )
    }
    val monthText = remember(monthDate) { monthDate.toMonthText() }
    // eventDates is a key too, so a new event set rebuilds the 42 cells without changing the
    // month.
    val calendarDays = remember(monthDate, today, eventDates) {
        buildCalendarDays(monthDate, today, eventDates)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(PopupBackgroundColor)
    ) {
        // Both sides are first-of-month dates, so this compares whole months. It is false once
        // today's month is shown.
        val canGoNext = monthDate < today.firstDayOfMonth()
        CalendarHeader(
            monthText = monthText,
            canGoNext = canGoNext,
            onPrevMonth = { monthDate = monthDate.minus(DatePeriod(months = 1)) },
            onNextMonth = {
                if (monthDate < today.firstDayOfMonth()) {
                    monthDate = monthDate.plus(DatePeriod(months = 1))
                }
            },
            onToday = { onDateSelected(today.toDateText()) }
        )

        WeekHeader()

        CalendarGrid(
            days = calendarDays,
            selectedDate = selectedDate,
            today = today,
            onDateSelected = onDateSelected
        )

        Divider(
            color = DividerColor,
            thickness = 0.5.dp,
            startIndent = 0.dp
        )

        // The whole 53dp-high row is the cancel target, not just the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .clickable(onClick = onCancel),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(CommonStringResource.prinodexAlbumCancel),
                color = CancelTextColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun CalendarHeader(
    monthText: String,
    canGoNext: Boolean,
    onPrevMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onToday: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MonthArrow(
            resource = CommonDrawableResource.iconLastMonth,
            enabled = true,
            onClick = onPrevMonth
        )
        // The two equal-weight spacers center the month label and today action between the arrows.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = monthText,
            color = PrimaryTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Text(
            text = stringResource(CommonStringResource.prinodexDateFilterToday),
            modifier = Modifier
                .padding(start = 22.dp)
                .clickable(onClick = onToday),
            color = AccentColor,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        MonthArrow(
            resource = CommonDrawableResource.iconNextMonth,
            enabled = canGoNext,
            onClick = onNextMonth
        )
    }
}

@Composable
private fun MonthArrow(
    resource: DrawableResource,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Size comes before padding, so the 32dp box is the touch target and the icon is drawn in the
    // inner 19dp. A disabled arrow stays in place, faded, and ignores clicks.
    Image(
        bitmap = imageResource(resource),
        contentDescription = null,
        modifier = Modifier
            .size(32.dp)
            .clickable(enabled = enabled, onClick = onClick)
            .graphicsLayer(alpha = if (enabled) 1f else DisabledAlpha)
            .padding(6.5.dp),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun WeekHeader() {
    // The order starts on Sunday and must match the Sunday-first offset in buildCalendarDays, or
    // labels and columns won't line up.
    val weekDays = listOf(
        stringResource(CommonStringResource.prinodexWeekSunday),
        stringResource(CommonStringResource.prinodexWeekMonday),
        stringResource(CommonStringResource.prinodexWeekTuesday),
        stringResource(CommonStringResource.prinodexWeekWednesday),
        stringResource(CommonStringResource.prinodexWeekThursday),
        stringResource(CommonStringResource.prinodexWeekFriday),
        stringResource(CommonStringResource.prinodexWeekSaturday)
    )
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            weekDays.forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier.weight(1f),
                    color = NormalTextColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        Divider(
            color = DividerColor,
            thickness = 0.5.dp,
            startIndent = 0.dp
        )
        Spacer(modifier = Modifier.height(14.dp))
    }
}

@Composable
private fun CalendarGrid(
    days: List<CalendarDay>,
    selectedDate: String,
    today: LocalDate,
    onDateSelected: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // buildCalendarDays always gives 42 cells, so this lays out six rows of seven.
        days.chunked(7).forEach { week ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                week.forEach { day ->
                    CalendarDayCell(
                        day = day,
                        selectedDate = selectedDate,
                        today = today,
                        modifier = Modifier.weight(1f),
                        onDateSelected = onDateSelected
                    )
                }
            }
        }
    }
}

@Composable
private fun CalendarDayCell(
    day: CalendarDay,
    selectedDate: String,
    today: LocalDate,
    modifier: Modifier,
    onDateSelected: (String) -> Unit
) {
    val dateText = day.date.toDateText()
    // Selection is matched by string, so selectedDate must use the same zero-padded form as
    // toDateText.
    val isSelected = dateText == selectedDate
    val isToday = day.date == today
    // Selection wins over today. A selected day that is also today gets white text on the accent
    // background.
    val textColor = when {
        isSelected -> PrinodexColors.white
        isToday -> AccentColor
        else -> NormalTextColor
    }
    val backgroundColor = when {
        isSelected -> AccentColor
        isToday -> TodayDayBgColor
        else -> PrinodexColors.transparent
    }

    // Disabled days still draw their selection or today background; only the click and the text
    // alpha change.
    Column(
        modifier = modifier
            .height(50.dp)
            .clickable(
                enabled = day.enabled,
                onClick = { onDateSelected(dateText) }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 날짜 숫자 영역
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = day.date.dayOfMonth.toString(),
                color = textColor.copy(alpha = if (day.enabled) 1f else DisabledAlpha),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // Event 마커 영역
        Box(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(4.dp)
                .clip(CircleShape)
                .background(if (day.hasEvent) AccentColor else PrinodexColors.transparent)
        )
    }
}

/**
 * Builds a fixed six-week grid that starts on the Sunday on or before the first of the month.
 */
private fun buildCalendarDays(
    monthDate: LocalDate,
    today: LocalDate,
    eventDates: Set<String>
): List<CalendarDay> {
    val monthStart = monthDate.firstDayOfMonth()
    // 일요일(Sunday)을 주의 시작으로 설정: 0(Sunday) ~ 6(Saturday)
    // Sunday=0, Monday=1, Tuesday=2, ..., Saturday=6
    val dayOfWeekIndex = (monthStart.dayOfWeek.ordinal + 1) % 7
    val gridStart = monthStart.minus(dayOfWeekIndex, DateTimeUnit.DAY)

    // 42 cells cover the worst case: a 31-day month starting on Saturday needs 6 + 31 = 37 cells.
    return (0 until 42).map { index ->
        val date = gridStart.plus(index, DateTimeUnit.DAY)
        CalendarDay(
            date = date,
            enabled = date.monthNumber == monthStart.monthNumber && date <= today,
            hasEvent = eventDates.contains(date.toDateText())
        )
    }
}

private fun LocalDate.firstDayOfMonth(): LocalDate {
    return LocalDate(year, monthNumber, 1)
}

@Composable
private fun rememberToday(): LocalDate {
    return remember {
        Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }
}

private fun LocalDate.toDateText(): String {
    // Pads month and day to two digits. For example, month 3 day 5 gives "-03-05" after the year.
    return "$year-${monthNumber.toString().padStart(2, '0')}-${dayOfMonth.toString().padStart(2, '0')}"
}

private fun String.toLocalDateOrNull(): LocalDate? {
    // A negative year adds a leading empty part, so it fails the size check and returns null.
    val parts = split("-")
    if (parts.size != 3) return null

    // toIntOrNull also accepts unpadded numbers, so "Y-3-5" parses here. That string will still
    // never match a cell's padded text for selection.
    val year = parts[0].toIntOrNull() ?: return null
    val month = parts[1].toIntOrNull() ?: return null
    val day = parts[2].toIntOrNull() ?: return null

    // The LocalDate constructor throws for out-of-range values, such as month 2 day 30.
    // runCatching turns that into null, so the caller falls back to today's month.
    return runCatching { LocalDate(year, month, day) }.getOrNull()
}

private fun LocalDate.toMonthText(): String {
    // The header label has only the year and the zero-padded month.
    return "$year-${monthNumber.toString().padStart(2, '0')}"
}
