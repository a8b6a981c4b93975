/*
 * Formats byte counts as sizes in steps of 1024 with locale-aware digits, and joins a size and a
 * formatted date into a file subtitle.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context

import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.pow

private const val BYTE = "B"
private const val KILOBYTE = "KB"
private const val MEGABYTE = "MB"
private const val GIGABYTE = "GB"
private const val TERABYTE = "TB"

fun Long.formatFileSize(context: Context): String {
    // Zero and negative sizes both return "0 B".
    if (this <= 0) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // Log base 1024 picks the unit. For example, 1536 gives about 1.06, so index 1 and KB, and
    // 1536 / 1024 formats as "1.5 KB".
    val digitGroups = kotlin.math.log10(toDouble()) / kotlin.math.log10(1024.0)
    val unitIndex = digitGroups.toInt()
    val unit = units[unitIndex]

    // Values below 1024 are printed as the raw integer, with no grouping or decimal.
    val formatted = if (unit == "B") {
        this
    } else {
        val locale = context.locale
        // The pattern uses grouping separators and at most one decimal place, with symbols from
        // the context's number locale.
        DecimalFormat(
            "#,##0.#",
            DecimalFormatSymbols.getInstance(locale.localeForNumbers)
        )
            .format(this / 1024.0.pow(unitIndex.toDouble()))
    }

    return "$formatted $unit"
}

/**
 * The result has the form "<size> • <date>", with the date formatted in the attachments style.
 */
fun formatFileSubtitle(sizeInBytes: Long, dateInMillis: Long, context: Context): String {
    return "${sizeInBytes.formatFileSize(context)} • ${
        formatDate(
            dateInMillis,
            context,
            DateFormatWay.ATTACHMENTS_DATE
        )
    }"
}
