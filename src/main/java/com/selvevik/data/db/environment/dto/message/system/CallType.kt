/*
 * Distinguishes voice from video calls in the call system-message records.
 */
package com.selvevik.data.db.environment.dto.message.system

enum class CallType {
    VOICE, VIDEO
}
