/*
 * Serves the signed-in user's account screen from use cases bound to the current account
 * environment. The account flow maps each domain account to its UI model, and the exception
 * handler takes any failure through catchAll. savedChatId turns the saved chat's Rx source into a
 * StableFlowable. copyProfileLink builds the profile link for the same account environment and
 * hands it to the router as text. canOpenAvatarHistory asks the avatar history use case about the
 * account's current id.
 */
package com.message.ui.account

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.usecase.GetAccountLinkUseCase
import com.selvevik.domain.account.usecase.GetAccountUseCase
import com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.GetSavedChatStateIdUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * The signed-in user's own card: the account as shown, the saved-messages chat and the profile link.
 */
@InjectConstructor
class AccountViewModel(
    private val environment: Environment,
    getAccountUseCase: GetAccountUseCase,
    getSavedChatStateIdUseCase: GetSavedChatStateIdUseCase,
    private val getAccountLinkUseCase: GetAccountLinkUseCase,
    private val canOpenAvatarHistoryUseCase: CanOpenAvatarHistoryUseCase,
    private val actionRouter: ActionRouter,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Each collection, including the first() in canOpenAvatarHistory, collects the use case's flow
     * again through its own map and catchAll.
     */
    val account: Flow<AccountUIModel> = getAccountUseCase(environment.getAccountEnvironment())
        .map { it.toUIModel() }
        .catchAll(exceptionHandler)

    /**
     * The Rx source is converted to a Flowable before wrapping, because asStableFlowable takes a
     * Flowable.
     */
    val savedChatId: StableFlowable<ChatStateId> = getSavedChatStateIdUseCase.invokeRx()
        .toFlowable()
        .asStableFlowable()

    /**
     * The link is built synchronously from the account environment and goes straight to the
     * router's copyText; no coroutine is involved.
     */
    fun copyProfileLink() {
        actionRouter.copyText(getAccountLinkUseCase(environment.getAccountEnvironment()))
    }

    /**
     * Reads the current answer once.
     */
    suspend fun canOpenAvatarHistory(): Boolean = canOpenAvatarHistoryUseCase(account.first().id).first()
}
