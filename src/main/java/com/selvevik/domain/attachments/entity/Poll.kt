/*
 * Describes a poll attachment: fixed question fields plus a StateFlow whose State values carry
 * options, vote totals and the auto-complete setting.
 */
package com.selvevik.domain.attachments.entity

import kotlinx.coroutines.flow.StateFlow

data class Poll(
    val question: String,
    val availableMultiChoice: Boolean,
    val isCompleted: Boolean,
    val state: StateFlow<State>
) {

    // Equality and hash code ignore the state flow.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Poll

        if (question != other.question) return false
        if (availableMultiChoice != other.availableMultiChoice) return false
        return isCompleted == other.isCompleted
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so polls that are equal always
        // share a hash code.
        var result = question.hashCode()
        result = 31 * result + availableMultiChoice.hashCode()
        result = 31 * result + isCompleted.hashCode()
        return result
    }

    data class Option(
        val text: String,
        val numberOfVoters: Long,
        val hasMyVote: Boolean
    )

    data class State(
        val options: List<Option>,
        val numberOfVoters: Long,
        val autoComplete: AutoComplete
    ) {

        /**
         * Computed on the first read and then cached for this State; being outside the
         * constructor, it takes no part in State equality.
         */
        val hasMyVote: Boolean by lazy {
            options.any(Option::hasMyVote)
        }
    }

    sealed class AutoComplete {
        data class Enabled(val dateInMillis: Long) : AutoComplete()
        object Disabled : AutoComplete()
    }
}
