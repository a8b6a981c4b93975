/*
 * Suspends the caller until the chat flow for one state id yields a secret peer-to-peer chat
 * marked deleted, skipping other chat kinds and states.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class WaitSecretChatDeletedUseCase constructor(
	private val getChatUseCase: GetChatUseCase,
) {
	// Suspends until the secret chat reports a deleted state.
	suspend operator fun invoke(chatStateId: ChatStateId) {
		// first() stops collecting at the first match and throws NoSuchElementException if the
		// flow completes without one.
		getChatUseCase(chatStateId)
			.filterIsInstance<SecretP2P>()
			.map { it.deletedState }
			.filterIsInstance<SecretP2P.DeletedState.Deleted>()
			.first()
	}
}
