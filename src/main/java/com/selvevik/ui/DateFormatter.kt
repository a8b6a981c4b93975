package com.selvevik.ui

import java.util.Calendar

/**
 * Fields are read in each calendar's own time zone. ERA keeps equal BC and AD years apart.
 */
fun Calendar.isSameDay(cal2: Calendar): Boolean =
    this[Calendar.ERA] == cal2[Calendar.ERA] &&
    this[Calendar.YEAR] == cal2[Calendar.YEAR] &&
    this[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
