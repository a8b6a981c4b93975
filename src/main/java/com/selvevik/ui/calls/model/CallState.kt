/*
 * Models the phases of a call as a closed hierarchy split into peer-to-peer and group branches, so
 * a when over either branch must cover every case.
 */
package com.selvevik.ui.calls.model

import io.livekit.android.room.Room

sealed interface CallState {
    sealed interface P2P: CallState {
        object Busy : P2P
        object Calling : P2P
        object Connecting : P2P
        /**
         * The duration is carried as preformatted text rather than as a number.
         */
        data class Completed(val duration: String) : P2P
        object CanceledByOpponent : P2P
        object CanceledByMe : P2P
        data class Active(val duration: String, val connectionQuality: ConnectionQuality) : P2P
        object ConnectingFailed : P2P
        object Incoming : P2P
        object Rejected : P2P
    }

    sealed interface Group: CallState {
        object Connecting: Group
        object Completed: Group
        object Incoming: Group
        /**
         * Only the active group state carries the room, which may be null, together with the
         * reconnecting flag and the members.
         */
        data class Active(
            val room: Room?,
            val isReconnecting: Boolean,
            val members: List<GroupCallMemberUIModel>
        ): Group
    }
}
