/*
 * Turns an epoch-millisecond timestamp into display text for chats, calls, attachments, search and
 * media, picking a format by DateFormatWay. formatDate dispatches to one private Long extension
 * per mode. Most modes convert the value to a local Calendar, compare it with now (same day,
 * yesterday, week or year) and choose a pattern, which internalFormatDate renders through
 * ThreeTenBP in the context's date locale.
 */
package com.selvevik.ui.kit

import android.content.Context
import android.text.format.DateFormat
import com.selvevik.ui.isSameDay
import com.selvevik.ui.isSameWeek
import com.selvevik.ui.isSameYear
import com.selvevik.ui.kit.ktx.localeForDates
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

internal fun formatDate(
    dateInMillis: Long,
    context: Context,
    dateFormatWay: DateFormatWay = DateFormatWay.DEFAULT
) = when (dateFormatWay) {
    DateFormatWay.DEFAULT -> dateInMillis.defaultFormatDate(context)
    DateFormatWay.ONLY_TIME -> dateInMillis.onlyTimeFormatDate(context)
    DateFormatWay.ATTACHMENTS_DATE -> dateInMillis.attachmentsDateFormatDate(context)
    DateFormatWay.CALLS_HISTORY -> dateInMillis.callsHistoryFormatDate(context)
    DateFormatWay.ATTACHMENTS_DATE_DECORATION -> dateInMillis.attachmentsDateDecorationFormatDate(
        context
    )

    DateFormatWay.MESSAGES_DECORATION -> dateInMillis.messagesDecorationFormatDate(context)
    DateFormatWay.SEARCH_DECORATION -> dateInMillis.searchDecorationFormatDate(context)
    DateFormatWay.CHAT_MEDIA -> dateInMillis.chatMediaFormatDate(context)
}

/**
 * Today and yesterday become a label plus the time through mobile_media_preview_date; older dates
 * show month and day, adding the year outside the current year. For example, yesterday at 14:05 on
 * a 24-hour device gives the yesterday label with "14:05".
 */
private fun Long.chatMediaFormatDate(context: Context): String {
    val currentDate = Calendar.getInstance()
    val neededDate = toCalendarDate()

    if (neededDate.isSameDay(currentDate)) {
        val timeFormat = neededDate.internalFormatDate(
            if (!DateFormat.is24HourFormat(context)) "hh:mm a" else "HH:mm",
            context
        )

        return context.getString(R.string.mobile_media_preview_date, context.getString(R.string.mobile_create_chat_today), timeFormat)
    }

    // Yesterday is a fresh Calendar moved back one calendar day, so the check follows the local
    // date, not a 24-hour window.
    val dayBeforeCurrentDate = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    if (neededDate.isSameDay(dayBeforeCurrentDate)) {
        val timeFormat = neededDate.internalFormatDate(
            if (!DateFormat.is24HourFormat(context)) "hh:mm a" else "HH:mm",
            context
        )

        return context.getString(R.string.mobile_media_preview_date, context.getString(R.string.mobile_create_chat_yesterday), timeFormat)
    }

    return neededDate.internalFormatDate(
        if (neededDate.isSameYear(currentDate)) {
            "MMMM d"
        } else {
            "d MMM, yyyy"
        },
        context
    )
}

/**
 * The date text is always built first, and today or yesterday only prefixes it, e.g. the today
 * label, then ", March 5".
 */
private fun Long.searchDecorationFormatDate(context: Context): String {
    val currentDate = Calendar.getInstance()
    val neededDate = toCalendarDate()

    val additional = neededDate.internalFormatDate(
        if (neededDate.isSameYear(currentDate)) {
            "MMMM d"
        } else {
            "d MMM, yyyy"
        },
        context
    )

    if (neededDate.isSameDay(currentDate)) {
        return "${context.getString(R.string.mobile_create_chat_today)}, $additional"
    }

    val dayBeforeCurrentDate = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    if (neededDate.isSameDay(dayBeforeCurrentDate)) {
        return "${context.getString(R.string.mobile_create_chat_yesterday)}, $additional"
    }

    return additional
}

/**
 * Returns only the label for today or yesterday; other dates pass through getBestDateTimePattern
 * with Locale.getDefault(), not the context's date locale.
 */
