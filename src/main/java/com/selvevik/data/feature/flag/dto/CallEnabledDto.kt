/*
 * Turns a stored string into CallEnabled and treats any unknown string, including a wrong case, as
 * NONE.
 */
package com.selvevik.data.feature.flag.dto

fun mapCallEnabled(enabled: String): CallEnabled {
    return when(enabled) {
        CallEnabled.VOICE.value -> CallEnabled.VOICE
        CallEnabled.VIDEO.value -> CallEnabled.VIDEO
        CallEnabled.NONE.value -> CallEnabled.NONE
        else -> CallEnabled.NONE
    }
}
