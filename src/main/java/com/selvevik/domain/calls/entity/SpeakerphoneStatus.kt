/*
 * Speakerphone state as one of two values, OFF or ON.
 */
package com.selvevik.domain.calls.entity

enum class SpeakerphoneStatus {
    OFF, ON
}
