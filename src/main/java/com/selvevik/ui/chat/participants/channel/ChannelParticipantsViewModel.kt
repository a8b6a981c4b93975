/*
 * Backs the channel participants screen by exposing a paged member list, passing search queries
 * on, working out which moderation actions the current user may apply to a participant, and
 * running those actions. Each change to membership or admin status runs in viewModelScope under
 * the default exception handler, and the members are invalidated only after it completes. Several
 * methods cast the chat state's chat to Channel, so chatStateId must point at a channel chat or
 * they throw.
 */
package com.selvevik.ui.chat.participants.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.PagingData
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.AddUsersToChannelUseCase
import com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase
import com.selvevik.domain.channel.members.usecase.MakeAdminUseCase
import com.selvevik.domain.channel.members.usecase.RemoveMemberUseCase
import com.selvevik.domain.channel.members.usecase.RevokeAdminUseCase
import com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanMakeAdminUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRemoveSubscriberUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRevokeAdminUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.participants.model.ParticipantAction
import com.selvevik.ui.chat.participants.model.ParticipantActionUIModel
import com.selvevik.ui.chat.participants.model.ParticipantUIModel
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ChannelParticipantsViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val searchChannelMembersUseCase: SearchChannelMembersUseCase,
    private val invalidateMembersUseCase: InvalidateMembersUseCase,
    private val makeAdminUseCase: MakeAdminUseCase,
    private val removeMemberUseCase: RemoveMemberUseCase,
    private val revokeAdminUseCase: RevokeAdminUseCase,
    private val canRemoveSubscriberUseCase: CanRemoveSubscriberUseCase,
    private val canRevokeAdminUseCase: CanRevokeAdminUseCase,
    private val canMakeAdminUseCase: CanMakeAdminUseCase,
    private val addUsersToChannelUseCase: AddUsersToChannelUseCase,
    channelMembersUseCase: GetChannelMembersUseCase,
    exceptionHandler: ExceptionHandler,
    private val dialogRouter: DialogRouter,
    private val uiEventRouter: UIEventRouter,
) : ViewModel() {

    /**
     * Errors from the member source go to exceptionHandler. cachedIn keeps loaded pages across
     * collectors for the life of viewModelScope. stateIn starts from null, and filterNotNull hides
     * that initial value, so collectors only ever receive real paging data; with WhileSubscribed
     * and no timeout, upstream sharing stops as soon as the last collector leaves.
     */
    val participants: Flow<PagingData<ChannelMember>> = channelMembersUseCase(chatStateId)
        .catchAll(exceptionHandler)
        .cachedIn(viewModelScope)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Returns nothing; the query goes to the use case, and any effect on the shown list comes
     * through that use case rather than through this method.
     */
    fun search(query: String) {
        searchChannelMembersUseCase(query)
    }

    /**
     * Suspends until the chat state and the caller's role each emit once. Each rule use case
     * compares the caller's role with the participant's role, so the list keeps the order make
     * admin, revoke admin, remove subscriber, and it is empty when no rule passes.
     */
    suspend fun getActions(participant: ParticipantUIModel): ParticipantActionUIModel {
        val chatState = getChatStateUseCase(chatStateId).first()
        val channel = chatState.chat as Channel
        val myRole = getMyChannelRoleUseCase(chatStateId).first()
        val actions = buildList {
            if (canMakeAdminUseCase(myRole, participant.role))
                add(ParticipantAction.MAKE_ADMIN)
            if (canRevokeAdminUseCase(myRole, participant.role))
                add(ParticipantAction.REVOKE_ADMIN)
            if (canRemoveSubscriberUseCase(myRole, participant.role))
                add(ParticipantAction.REMOVE_SUBSCRIBER)
        }
        return ParticipantActionUIModel(
            participant.id,
            participant.title,
            channel.id,
            channel.name,
            channel.isPublic,
            actions
        )
    }

    fun makeAdmin(action: ParticipantActionUIModel) {
        // If the use case throws, invalidation is skipped and the exception reaches
        // ExceptionHandlers.default.
        viewModelScope.launch(ExceptionHandlers.default) {
            makeAdminUseCase(action.channelId, action.participantUserId)
            invalidateMembersUseCase()
        }
    }

    fun removeSubscriber(action: ParticipantActionUIModel) {
        // Same pattern as makeAdmin: invalidate only after a successful removal.
        viewModelScope.launch(ExceptionHandlers.default) {
            removeMemberUseCase(action.channelId, action.participantUserId)
            invalidateMembersUseCase()
        }
    }

    fun revokeAdmin(action: ParticipantActionUIModel) {
        // Same pattern as makeAdmin: invalidate only after a successful revoke.
        viewModelScope.launch(ExceptionHandlers.default) {
            revokeAdminUseCase(action.channelId, action.participantUserId)
            invalidateMembersUseCase()
        }
    }

    fun addUsers(userIds: List<UserId>) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The success event fires only if adding the users does not throw. The finally block
            // still closes the participants dialog when reading the state or adding the users
            // fails.
            try {
                val chatState = getChatStateUseCase(chatStateId).first()
                val channel = chatState.chat as Channel
                addUsersToChannelUseCase(channel.id, userIds)
                uiEventRouter.onChannelSubscribersAdded()
            } finally {
                dialogRouter.closeChatParticipants()
            }
        }
    }
}
