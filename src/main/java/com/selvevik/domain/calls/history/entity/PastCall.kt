/*
 * Models a finished call keyed by PastCallId, with a two-party variant recording the opponent, who
 * started it, its start time in milliseconds and how it ended.
 */
package com.selvevik.domain.calls.history.entity

import com.selvevik.common.Duration
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.User

sealed interface PastCall {
    val id: PastCallId

    data class InP2P(
        override val id: PastCallId,
        val opponent: User,
        val callInitiator: UserId,
        val startDateInMillis: Long,
        val status: EndStatus,
    ) : PastCall {
        /**
         * Any initiator id other than the opponent's counts as the local user, since a two-party
         * call has only these two sides.
         */
        fun getInitiatorIsMe(): Boolean {
            return opponent.id != callInitiator
        }

        sealed interface EndStatus {
            object MissedByMe : EndStatus
            object NoAnswerFromOpponent : EndStatus

            object OpponentIsBusy : EndStatus

            object CanceledByMe : EndStatus

            object RejectedByMe : EndStatus
            object RejectedByOpponent : EndStatus

            data class NormalCompleted(val duration: Duration) : EndStatus
        }
    }
}
