/*
 * Pairs one reaction on a message with its count and the member ids listed for it.
 */
package com.selvevik.domain.reactions.entity

data class ReactionBrowseData(
    val reaction: String,
    val reactionCount: Int,
    val memberIds: List<Long>
)
