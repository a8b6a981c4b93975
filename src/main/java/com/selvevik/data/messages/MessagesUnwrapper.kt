/*
 * Decrypts an encrypted message for the dto's chat with the saver's encryptor, parses the result
 * as MessageEncryptedContent, and returns a copy of the dto whose API message is merged with that
 * content.
 */
package com.selvevik.data.messages

import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.data.messages.mapper.network.mergeWith
import com.selvevik.network.api.models.MessageEncrypted
import com.selvevik.network.api.models.MessageEncryptedContent

internal class MessagesUnwrapper(
    private val saver: MessagesSaverImpl,
    private val encryptedMessage: MessageEncrypted
) {
    suspend fun unwrap(dto: SavingApiMessageDto): SavingApiMessageDto =
        saver.messageEncryptor
            .decrypt(
                chatId = dto.apiMessage.groupId,
                encryptedMessage = encryptedMessage
            )
            .let {
                saver.jsonModelParser.parse(it, MessageEncryptedContent::class.java)
            }
            .let {
                // The input dto is left as it is; the copy differs only in apiMessage.
                dto.copy(apiMessage = dto.apiMessage.mergeWith(it))
            }
}
