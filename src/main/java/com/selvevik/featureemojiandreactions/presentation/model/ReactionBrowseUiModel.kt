/*
 * Holds one reaction's symbol, its count and the ids of the users who reacted.
 */
package com.selvevik.featureemojiandreactions.presentation.model

data class ReactionBrowseUiModel(
    val reactionSymbol: String,
    val reactionCount: Int,
    val users: List<Long>
)
