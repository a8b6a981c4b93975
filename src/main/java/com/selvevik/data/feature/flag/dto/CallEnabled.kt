/*
 * Call modes with their string values; VOICE is stored as AUDIO.
 */
package com.selvevik.data.feature.flag.dto

enum class CallEnabled(val value: String) {
    VOICE("AUDIO"),
    VIDEO("VIDEO"),
    NONE("NONE")
}
