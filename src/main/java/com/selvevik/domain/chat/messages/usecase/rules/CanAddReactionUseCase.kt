/*
 * Decides whether the user may add a reaction in a chat, fetching the chat by id when given only
 * its id. Channels need both a feature flag and their own setting, comments follow the rule of the
 * chat they comment on, and error placeholders deny reactions. Group, P2P, Saved and SecretP2P
 * chats always allow them.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanAddReactionUseCase(
    private val getChatUseCase: GetChatUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase
) {

    suspend operator fun invoke(chatStateId: ChatStateId): Boolean {
        // Only the first emitted chat is used, so the answer reflects the state at call time and
        // does not follow later changes.
        val chat = getChatUseCase(chatStateId).first()
        return invoke(chat)
    }

    suspend operator fun invoke(chat: Chat): Boolean {
        return when (chat) {
            is LoadingErrorChat -> false
            is Channel -> {
                // The flag is read first; if it is off, && skips availableNewReactions and the
                // result is false.
                getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS)
                    .first() && chat.availableNewReactions
            }
            is Comments -> canAddReactionInComments(chat)
            is Group -> true
            is P2P -> true
            is Saved -> true
            is SecretP2P -> true
        }
    }

    private suspend fun canAddReactionInComments(chat: Comments): Boolean {
        val commentedChat =
            getChatUseCase(chat.chatStateIdOfCommentedMessage).first()

        // Only channel and group parents are handled; any other commented chat type throws
        // IllegalStateException.
        return when (commentedChat) {
            is Channel -> getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS)
                .first() && commentedChat.availableNewReactions
            is Group -> true
            else -> error("Unsupported chat type")
        }
    }
}
