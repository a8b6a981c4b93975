/*
 * Exposes the paged list of blocked users to the blacklist screen and passes unblock requests and
 * user-change tracking to domain use cases. The paging flow is created once, when the ViewModel is
 * built.
 */
package com.selvevik.ui.blacklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.user.usecase.GetBlockedUsersUseCase
import com.selvevik.domain.user.usecase.TrackUsersChangesUseCase
import com.selvevik.domain.user.usecase.UnblockUserUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class BlackListViewModel(
    getBlockedUsersUseCase: GetBlockedUsersUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val trackUsersChangesUseCase: TrackUsersChangesUseCase,
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector, for example after a
     * configuration change, reuses them instead of starting a fresh load.
     */
    val blockedUsers: Flow<PagingData<User>> = getBlockedUsersUseCase().cachedIn(viewModelScope)

    /**
     * Runs in the caller's coroutine, so the caller's scope decides how long tracking lasts.
     */
    suspend fun trackMembersChanges() {
        trackUsersChangesUseCase.trackUsersChanges()
    }

    fun unblockUser(user: BlockedUserUIModel) {
        // Launched in viewModelScope so the unblock is not tied to the caller, and uncaught
        // failures go to ExceptionHandlers.default.
        viewModelScope.launch(ExceptionHandlers.default) {
            unblockUserUseCase(user.id)
        }
    }
}
