/*
 * Formats a duration as stopwatch text mm:ss,cc, prefixed by an unpadded hours field once hours
 * exceed zero.
 */
package com.selvevik.ui.chat.record.voice.ktx

import kotlin.time.Duration

fun Duration.format(): String {
    this.toComponents { hours, minutes, seconds, nanoseconds ->
        val millis = inWholeMilliseconds / 10 % 100
        return if (hours > 0) "$hours:${minutes.getFormatted()}:${seconds.getFormatted()},${millis.getFormatted()}"
        else "${minutes.getFormatted()}:${seconds.getFormatted()},${millis.getFormatted()}"
    }
}

fun Int.getFormatted() = this.toString().padStart(2, '0')
fun Long.getFormatted() = this.toString().padStart(2, '0')
