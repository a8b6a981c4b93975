/*
 * Passes requests to attach files to a chat state on to the repository, as a list of files or as
 * one file.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.ChatStateId

import toothpick.InjectConstructor

@InjectConstructor
class AttachFileUseCase(
    private val repository: ChatMessagesRepository
) {
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        files: List<LocalRID>,
        asMedia: Boolean
    ) {
        repository.attachFile(
            chatStateId = chatStateId,
            files = files,
            asMedia = asMedia
        )
    }

    /**
     * A single file is wrapped in a one-element list and goes through the list overload above.
     */
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        file: LocalRID,
        asMedia: Boolean
    ) {
        return invoke(chatStateId, listOf(file), asMedia)
    }

    /**
     * When a name is given, the repository's separate named single-file call is used instead of
     * the list path.
     */
    suspend operator fun invoke(
        chatStateId: ChatStateId,
        file: LocalRID,
        name: String,
        asMedia: Boolean
    ) {
        repository.attachFile(
            chatStateId = chatStateId,
            file = file,
            name = name,
            asMedia = asMedia
        )
    }
}
