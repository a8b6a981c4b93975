/*
 * Decides, as a live flow, whether the current user may change how messages in a chat are
 * auto-deleted. The user-id overload looks up a chat state id and hands it to the chat-state
 * overload. That overload combines the chat state with the feature flag and picks a rule by chat
 * kind. For groups, the answer also follows the user's role, which the private helper checks.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class CanChangeAutoMessagesDeletionModeUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
) {

    operator fun invoke(opponentId: UserId): Flow<Boolean> {
        // The suspend lambda runs once per collection, so the opponent is resolved to a single
        // chat state id, and the result then follows only that id's state and flag.
        return suspend { getChatStateIdUseCase.invoke(opponentId) }.asFlow().transformLatest { chatStateId ->
            emitAll(invoke(chatStateId))
        }
    }

    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // combine emits only after both sources have emitted, then again on each change.
        // transformLatest cancels the previous inner flow, so a role flow for an earlier state
        // stops once a new state or flag value arrives.
        return combine(
            getChatStateUseCase.invoke(chatStateId),
            getFeatureEnabledUseCase.invoke(Feature.AUTO_MESSAGES_DELETION),
        ) { state, autoMessagesDeletionFeatureEnabled -> state to autoMessagesDeletionFeatureEnabled }
            .transformLatest { (state, autoMessagesDeletionFeatureEnabled) ->
                emitAll(
                    if (!autoMessagesDeletionFeatureEnabled && state.autoMessagesDeletionMode is ChatState.AutoMessagesDeletionMode.Disabled) {
                        // A disabled flag blocks only chats whose mode is Disabled. With the flag
                        // false and the mode already enabled, the code falls through to the
                        // chat-kind rules, so the mode can still be changed.
                        flowOf(false)
                    } else {
                        // The when has no else branch, so the compiler makes it list every chat
                        // kind and a new kind must be handled here.
                        when (val chat = state.chat) {
                            LoadingErrorChat, is Saved, is Channel, is Comments -> flowOf(false)
                            is P2P, is SecretP2P -> flowOf(true)
                            is Group -> getMyGroupRoleUseCase.invoke(chat.id).map { role -> invoke(chat, role) }
                        }
                    },
                )
            }
    }

    /**
     * GENERAL and RANDOM groups deny every role; ORDINARY groups allow ADMIN and OWNER but not
     * USER.
     */
    private operator fun invoke(group: Group, role: GroupMember.Role): Boolean {
        return when (group.type) {
            Group.Type.GENERAL, Group.Type.RANDOM -> false
            Group.Type.ORDINARY -> when (role) {
                GroupMember.Role.USER -> false
                GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
            }
        }
    }
}
