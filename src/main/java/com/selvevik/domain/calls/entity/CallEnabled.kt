/*
 * Says which kind of call is enabled: voice, video, or neither.
 */
package com.selvevik.domain.calls.entity

enum class CallEnabled {
    VOICE, VIDEO, NONE
}
