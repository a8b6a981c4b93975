/*
 * Builds the toolbar state for one channel chat by turning the chat-state stream for a single
 * chatStateId into ChannelUiModel values, and exposes the connection-state stream beside it. For a
 * member, each chat state is paired with the user's role to decide whether a member count is
 * shown. The resulting flow is shared in viewModelScope, so all collectors use one upstream. The
 * open methods pass the same chatStateId to the router.
 */
package com.selvevik.ui.chat.toolbar.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ChannelToolbarViewModel(
    private val chatStateId: ChatStateId,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val appScreenRouter: AppScreenRouter,
    getChatStateUseCase: GetChatStateUseCase,
    getConnectionStateUseCase: GetConnectionStateUseCase,
) : ViewModel() {

    /**
     * transformLatest cancels the role collection for an older chat state once a new one arrives,
     * so a model never pairs a stale chat with a fresh role. The cast requires the chat to be a
     * Channel, and any other chat type throws. Downstream, stateIn is seeded with null and
     * filterNotNull hides that seed, so collectors see only real models.
     */
    val channelState: Flow<ChannelUiModel> =
        getChatStateUseCase(chatStateId)
            .transformLatest { chatState ->
                val chat = chatState.chat as Channel
                // Non-members get one model with no member count, and no role lookup happens.
                if (chat.asMember) {
                    emitAll(
                        getMyChannelRoleUseCase(chatStateId).map { role ->
                            val numberOfMembers = when (role) {
                                // For example, a SUBSCRIBER gets NumberOfMembers.None even when
                                // the channel carries a count, while an ADMIN or OWNER gets the
                                // channel's own numberOfMembers.
                                ChannelMember.Role.SUBSCRIBER -> Channel.NumberOfMembers.None
                                ChannelMember.Role.ADMIN, ChannelMember.Role.OWNER -> {
                                    val channel = chatState.chat as Channel
                                    channel.numberOfMembers
                                }
                            }
                            chatState.toUI(numberOfMembers)
                        },
                    )
                } else emitAll(flowOf(chatState.toUI(Channel.NumberOfMembers.None)))
            }
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
            .filterNotNull()

    val connectionState: Flow<ConnectionStateModel> = getConnectionStateUseCase()

    fun openPinnedMessages() {
        // The router call runs in viewModelScope with ExceptionHandlers.default in its context, so
        // it stops when the ViewModel is cleared.
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openPinnedMessages(chatStateId = chatStateId)
        }
    }

    fun openChannelPreview() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChannelPreview(chatStateId = chatStateId)
        }
    }

    fun openChatSearch() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChatSearch(chatStateId = chatStateId)
        }
    }
}
