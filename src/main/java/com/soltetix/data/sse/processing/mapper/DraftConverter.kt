/*
 * Converts a network draft into the stored `Draft`, decrypting it first when it carries encrypted
 * content. `convertToDb` runs `unwrap` and then the shared `toDb` mapper.
 */
package com.soltetix.data.sse.processing.mapper

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dto.message.draft.Draft
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.encryption.canDecryptMessage
import com.selvevik.network.api.models.DraftMessage
import com.selvevik.network.api.models.DraftMessageEncryptedContent
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class DraftConverter(
    private val exceptionHandler: ExceptionHandler,
    private val messageEncryptor: MessageEncryptor,
    private val jsonModelParser: JsonModelParser,
) {
    /**
     * Returns null when decryption or parsing of an encrypted draft fails.
     */
    suspend fun convertToDb(chatId: Long, api: DraftMessage): Draft? {
        return api.unwrap(chatId)?.toDb(exceptionHandler)
    }

    private suspend fun DraftMessage.unwrap(chatId: Long): DraftMessage? {
        // A draft with no encrypted payload passes through unchanged.
        val encryptedMessage = encrypted ?: return this
        // Only the first emission of the key flow is read. The `require` sits outside `runSafe`,
        // so a chat without keys throws instead of yielding null.
        val chatsIds = messageEncryptor.getChatsIdsWithKeys().first()
        require(chatsIds.canDecryptMessage(chatId = chatId))

        // The decrypted text is parsed as JSON content, and its message and entities replace those
        // on a copy of the draft.
        return exceptionHandler.runSafe {
            messageEncryptor.decrypt(chatId, encryptedMessage)
                .let { jsonModelParser.parse(it, DraftMessageEncryptedContent::class.java) }
                .let { copy(message = it.message, entities = it.entities) }
        }.onErrorNull()
    }
}
