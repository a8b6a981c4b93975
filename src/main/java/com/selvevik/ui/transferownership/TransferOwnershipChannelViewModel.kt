/*
 * Backs the channel variant of the ownership-transfer screen. Members are paged from the channel
 * with the owner removed, shaped into UI models and cached in viewModelScope. The picked member
 * lives in a private state flow that is exposed read-only as selected. The confirmation dialog and
 * the transfer both read that selection, so select must run before either can act. After a
 * successful transfer the screen navigates away and the selection is reset.
 */
package com.selvevik.ui.transferownership

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase
import com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase
import com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase
import com.selvevik.domain.chat.usecase.GetChannelUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.transferownership.model.MemberUIModel
import com.selvevik.ui.transferownership.model.TransferOwnershipDialogInfoUIModel
import com.selvevik.ui.transferownership.model.UniversalMemberUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class TransferOwnershipChannelViewModel(
    private val channelId: ChannelId,
    private val searchChannelMembersUseCase: SearchChannelMembersUseCase,
    private val invalidateMembersUseCase: InvalidateMembersUseCase,
    getChannelMembersUseCase: GetChannelMembersUseCase,
    exceptionHandler: ExceptionHandler,
    private val transferOwnershipUseCase: TransferOwnershipUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val leaveChatUseCase: LeaveChatUseCase,
    private val actionRouter: ActionRouter,
    private val appScreenRouter: AppScreenRouter,
) : TransferOwnershipChatViewModel() {

    /**
     * Load errors go to exceptionHandler through catchAll, and cachedIn comes last so every
     * collector shares the already filtered and mapped pages.
     */
    override val members: Flow<PagingData<UniversalMemberUIModel>> =
        getChannelMembersUseCase.invoke(channelId)
            .map { data ->
                // The current owner is not offered as a new owner
                data.filter { member ->
                    when (member.role) {
                        // The when is the lambda's result, so it must cover every Role, and a new
                        // role will not compile until it is sorted here.
                        ChannelMember.Role.OWNER -> false
                        ChannelMember.Role.SUBSCRIBER -> true
                        ChannelMember.Role.ADMIN -> true
                    }
                }.map { member -> member.toUniversal() }
            }
            .catchAll(exceptionHandler)
            .cachedIn(viewModelScope)

    private val _selected = MutableStateFlow<MemberUIModel?>(null)

    override val selected: StateFlow<MemberUIModel?> = _selected.asStateFlow()

    /**
     * Returns null when nothing is selected; otherwise it suspends until the channel flow emits a
     * non-null channel and puts that channel's name beside the member title.
     */
    override suspend fun getInfoForTransferDialog(): TransferOwnershipDialogInfoUIModel? {
        return selected.value?.let { model ->
            TransferOwnershipDialogInfoUIModel(
                model.title,
                getChannelUseCase.invoke(channelId).filterNotNull().first().name,
                true
            )
        }
    }

    /**
     * Only forwards the query to the use case, and nothing here reads a result.
     */
    override fun search(query: String) {
        searchChannelMembersUseCase.invoke(query)
    }

    override fun select(member: MemberUIModel?) {
        // A null argument is ignored, so select cannot clear the choice; only a successful
        // transfer does that.
        if (member != null) {
            _selected.value = member
        }
    }

    /**
     * A member must be selected first, or the !! throws. Invalidation runs for any returned value;
     * a failure keeps the screen and the selection, and navigation runs only after a success.
     */
    override suspend fun transferOwnership(leaveGroup: Boolean): TransferOwnershipResult {
        val result = transferOwnershipUseCase
            .invoke(channelId, selected.value!!.id)
        // Runs before the result check so the member list reloads even after a failed transfer.
        invalidateMembersUseCase.invoke()
        if (result != TransferOwnershipResult.Success) return result
        // Without leaving, only this screen closes; with leaving, the channel is left first and
        // navigation then returns to home.
        if (!leaveGroup) {
            actionRouter.exit()
        } else {
            leaveChatUseCase.invoke(channelId)
            appScreenRouter.backToHome()
        }
        // Reset last, so any further transfer needs a fresh select.
        _selected.value = null
        return result
    }
}
