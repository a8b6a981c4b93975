/*
 * Shorthand factories that pair a count with a Duration.Unit; monthsFixed uses FIXED_MONTHS rather
 * than MONTHS. Counts are passed through unchecked, so zero or negative values reach Duration
 * unchanged.
 */
package com.selvevik.common.ktx

import com.selvevik.common.Duration

fun minutes(minutes: Long) = Duration(Duration.Unit.MINUTES, minutes)

fun seconds(seconds: Long) = Duration(Duration.Unit.SECONDS, seconds)

fun hours(hours: Long) = Duration(Duration.Unit.HOURS, hours)

fun days(days: Long) = Duration(Duration.Unit.DAYS, days)

fun weeks(weeks: Long) = Duration(Duration.Unit.WEEKS, weeks)

fun months(months: Long) = Duration(Duration.Unit.MONTHS, months)

fun monthsFixed(months: Long) = Duration(Duration.Unit.FIXED_MONTHS, months)

fun milliseconds(milliseconds: Long) = Duration(Duration.Unit.MILLISECONDS, milliseconds)
