/*
 * Works out which actions the menu for one message in the current chat may offer. The view model
 * receives the chat-state id and one rule use case per action. getMessageActionsRules reads the
 * chat state and the message once each and works out the pinned state and the poll vote state. It
 * then asks each rule for one flag and packs the flags, the message and the chat into a
 * MessageActionsUIModel. Nothing is cached, so every call reflects the state at that moment.
 */
package com.selvevik.ui.message.actions.viewmodel

import androidx.lifecycle.ViewModel
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.usecase.GetMessagePinnedStateUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanCancelMyVoteUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanCopyMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanEditMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanFinishPollUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSelectMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageToSavedChat
import com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

/**
 * The chatStateId fixed at construction decides which chat every call reads, so one instance
 * serves the message menus of a single chat only.
 */
@InjectConstructor
class MessageActionsRulesViewModel(
    private val environment: Environment,
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
    private val canReplyOnMessageUseCase: CanReplyOnMessageUseCase,
    private val canEditMessageUseCase: CanEditMessageUseCase,
    private val canPinMessageUseCase: CanPinMessageUseCase,
    private val getMessagePinnedStateUseCase: GetMessagePinnedStateUseCase,
    private val canUnpinMessageUseCase: CanUnpinMessageUseCase,
    private val canDeleteMessageUseCase: CanDeleteMessageUseCase,
    private val canForwardMessageUseCase: CanForwardMessageUseCase,
    private val canSendMessageToSavedChat: CanSendMessageToSavedChat,
    private val canCopyMessageUseCase: CanCopyMessageUseCase,
    private val canCancelMyVoteUseCase: CanCancelMyVoteUseCase,
    private val canFinishPollUseCase: CanFinishPollUseCase,
    private val canSelectMessageUseCase: CanSelectMessageUseCase,
    private val canAddReactionUseCase: CanAddReactionUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    suspend fun getMessageActionsRules(id: InternalMessageId): MessageActionsUIModel {
        // first() takes only the current emission of the chat-state flow and then stops
        // collecting, so the call suspends until that flow emits once.
        val chatState = getChatStateUseCase(chatStateId).first()
        val message: UserMessage = getUserMessageOnceUseCase(id)
        val chat = chatState.chat
        // A message with a null globalId is treated as NoPinned without asking the use case. The
        // single pinned state found here goes to both the pin and the unpin rules, so both judge
        // the same snapshot.
        val pinnedState: MessagePinnedState =
            message.globalId?.let { getMessagePinnedStateUseCase(it) } ?: MessagePinnedState.NoPinned

        // Resend depends only on the message status being FAILED at this moment; no rule use case
        // is consulted for it.
        val isFailedMessage = message.state.status.value == MessageState.Status.FAILED
        val poll: Poll? = message.poll
        // Without a poll this is false and the vote rule is never called. With a poll, the poll's
        // state value as it is right now is passed to the rule.
        val canCancelVote =
            poll != null && canCancelMyVoteUseCase(chat, poll, poll.state.value)

        // The two download flags do not depend on the chat type. A message with two media items
        // and no files gets canDownloadToGallery true and canDownloadToDownloads false.
        return MessageActionsUIModel(
            environment = environment,
            originalMessage = message,
            messagePinnedState = pinnedState,
            chat = chat,
            availableNewReactions = canAddReactionUseCase(chat),
            canReply = canReplyOnMessageUseCase(chat, message),
            canEdit = canEditMessageUseCase(chat, message),
            canPin = canPinMessageUseCase(chat, message, pinnedState),
            canUnpin = canUnpinMessageUseCase(chat, message, pinnedState),
            canDelete = canDeleteMessageUseCase(chat, message),
            canForward = canForwardMessageUseCase(chat, message),
            canResend = isFailedMessage,
            canSendToSaved = canSendMessageToSavedChat(chat, message),
            canDownloadToGallery = message.media.isNotEmpty(),
            canDownloadToDownloads = message.files.isNotEmpty(),
            canSelect = canSelectMessageUseCase(message),
            canCopy = canCopyMessageUseCase(chat, message),
            canFinishPoll = canFinishPollUseCase(chat, message),
            canComment = canComment(message, chat),
            canCancelMyVote = canCancelVote,
        )
    }

    // Comments can only be created in groups, and only while the feature flag is enabled.
    private suspend fun canComment(message: UserMessage, chat: Chat): Boolean {
        // The when is exhaustive over the listed chat types. Only Group can yield true, so adding
        // a chat subtype makes this branch fail to compile until it is handled.
        return when (chat) {
            is Group -> {
                // The feature flag is read once through first(). A disabled flag returns false
                // before the message's comments are looked at.
                val isEnabled = getFeatureEnabledUseCase(Feature.GROUP_COMMENTS).first()
                if (!isEnabled) {
                    return false
                }

                // Existing comments state decides first. With numberOfComments 0 and hasDraft
                // false the result is true, while 3 comments or a saved draft gives false. A
                // MessageCommentsByChannel value throws IllegalStateException out of
                // getMessageActionsRules.
                when (val comments = message.comments) {
                    is MessageCommentsByGroup -> comments.numberOfComments == 0L && !comments.hasDraft
                    is MessageCommentsByChannel -> error("Unsupported")
                    // A message with no comments data falls back to the group's own
                    // availableNewComments setting.
                    null -> chat.availableNewComments
                }
            }

            is Channel, is Comments, is LoadingErrorChat, is P2P, is Saved, is SecretP2P -> false
        }
    }
}
