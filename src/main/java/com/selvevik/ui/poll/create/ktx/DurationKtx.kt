/*
 * Turns a Duration into a localized poll-timer label by choosing a string resource from its unit
 * and, for hours, days and weeks, its count. The count is passed through toUI before it goes into
 * the chosen string. Only minutes, hours, days, weeks and months produce text.
 */
package com.selvevik.ui.poll.create.ktx

import android.content.Context

import com.selvevik.common.Duration
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.poll.create.R

fun Duration.format(context: Context): String {
    return when (unit) {
        // These units have no label, so they throw IllegalStateException. Callers must pass only
        // the units handled below.
        Duration.Unit.MILLISECONDS,
        Duration.Unit.SECONDS,
        Duration.Unit.FIXED_MONTHS -> throw IllegalStateException("Unsupported duration unit ${unit.name}")
        Duration.Unit.MINUTES ->
            context.getString(R.string.mobile_poll_bottom_timer_minutes_10_20_30, value.toUI(context))
        Duration.Unit.HOURS -> {
            // Hours split into three groups: 1 takes the singular string, 2 through 4 take the
            // 2_3_4 string, and every other value (including 0 or negatives) takes the last one.
            // For example, 6 hours picks hours_5_6_7_8.
            when (value) {
                1L -> context.getString(R.string.mobile_poll_bottom_timer_hour_1, value.toUI(context))
                in 2..4L ->
                    context.getString(R.string.mobile_poll_bottom_timer_hours_2_3_4, value.toUI(context))
                else ->
                    context.getString(R.string.mobile_poll_bottom_timer_hours_5_6_7_8, value.toUI(context))
            }
        }
        Duration.Unit.DAYS -> {
            when (value) {
                1L -> context.getString(R.string.mobile_poll_bottom_timer_day_1, value.toUI(context))
                in 2..4L ->
                    context.getString(R.string.mobile_poll_bottom_timer_days_2_3_4, value.toUI(context))
                else ->
                    context.getString(R.string.mobile_poll_bottom_timer_days_5_6, value.toUI(context))
            }
        }
        Duration.Unit.WEEKS ->
            if (value == 1L)
                context.getString(R.string.mobile_poll_bottom_timer_week_1, value.toUI(context))
            else
                context.getString(R.string.mobile_poll_bottom_timer_weeks_2_3, value.toUI(context))
        // Months ignore value: every count gives the same string, with no number filled in.
        Duration.Unit.MONTHS ->
            context.getString(R.string.mobile_poll_bottom_timer_month_1)
    }
}
