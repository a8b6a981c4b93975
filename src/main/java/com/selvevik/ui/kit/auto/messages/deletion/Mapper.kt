/*
 * Builds the label shown for a chat's automatic message deletion setting. A disabled mode yields
 * empty text. An enabled mode has its message lifetime rounded down to the largest whole unit by
 * inGreatestUnitForAutoDelete and then formatted as a short string by toShortText.
 * toLongTextForAutoDelete gives the plural-aware long form of a duration. Both text functions
 * accept only units from seconds to fixed months and throw for any other unit.
 */
package com.selvevik.ui.kit.auto.messages.deletion

import android.content.Context
import com.selvevik.common.Duration
import com.selvevik.common.ktx.days
import com.selvevik.common.ktx.hours
import com.selvevik.common.ktx.minutes
import com.selvevik.common.ktx.monthsFixed
import com.selvevik.common.ktx.seconds
import com.selvevik.common.ktx.weeks
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.toUI

// A fixed month is counted as 30 days.
private const val MILLIS_IN_FIXED_MONTH = 2592000000L
private const val MILLIS_IN_WEEK = 604800000L
private const val MILLIS_IN_DAY = 86400000L
private const val MILLIS_IN_HOUR = 3600000L
private const val MILLIS_IN_MINUTE = 60000L
private const val MILLIS_IN_SECOND = 1000L

fun ChatState.AutoMessagesDeletionMode.toUI(context: Context): String {
    return when (this) {
        // Disabled maps to an empty string, so callers get blank text instead of a label.
        ChatState.AutoMessagesDeletionMode.Disabled -> ""
        is ChatState.AutoMessagesDeletionMode.Enabled -> {
            messageLifetime.inGreatestUnitForAutoDelete().toShortText(context)
        }
    }
}

/**
 * The number is localized through toUI and placed into the short template for its unit, so the
 * unit must already be one of the six handled ones.
 */
fun Duration.toShortText(context: Context): String {
    val durationValue = value.toUI(context)
    return when (unit) {
        Duration.Unit.SECONDS -> {
            context.getString(R.string.mobile_autodelete_messages_second_short, durationValue)
        }
        Duration.Unit.MINUTES -> {
            context.getString(R.string.mobile_autodelete_messages_minute_short, durationValue)
        }
        Duration.Unit.HOURS -> {
            context.getString(R.string.mobile_autodelete_messages_hour_short, durationValue)
        }
        Duration.Unit.DAYS -> {
            context.getString(R.string.mobile_autodelete_messages_day_short, durationValue)
        }
        Duration.Unit.WEEKS -> {
            context.getString(R.string.mobile_autodelete_messages_week_short, durationValue)
        }
        Duration.Unit.FIXED_MONTHS -> {
            context.getString(R.string.mobile_autodelete_messages_month_short, durationValue)
        }
        Duration.Unit.MILLISECONDS,
        Duration.Unit.MONTHS -> error("Unsupported unit ${unit.name}")
    }
}

fun Duration.toLongTextForAutoDelete(context: Context): String {
    // The same integer picks the plural form and fills the placeholder, so 1 day and 3 days get
    // different wording.
    val durationValue = value.toInt()
    return when (unit) {
        Duration.Unit.SECONDS -> {
            context.getQuantityLocalizedString(R.plurals.plurals_seconds, durationValue, durationValue)
        }
        Duration.Unit.MINUTES -> {
            context.getQuantityLocalizedString(R.plurals.plurals_minutes, durationValue, durationValue)
        }
        Duration.Unit.HOURS -> {
            context.getQuantityLocalizedString(R.plurals.plurals_hours, durationValue, durationValue)
        }
        Duration.Unit.DAYS -> {
            context.getQuantityLocalizedString(R.plurals.plurals_days, durationValue, durationValue)
        }
        Duration.Unit.WEEKS -> {
            context.getQuantityLocalizedString(R.plurals.plurals_weeks, durationValue, durationValue)
        }
        Duration.Unit.FIXED_MONTHS -> {
            context.getQuantityLocalizedString(R.plurals.plurals_months, durationValue, durationValue)
        }
        Duration.Unit.MILLISECONDS,
        Duration.Unit.MONTHS -> error("Unsupported unit ${unit.name}")
    }
}

/**
 * Checks from the largest unit down and truncates with integer division, so any remainder is lost:
 * 90 minutes is 5,400,000 ms, which passes the hour check and becomes 1 hour, and 10 days becomes
 * 1 week.
 */
fun Duration.inGreatestUnitForAutoDelete(): Duration {
    val durationMillis = countMilliseconds()
    // Thirty days or more becomes fixed months rather than calendar MONTHS, which the text
    // functions reject.
    if (durationMillis >= MILLIS_IN_FIXED_MONTH) return monthsFixed(durationMillis / MILLIS_IN_FIXED_MONTH)

    if (durationMillis >= MILLIS_IN_WEEK) return weeks(durationMillis / MILLIS_IN_WEEK)

    if (durationMillis >= MILLIS_IN_DAY) return days(durationMillis / MILLIS_IN_DAY)

    if (durationMillis >= MILLIS_IN_HOUR) return hours(durationMillis / MILLIS_IN_HOUR)

    if (durationMillis >= MILLIS_IN_MINUTE) return minutes(durationMillis / MILLIS_IN_MINUTE)

    if (durationMillis >= MILLIS_IN_SECOND) return seconds(durationMillis / MILLIS_IN_SECOND)

    // Below one second no rule applies, and the duration keeps its original unit.
    return this
}
