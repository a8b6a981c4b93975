/*
 * Backs a screen listing the members of one group chat, identified by the injected ChatStateId.
 * Group details, an admin flag and a paged, searchable member list are exposed as flows kept alive
 * in viewModelScope. Alongside them are suspend permission checks and actions on single members.
 * The search query lives in a StateFlow that is handed to the members use case, so calling search
 * changes what that use case pages without rebuilding the members flow. Navigation to profiles and
 * to the add-members screen goes through the two routers.
 */
package com.selvevik.ui.group.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.chat.usecase.HasGroupAdminUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.rules.CanAddGroupMembersUseCase
import com.selvevik.domain.group.members.rules.CanMakeGroupAdminUseCase
import com.selvevik.domain.group.members.rules.CanRemoveGroupMemberUseCase
import com.selvevik.domain.group.members.rules.CanRevokeGroupAdminUseCase
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.group.members.usecase.MakeGroupAdminUseCase
import com.selvevik.domain.group.members.usecase.RemoveGroupMemberUseCase
import com.selvevik.domain.group.members.usecase.RevokeGroupAdminUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

@InjectConstructor
class GroupMembersViewModel(
    private val chatStateId: ChatStateId,

    private val exceptionHandler: ExceptionHandler,
    private val environment: Environment,

    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,

    private val getGroupUseCase: GetGroupUseCase,
    private val canAddGroupMembersUseCase: CanAddGroupMembersUseCase,
    private val canMakeGroupAdminUseCase: CanMakeGroupAdminUseCase,
    private val canRevokeGroupAdminUseCase: CanRevokeGroupAdminUseCase,
    private val canRemoveGroupMemberUseCase: CanRemoveGroupMemberUseCase,
    private val getGroupMembersUseCase: GetGroupMembersUseCase,
    private val makeGroupAdminUseCase: MakeGroupAdminUseCase,
    private val revokeGroupAdminUseCase: RevokeGroupAdminUseCase,
    private val removeGroupMemberUseCase: RemoveGroupMemberUseCase,
    private val hasGroupAdminUseCase: HasGroupAdminUseCase
) : ViewModel() {

    /**
     * Starts empty, and each call to search replaces it with the latest query.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Starting stateIn with null and then applying filterNotNull means collectors get nothing
     * until the first real value arrives. Upstream runs only while something collects, and its
     * errors go to exceptionHandler through catchAll.
     */
    val hasAdmin: Flow<Boolean> = hasGroupAdminUseCase(chatStateId)
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        ).filterNotNull()

    /**
     * Uses the same null-seeded pattern as hasAdmin, and getGroupName waits on it for the first
     * group.
     */
    val group: Flow<Group> = getGroupUseCase(chatStateId)
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        ).filterNotNull()

    /**
     * Every new canAdd value cancels the previous inner collection through transformLatest and
     * restarts member loading. Each page set is paired with the current canAdd value. With shareIn
     * set to Lazily and replay 1, the last pair is replayed to new collectors, and sharing
     * continues until viewModelScope ends.
     */
    val members: Flow<Pair<Boolean, PagingData<GroupMember>>> =
        canAddGroupMembersUseCase(chatStateId).transformLatest { canAdd ->
            coroutineScope {
                // The coroutineScope block bounds cachedIn, so the paging cache lives only as long
                // as the current canAdd value.
                emitAll(
                    getGroupMembersUseCase(chatStateId, searchQuery)
                        .cachedIn(this)
                        .map { canAdd to it }
                )
            }
        }.catchAll(exceptionHandler)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    fun search(query: String) {
        _searchQuery.value = query
    }

    fun openProfile(userId: UserId) {
        // Tapping the signed-in account opens the account dialog instead of a user profile.
        if (environment.accountId == userId) {
            dialogRouter.openAccount()
        } else {
            dialogRouter.showUserProfile(userId)
        }
    }

    fun openAddGroupMembers() {
        screenRouter.openAddGroupMembers(chatStateId)
    }

    /**
     * Suspends until the group flow yields its first group, and keeps suspending if it never does.
     */
    suspend fun getGroupName() = group.first().name

    /**
     * Each check is scoped to this chat and returns whatever the matching rule use case returns.
     */
    suspend fun canMakeAdmin(memberId: UserId) = canMakeGroupAdminUseCase(chatStateId, memberId)
    suspend fun canRevokeAdmin(memberId: UserId) = canRevokeGroupAdminUseCase(chatStateId, memberId)
    suspend fun canRemoveMember(memberId: UserId) = canRemoveGroupMemberUseCase(chatStateId, memberId)

    /**
     * Calls the use case directly without catchAll, so any exception reaches the caller.
     */
    suspend fun makeAdmin(memberId: UserId) {
        makeGroupAdminUseCase(chatStateId, memberId)
    }

    suspend fun revokeAdmin(memberId: UserId) {
        revokeGroupAdminUseCase(chatStateId, memberId)
    }

    suspend fun removeMember(memberId: UserId) {
        removeGroupMemberUseCase(chatStateId, memberId)
    }
}
