/*
 * Serves the app news screen with the update store, read once, and opens the news chat in
 * viewModelScope on request.
 */
package com.selvevik.ui.appnews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.environment.chats.usecase.GetAppNewsChatStateIdUseCase
import com.selvevik.domain.update.app.GetAppUpdateStoreUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class AppNewsViewModel(
    private val getAppNewsChatStateIdUseCase: GetAppNewsChatStateIdUseCase,
    private val screenRouter: AppScreenRouter,
    getAppUpdateStoreUseCase: GetAppUpdateStoreUseCase,
) : ViewModel() {

    /**
     * This is read once for each instance and stays fixed for the view model's lifetime.
     */
    val appUpdateStore: AppConfig.Store = getAppUpdateStoreUseCase.invoke()

    fun openAppNews() {
        // Failures inside the coroutine are passed to ExceptionHandlers.default.
        viewModelScope.launch(ExceptionHandlers.default) {
            val chatStateId = getAppNewsChatStateIdUseCase.invoke()
            // A null id opens nothing.
            chatStateId?.let(screenRouter::openChat)
        }
    }
}
