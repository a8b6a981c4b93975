/*
 * Chat-level UI state carrying three group flags plus the canReply value ChatUIModel requires.
 */
package com.selvevik.ui.chat.messages.model

data class GroupUIModel(
    val asMember: Boolean,
    val availableNewComments: Boolean,
    val commentsEnabled: Boolean,
    override val canReply: Boolean,
) : ChatUIModel
