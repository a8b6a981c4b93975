/*
 * Drives the screen for handing a group's ownership to another member. A search query held in a
 * state flow feeds the paged member list, which drops the owner and is cached in the view model
 * scope. Picking a member stores it as the selection, and both the dialog info and the transfer
 * read that selection, so select must run before either. After a successful transfer the view
 * model exits the screen, or leaves the group and returns home, then clears the selection.
 */
package com.selvevik.ui.transferownership

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.group.members.usecase.InvalidateMembersUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.transferownership.model.MemberUIModel
import com.selvevik.ui.transferownership.model.TransferOwnershipDialogInfoUIModel
import com.selvevik.ui.transferownership.model.UniversalMemberUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor

@InjectConstructor
class TransferOwnershipGroupViewModel(
    private val groupId: GroupId,
    getGroupMembersUseCase: GetGroupMembersUseCase,
    exceptionHandler: ExceptionHandler,
    private val invalidateMembersUseCase: InvalidateMembersUseCase,
    private val transferOwnershipUseCase: TransferOwnershipUseCase,
    private val leaveChatUseCase: LeaveChatUseCase,
    private val getGroupUseCase: GetGroupUseCase,
    private val actionRouter: ActionRouter,
    private val appScreenRouter: AppScreenRouter,
) : TransferOwnershipChatViewModel() {

    /**
     * Starts empty; setting an equal string again emits nothing, because a StateFlow skips equal
     * values.
     */
    private val _searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    private val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * The use case gets the read-only query flow, so it can reload members when the query changes;
     * cachedIn keeps the filtered pages so a new collector doesn't reload them.
     */
    override val members: Flow<PagingData<UniversalMemberUIModel>> =
        getGroupMembersUseCase
            .invoke(groupId, searchQuery)
            .map { paging ->
                paging
                    // The current owner can't be picked as the new owner.
                    .filter { member ->
                        when (member.role) {
                            GroupMember.Role.USER,
                            GroupMember.Role.ADMIN -> {
                                true
                            }
                            GroupMember.Role.OWNER -> {
                                false
                            }
                        }
                    }
                    .map { member -> member.toUniversal() }
            }
            .catchAll(exceptionHandler)
            .cachedIn(viewModelScope)

    private val _selected: MutableStateFlow<MemberUIModel?> = MutableStateFlow(null)
    override val selected: StateFlow<MemberUIModel?> = _selected.asStateFlow()

    /**
     * Returns null when nothing is selected; otherwise it suspends until the group flow emits its
     * first value.
     */
    override suspend fun getInfoForTransferDialog(): TransferOwnershipDialogInfoUIModel? {
        val selected = selected.value ?: return null
        val group = getGroupUseCase.invoke(groupId).first()
        return TransferOwnershipDialogInfoUIModel(
            memberName = selected.title,
            chatName = group.name,
            isChannel = false
        )
    }

    override fun search(query: String) {
        _searchQuery.value = query
    }

    /**
     * A null argument is ignored, so this never clears the selection; only a successful transfer
     * resets it.
     */
    override fun select(member: MemberUIModel?) {
        if (member != null) {
            _selected.update { member }
        }
    }

    override suspend fun transferOwnership(leaveGroup: Boolean): TransferOwnershipResult {
        // Precondition: a member must be selected, or the non-null assertion throws a
        // NullPointerException.
        val selected = selected.value?.id!!
        val result = transferOwnershipUseCase.invoke(groupId, selected)
        // Runs whatever the transfer result is; a failure then returns, keeping the screen and the selection.
        invalidateMembersUseCase.invoke()
        if (result != TransferOwnershipResult.Success) return result
        // Without leaving, the screen just closes; with leaving, the group is left first and then
        // navigation jumps back to home.
        if (!leaveGroup) {
            actionRouter.exit()
        } else {
            leaveChatUseCase.invoke(groupId)
            appScreenRouter.backToHome()
        }
        // Cleared only on success, so a later call without a new selection throws.
        this@TransferOwnershipGroupViewModel._selected.value = null
        return result
    }
}
