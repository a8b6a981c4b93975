/*
 * Takes one snapshot of the chat state and dispatches on the chat's concrete type. Groups and
 * channels share the same reload-then-fallback shape but write to separate DAOs, each keyed by the
 * raw id value.
 */
package com.selvevik.data.chats

import com.selvevik.common.exception.UserDoesNotExistInGroupException
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.flow.first

// Reloads a group or channel the user is not a member of; if the user is gone from it, marks it private.
internal suspend fun ChatStateRepositoryImpl.ensureChatMembership(chatStateId: ChatStateId) {
    // first() suspends until the flow emits and uses only that value, so later changes are not
    // seen here.
    when (val chat = chatsPicker.pickChatState(chatStateId).first().chat) {
        LoadingErrorChat,
        is P2P,
        is SecretP2P,
        is Saved,
        is Comments -> {}

        is Group -> {
            if (!chat.asMember)
                try {
                    // Any exception other than UserDoesNotExistInGroupException propagates to the
                    // caller.
                    chatLoader.loadChatOrError(chat.id)
                } catch (e: UserDoesNotExistInGroupException) {
                    groupDao.changeToPrivate(chat.id.value)
                }
        }

        is Channel -> {
            if (!chat.asMember)
                try {
                    chatLoader.loadChatOrError(chat.id)
                } catch (e: UserDoesNotExistInGroupException) {
                    channelDao.changeToPrivate(chat.id.value)
                }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
