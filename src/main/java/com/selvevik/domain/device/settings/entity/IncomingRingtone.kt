/*
 * The two incoming ringtone choices; DEFAULT is also the fallback value.
 */
package com.selvevik.domain.device.settings.entity

enum class IncomingRingtone {

    DEFAULT,
    SYSTEM
}
