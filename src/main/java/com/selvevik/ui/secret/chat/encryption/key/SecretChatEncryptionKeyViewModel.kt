/*
 * Serves a screen about one secret chat, fixed by the injected chatStateId. Each suspend function
 * passes that id to a use case and returns or acts on the result, and none of them keeps state
 * between calls.
 */
package com.selvevik.ui.secret.chat.encryption.key

import androidx.lifecycle.ViewModel
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatEncryptionKeyViewModel(
    private val chatStateId: ChatStateId,
    private val getChatUseCase: GetChatUseCase,
    private val getSecretChatEncryptionKeyHashUseCase: GetSecretChatEncryptionKeyHashUseCase,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
    private val screenRouter: AppScreenRouter,
    private val canDoScreenshotsUseCase: CanDoScreenshotsUseCase
) : ViewModel() {

    suspend fun getOpponent(): User {
        // Suspends until the chat flow emits a SecretP2P value, skipping other chat kinds, then
        // returns that chat's opponent and stops collecting.
        return getChatUseCase(chatStateId)
            .filterIsInstance<SecretP2P>()
            .map { it.opponent }
            .first()
    }

    suspend fun getSecretChatEncryptionKeyHash(): String {
        return getSecretChatEncryptionKeyHashUseCase(chatStateId)
    }

    suspend fun trackActivityInChat() {
        // Navigation runs only after this wait returns, so the call stays suspended while the chat
        // exists; cancelling the caller's coroutine skips the navigation.
        waitSecretChatDeletedUseCase(chatStateId)
        screenRouter.openSecretChatDeleted(chatStateId)
    }

    suspend fun canNotDoScreenshots(): Boolean {
        // Inverts the use case result, so true means screenshots should be blocked.
        return !canDoScreenshotsUseCase(chatStateId)
    }
}
