/*
 * Loads the users behind a reaction and handles taps on members. A tap on the current account
 * opens its own screen through the dialog router, and a tap on anyone else opens that user's
 * profile.
 */
package com.selvevik.featureemojiandreactions.presentation.members

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.user.usecase.GetUsersUseCase
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
internal class ReactionBrowseMemberViewModel(
    private val environment: Environment,
    private val getUsersUseCase: GetUsersUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val dialogRouter: DialogRouter
) : ViewModel() {

    /**
     * Errors go to catchAll with the exception handler. stateIn shares one upstream collection
     * while anyone is subscribed, and filterNotNull drops its null seed, so collectors only get
     * loaded lists. Being a StateFlow, it does not deliver a list again when it equals the
     * previous one.
     */
    suspend fun getUsers(ids: List<UserId>): Flow<List<User>> = getUsersUseCase(ids)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    fun onMemberClick(id: UserId) {
        // The current account opens its own screen instead of a user profile
        if (environment.accountId == id) {
            dialogRouter.openAccount()
            return
        }

        dialogRouter.showUserProfile(id)
    }

}
