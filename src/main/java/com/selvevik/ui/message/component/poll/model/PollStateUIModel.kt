/*
 * Holds a poll's changing voter count, per-option shares and subtitle.
 */
package com.selvevik.ui.message.component.poll.model

data class PollStateUIModel(
    val numberOfVoters: Long,
    val optionState: List<OptionState>,
    val subtitle: String
) {
    /**
     * Evaluated once in the constructor; false for an empty option list.
     */
    val hasMyVote: Boolean = optionState.any { it.hasMyVote }

    data class OptionState(val rateOfVoters: Float, val hasMyVote: Boolean)
}
