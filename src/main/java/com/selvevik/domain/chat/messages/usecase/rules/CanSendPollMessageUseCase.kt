/*
 * Produces a live Boolean flow telling whether a poll can be sent in the chat with the given
 * chatStateId. The POLL feature flag flow drives an inner flow of chat updates. For Group and
 * Channel, that inner flow passes through CanSendMessageUseCase's result. For every other chat
 * type it emits false.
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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor

@InjectConstructor
class CanSendPollMessageUseCase(
    private val getChatUseCase: GetChatUseCase,
    private val canSendMessageUseCase: CanSendMessageUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) {

    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // transformLatest cancels the inner chat collection whenever the flag emits again. So
        // switching the flag off stops chat tracking and emits false at once.
        return getFeatureEnabledUseCase(Feature.POLL)
            .transformLatest { featureEnabled ->
                if (featureEnabled) {
                    // The inner transformLatest restarts on each chat emission. For example, a
                    // Group update re-subscribes to canSendMessageUseCase, while a following P2P
                    // update cancels it and emits false.
                    emitAll(getChatUseCase(chatStateId).transformLatest { chat ->
                        when (chat) {
                            is Comments -> emit(false)
                            LoadingErrorChat -> emit(false)
                            is P2P -> emit(false)
                            is Saved -> emit(false)
                            is SecretP2P -> emit(false)
                            is Group,
                            is Channel -> emitAll(canSendMessageUseCase(chatStateId))
                        }
                    })
                } else {
                    emit(false)
                }
            }
    }
}
