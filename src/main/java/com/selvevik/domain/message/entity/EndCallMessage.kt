/*
 * Represents a finished call as a chat message, adding the user who started it and the way it
 * ended to the fields every Message has.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User

data class EndCallMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long,
    val initiator: User,
    val endStatus: EndStatus
) : Message {
    /**
     * Sealed, so a when over the statuses is exhaustive without an else branch.
     */
    sealed interface EndStatus {
        /**
         * Video calls carry only a duration; no other video outcome is modelled.
         */
        data class Video(val durationInMillis: Long) : EndStatus

        /**
         * Voice outcomes form their own sealed set, so code can match all voice cases apart from
         * video.
         */
        sealed interface Voice : EndStatus {
            /**
             * Only a normally completed voice call has a duration; every other voice outcome is a
             * singleton object with no data.
             */
            data class NormalCompleted(val durationInMillis: Long) : Voice

            object MissedByMe : Voice
            object NoAnswerFromOpponent : Voice

            object CanceledByMe : Voice
            object RejectedByMe : Voice
            object RejectedByOpponent : Voice

            object OpponentIsBusy : Voice
        }
    }
}
