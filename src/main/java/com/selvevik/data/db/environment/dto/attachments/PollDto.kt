/*
 * A poll attached to a message, holding the question, choice and completion flags, an optional
 * lifetime, vote statistics and myVotes as a nullable list of option ids.
 */
package com.selvevik.data.db.environment.dto.attachments

import com.selvevik.common.Duration

data class PollDto(val globalPollId: GlobalPollIdDto?,
                   val internalMessageId: Long,
                   val question: String,
                   val availableMultiChoice: Boolean,
                   val isCompleted: Boolean,
                   val createdDateInMillis: Long,

                   val availableAutoComplete: Boolean,
                   val lifetime: Duration?,

                   val statistics: Statistics,
                   val myVotes: List<Long>? /* options id's*/) {
    /**
     * One answer with its text and voter count; its id may be null.
     */
    data class Option(val id: Long?,
                      val text: String,
                      val numberOfVoters: Long)

    /**
     * The total voter count is its own field rather than a sum over options, and options itself
     * may be null.
     */
    data class Statistics(val updateTimestampInMillis: Long?,
                          val options: List<Option>?,
                          val numberOfVoters: Long)
}