private fun Long.messagesDecorationFormatDate(context: Context): String {
    val currentDate = Calendar.getInstance()
    val neededDate = toCalendarDate()

    if (neededDate.isSameDay(currentDate)) {
        return context.getString(R.string.mobile_create_chat_today)
    }

    val dayBeforeCurrentDate = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    if (neededDate.isSameDay(dayBeforeCurrentDate)) {
        return context.getString(R.string.mobile_create_chat_yesterday)
    }

    val dateFormat = DateFormat.getBestDateTimePattern(
        Locale.getDefault(),
        if (neededDate.isSameYear(currentDate)) {
            "MMMM d"
        } else {
            "d MMM, yyyy"
        }
    )

    return neededDate.internalFormatDate(dateFormat, context)
}

/**
 * Today shows a 24-hour time regardless of the device setting, yesterday a label, the last week a
 * weekday name, and older dates dd.MM.yyyy.
 */
private fun Long.callsHistoryFormatDate(context: Context): String {
    val currentDate = Calendar.getInstance()
    val neededDate = toCalendarDate()

    if (neededDate.isSameDay(currentDate)) {
        return SimpleDateFormat("HH:mm", context.localeForDates).format(neededDate.time)
    }

    val dayBeforeCurrentDate = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    if (neededDate.isSameDay(dayBeforeCurrentDate)) {
        return context.getString(R.string.mobile_create_chat_yesterday)
    }

    val weekBeforeCurrentDate = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
    // after compares full instants, so a date seven days back at an earlier time of day than now
    // falls through to the numeric format.
    if (neededDate.after(weekBeforeCurrentDate)) {
        return SimpleDateFormat("EEEEEE", context.localeForDates).format(neededDate.time)
            .let { result ->
                if (result.isNotEmpty()) {
                    // Title-cases only a lowercase first character, in the date locale; the empty
                    // check guards result[0].
                    result[0].let { firstLetter ->
                        "${if (firstLetter.isLowerCase()) firstLetter.titlecase(context.localeForDates) else firstLetter}${
                            result.substring(
                                startIndex = 1
                            )
                        }"
                    }
                } else {
                    result
                }
            }
    }

    return SimpleDateFormat("dd.MM.yyyy", context.localeForDates).format(neededDate.time)
}

private fun Long.attachmentsDateDecorationFormatDate(context: Context): String {
    val neededDate = toCalendarDate()

    // LLLL is the standalone month name, so headers read as month and year.
    return SimpleDateFormat("LLLL yyyy", context.localeForDates).format(neededDate.time)
}

private fun Long.onlyTimeFormatDate(context: Context): String {
    val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"

    return toCalendarDate().internalFormatDate(pattern, context)
}

private fun Long.attachmentsDateFormatDate(context: Context): String {
    val neededDate = toCalendarDate()

    return neededDate.internalFormatDate("MMM d, yyyy", context)
}

/**
 * Picks a skeleton by recency: time today, weekday in the same week, month and day in the same
 * year, else the full date. getBestDateTimePattern reorders it for the date locale before
 * capitalizeWords runs.
 */
private fun Long.defaultFormatDate(context: Context): String {
    val currentDate = Calendar.getInstance()
    val neededDate = toCalendarDate()

    val dateFormat = DateFormat.getBestDateTimePattern(
        context.localeForDates,
        if (neededDate.isSameDay(currentDate)) {
            if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        } else if (neededDate.isSameWeek(currentDate)) {
            "E"
        } else if (neededDate.isSameYear(currentDate)) {
            "MMM d"
        } else {
            "d MMM, yyyy"
        }
    )

    return neededDate.internalFormatDate(dateFormat, context)
        .capitalizeWords()
}

/**
 * Converts through ThreeTenBP so DateTimeFormatter patterns apply in the Calendar's time zone.
 */
private fun Calendar.internalFormatDate(pattern: String, context: Context): String {
    val javaDateTime = DateTimeUtils.toZonedDateTime(this)
    val formatter = DateTimeFormatter.ofPattern(pattern, context.localeForDates)

    return formatter.format(javaDateTime)
}

/**
 * Uses the default time zone, so every day comparison is in local time.
 */
private fun Long.toCalendarDate(): Calendar =
    Calendar.getInstance().apply {
        timeInMillis = this@toCalendarDate
    }

// Capitalizes every word longer than one character, ignoring dots and commas
private fun String.capitalizeWords(): String =
    this.split(" ")
        .joinToString(" ") { word ->
            val cleanedWord = word.replace(".", "").replace(",", "")

            // Length is counted without dots and commas, so "d." stays unchanged while "mar."
            // becomes "Mar.".
            if (cleanedWord.length > 1) {
                word.capitalize()
            } else {
                word
            }
        }
