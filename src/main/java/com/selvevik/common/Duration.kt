/*
 * Pairs a count with a time unit and converts it to milliseconds; calendar months are measured
 * from now, fixed months by one constant length.
 */
package com.selvevik.common

import java.util.Calendar

data class Duration(val unit: Unit, val value: Long) {
    enum class Unit {
        MILLISECONDS,
        SECONDS,
        MINUTES,
        HOURS,
        DAYS,
        WEEKS,
        MONTHS,
        FIXED_MONTHS,
    }

    companion object {
        const val FIXED_MONTH_IN_MILLIS = 2592000000L
    }

    fun countMilliseconds(): Long = when (unit) {
        Unit.MILLISECONDS -> value
        Unit.SECONDS -> 1000L * value
        Unit.MINUTES -> 60000L * value
        Unit.HOURS -> 3600000L * value
        Unit.DAYS -> 86400000L * value
        Unit.WEEKS -> 86400000L * 7 * value
        // The result depends on the current date: one month from 15 January spans 31 days, from 15
        // February only 28 or 29.
        Unit.MONTHS -> {
            Calendar.getInstance().apply {
                add(Calendar.MONTH, value.toInt())
            }.let {
                it.timeInMillis - Calendar.getInstance().timeInMillis
            }
        }
        // Independent of the date, for example 2 gives 2 × 2,592,000,000 = 5,184,000,000 ms.
        Unit.FIXED_MONTHS -> value * FIXED_MONTH_IN_MILLIS
    }
}
