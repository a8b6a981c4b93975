/*
 * Passes a draft for the given chat state to the repository, and does not suspend.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class SaveDraftUseCase(private val repository: ChatStateRepository) {

    /**
     * A null draft is passed through unchanged; the repository decides what it means.
     */
    operator fun invoke(chatStateId: ChatStateId, draft: Draft?) {
        repository.saveDraft(chatStateId, draft)
    }
}
