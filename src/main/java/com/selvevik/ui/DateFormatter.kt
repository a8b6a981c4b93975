package com.selvevik.ui

import java.util.Calendar

/**
 * Fields are read in each calendar's own time zone. ERA keeps equal BC and AD years apart.
 */
fun Calendar.isSameDay(cal2: Calendar): Boolean =
    this[Calendar.ERA] == cal2[Calendar.ERA] &&
    this[Calendar.YEAR] == cal2[Calendar.YEAR] &&
    this[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]

fun Calendar.isSameYear(cal2: Calendar): Boolean =
    this[Calendar.ERA] == cal2[Calendar.ERA] &&
    this[Calendar.YEAR] == cal2[Calendar.YEAR]

/**
 * Weeks start on this calendar's first day of the week, and a week that spans New Year counts as
 * one week.
 */
fun Calendar.isSameWeek(cal2: Calendar): Boolean =
    startOfWeek(firstDayOfWeek).isSameDay(cal2.startOfWeek(firstDayOfWeek))

private fun Calendar.startOfWeek(firstDay: Int): Calendar = (clone() as Calendar).apply {
    add(Calendar.DAY_OF_MONTH, -((this[Calendar.DAY_OF_WEEK] - firstDay + 7) % 7))
}
