/*
 * Streams whether voice messages may be sent in a chat by combining a feature flag, the chat's
 * kind and the general send rule. The flag flow gates everything. When the flag is on, each chat
 * emission becomes the send-rule flow for P2P and group chats, or a constant false for the other
 * kinds. Unlike the bot-button rule, secret P2P chats are refused here.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import toothpick.InjectConstructor

@InjectConstructor
class CanSendVoiceMessageUseCase(
    private val getChatUseCase: GetChatUseCase,
    private val canSendMessageUseCase: CanSendMessageUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) {

    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // flatMapLatest drops the previous inner flow on each new flag value, so turning the flag
        // off cancels chat observation and emits a single false.
        return getFeatureEnabledUseCase(Feature.VOICE_MESSAGES).flatMapLatest { isVoiceMessageFeatureEnabled ->
            if (!isVoiceMessageFeatureEnabled) {
                flowOf(false)
            } else {
                getChatUseCase(chatStateId).flatMapLatest { chat ->
                    when (chat) {
                        is P2P,
                        is Group -> canSendMessageUseCase(chatStateId)

                        is Channel,
                        is Comments,
                        is LoadingErrorChat,
                        is Saved,
                        is SecretP2P -> flowOf(false)
                    }
                }
            }
        }
    }
}
