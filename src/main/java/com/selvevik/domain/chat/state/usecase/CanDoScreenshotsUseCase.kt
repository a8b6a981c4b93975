/*
 * Decides whether screenshots are allowed in a chat, loading the chat from its ChatStateId through
 * GetChatUseCase.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanDoScreenshotsUseCase(
    private val getChatUseCase: GetChatUseCase,
) {

    suspend operator fun invoke(chatStateId: ChatStateId): Boolean {
        // Only the first emitted chat is checked; later updates to that chat do not affect this
        // call's result.
        val chat = getChatUseCase(chatStateId).first()
        return when (chat) {
            is P2P, is Saved -> true
            is Group -> true
            is Channel -> true
            is Comments -> true
            is SecretP2P -> false
            // Every chat type except SecretP2P allows screenshots, including a chat that failed to
            // load.
            LoadingErrorChat -> true
        }
    }
}
