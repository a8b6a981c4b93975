/*
 * Bundles one user message with its chat, environment and pinned state, plus Boolean flags saying
 * which message actions are allowed.
 */
package com.selvevik.ui.message.actions.model

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.UserMessage

/**
 * As a data class it compares by value, so instances with equal fields are equal, and copy can
 * change a single flag.
 */
data class MessageActionsUIModel(
    val environment: Environment,
    val originalMessage: UserMessage,
    val messagePinnedState: MessagePinnedState,
    val chat: Chat,
    val availableNewReactions: Boolean,
    val canReply: Boolean,
    val canEdit: Boolean,
    val canPin: Boolean,
    val canUnpin: Boolean,
    val canDelete: Boolean,
    val canForward: Boolean,
    val canResend: Boolean,
    val canSendToSaved: Boolean,
    val canDownloadToGallery: Boolean,
    val canDownloadToDownloads: Boolean,
    val canSelect: Boolean,
    val canCopy: Boolean,
    val canFinishPoll: Boolean,
    val canCancelMyVote: Boolean,
    val canComment: Boolean,
)
