/*
 * Backs a workspace members screen. It turns a search query into a stream of member results,
 * exposes whether inviting is allowed, answers per-user permission checks, changes admin rights or
 * membership, and picks which profile screen to open. Both exposed flows go through catchAll with
 * the exception handler and are shared in viewModelScope. Each starts from a null placeholder that
 * is filtered out, so collectors only see real values.
 */
package com.selvevik.ui.workspace.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase
import com.selvevik.domain.workspace.members.rule.CanMakeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.rule.CanRemoveWorkspaceMemberUseCase
import com.selvevik.domain.workspace.members.rule.CanRevokeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase
import com.selvevik.domain.workspace.members.usecase.MakeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.usecase.RemoveWorkspaceMemberUseCase
import com.selvevik.domain.workspace.members.usecase.RevokeWorkspaceAdminUseCase
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceMembersViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val environment: Environment,
    private val dialogRouter: DialogRouter,
    private val getWorkspaceMembersUseCase: GetWorkspaceMembersUseCase,
    private val getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    private val makeWorkspaceAdminUseCase: MakeWorkspaceAdminUseCase,
    private val revokeWorkspaceAdminUseCase: RevokeWorkspaceAdminUseCase,
    private val removeWorkspaceMemberUseCase: RemoveWorkspaceMemberUseCase,
    private val canInviteToWorkspaceUseCase: CanInviteToWorkspaceUseCase,
    private val canMakeWorkspaceAdminUseCase: CanMakeWorkspaceAdminUseCase,
    private val canRemoveWorkspaceMemberUseCase: CanRemoveWorkspaceMemberUseCase,
    private val canRevokeWorkspaceAdminUseCase: CanRevokeWorkspaceAdminUseCase,
) : ViewModel() {

    /**
     * The only input to the member search; it starts empty and the use case receives the flow
     * itself, so it sees every later query.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * WhileSubscribed shares one upstream among collectors and stops it once the last collector
     * leaves; the null initial value is removed by filterNotNull, so nothing is emitted before the
     * first result.
     */
    val members: Flow<WorkspaceMembersSearchResult> = getWorkspaceMembersUseCase(searchQuery)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Same sharing and null-filtering as members, applied to the invite permission.
     */
    val canInviteToWorkspace: Flow<Boolean> = canInviteToWorkspaceUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()


    fun search(query: String) {
        // Whitespace-only input such as "   " becomes "", matching the initial state, so StateFlow
        // equality emits nothing new. Non-blank queries are kept untrimmed: " ann" stays " ann".
        searchQuery.value = if (query.isBlank()) "" else query
    }

    suspend fun getWorkspaceName(): String {
        // Requires spaceId to be a WorkspaceId, or the cast throws. It suspends through non-Loaded
        // states until the first Loaded one arrives.
        val workspace = getWorkspaceStateUseCase(environment.spaceId as WorkspaceId)
            .filterIsInstance<WorkspaceState.Loaded>()
            .first()
        return workspace.workspace.name
    }

    fun makeAdmin(userId: UserId) {
        // Fire-and-forget: the caller gets no result, and failures go to the default handler
        // instead of propagating.
        viewModelScope.launch(ExceptionHandlers.default) {
            makeWorkspaceAdminUseCase(userId)
        }
    }

    fun revokeAdmin(userId: UserId) {
        viewModelScope.launch(ExceptionHandlers.default) {
            revokeWorkspaceAdminUseCase(userId)
        }
    }

    /**
     * Unlike makeAdmin and revokeAdmin, this suspends in the caller's scope, so its failures reach
     * the caller.
     */
    suspend fun removeWorkspaceMember(userId: UserId) {
        removeWorkspaceMemberUseCase(userId)
    }

    suspend fun canMakeAdmin(userId: UserId) = canMakeWorkspaceAdminUseCase(userId)

    suspend fun canRevokeAdmin(userId: UserId) = canRevokeWorkspaceAdminUseCase(userId)

    suspend fun canRemoveWorkspaceMember(userId: UserId) = canRemoveWorkspaceMemberUseCase(userId)

    fun openProfile(userId: UserId) {
        // Your own entry opens the account screen instead of a user profile.
        if (environment.accountId == userId) {
            dialogRouter.openAccount()
        } else {
            dialogRouter.showUserProfile(userId)
        }
    }

}
