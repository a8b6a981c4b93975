/*
 * Formats the time elapsed since a start timestamp as mm:ss; for example, 125000 ms elapsed gives
 * 02:05.
 */
package com.selvevik.ui.calls.mapper

fun buildDuration(startTimeInMillis: Long): String {
    val durationInSeconds = (System.currentTimeMillis() - startTimeInMillis) / 1000L
    val minutes = durationInSeconds / 60
    val seconds = durationInSeconds % 60
    return String.format("%02d:%02d", minutes, seconds)
}
