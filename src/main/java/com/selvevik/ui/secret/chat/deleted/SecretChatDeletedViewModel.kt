/*
 * Watches the chat flow for the injected chat state id and hands back the secret chat once its
 * deleted state is Deleted.
 */
package com.selvevik.ui.secret.chat.deleted

import androidx.lifecycle.ViewModel
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatDeletedViewModel(
    private val chatStateId: ChatStateId,
    private val getChatUseCase: GetChatUseCase
) : ViewModel() {

    // Suspends until the secret chat is reported as deleted.
    suspend fun getDeletedState(): SecretP2P {
        // Skips emissions that are not SecretP2P or not yet Deleted; first() stops collecting at
        // the first match and throws NoSuchElementException if the flow completes without one.
        val secret = getChatUseCase(chatStateId)
            .filterIsInstance<SecretP2P>()
            .filter { it.deletedState is SecretP2P.DeletedState.Deleted }
            .first()
        return secret
    }
}
