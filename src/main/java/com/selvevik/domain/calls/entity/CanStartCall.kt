/*
 * Says whether a call can start: NONE, or video or voice marked available or unavailable.
 */
package com.selvevik.domain.calls.entity

sealed interface CanStartCall {

    object NONE : CanStartCall

    enum class Available : CanStartCall {
        VIDEO, VOICE
    }

    enum class Unavailable : CanStartCall {
        VIDEO, VOICE
    }
}
