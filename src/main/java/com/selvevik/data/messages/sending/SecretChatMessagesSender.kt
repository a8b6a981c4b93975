/*
 * Turns a stored chat message into an encrypted payload and posts it to the message-space API,
 * either as a new message or as an edit. Both public methods use one pipeline.
 * extraMessageEncryptedContent gathers the text, the valid formatting and the attachments, the
 * JSON parser serializes that content, and the encryptor seals it per chat. Attachments are looked
 * up by the message's internalId through ApiAttachmentsBuilder, and shared contacts come from the
 * contact DAO and the account's user database.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.attachmentsType
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.mapper.network.toApi
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.MessageEncryptedContent
import com.selvevik.network.api.models.MessageMedia
import com.selvevik.network.api.models.MessageMultimedia
import com.selvevik.network.api.models.SendEncryptedRequest
import com.selvevik.network.api.models.UpdateEncryptedRequest
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class SecretChatMessagesSender(
    private val environment: Environment,
    private val messageEncryptor: MessageEncryptor,
    private val jsonModelParser: JsonModelParser,
    private val messageEnvironmentControllerApi: MessageSpaceControllerApi,
    private val messageContactDao: MessageContactDao,
    private val userDBSource: UserDBSource,
    private val apiAttachmentsBuilder: ApiAttachmentsBuilder,
) {

    /**
     * Encrypts for chatId and posts a new message, sending the local internalId as clientRandomId.
     */
    suspend fun sendMessage(message: MessageDto, chatId: Long) {
        val messageContent = message.extraMessageEncryptedContent()
        val json = jsonModelParser.toJson(messageContent, MessageEncryptedContent::class.java)
        // All content, including text, formatting and attachments, is serialized to JSON and
        // encrypted as one string. Only groupId, replyMsgId and clientRandomId travel in clear.
        val messageEncrypted = messageEncryptor.encrypt(chatId = chatId, content = json)
        // Only the request is moved to the IO dispatcher; building, serializing and encrypting
        // above run on the caller's context.
        withContext(Dispatchers.IO) {
            messageEnvironmentControllerApi.sendEncrypted(
                SendEncryptedRequest(
                    encrypted = messageEncrypted,
                    groupId = chatId,
                    replyMsgId = message.replyMsgId,
                    clientRandomId = message.internalId
                )
            )
        }
    }

    /**
     * The message must already have a globalId, or the !! throws NullPointerException before
     * anything is built or sent. Its chatId goes to both the encryptor and the request's groupId,
     * and messageInChatId selects which message is replaced.
     */
    suspend fun updateMessage(message: MessageDto) {
        val messageGlobalId = message.globalId!!
        val messageContent = message.extraMessageEncryptedContent()
        val json = jsonModelParser.toJson(messageContent, MessageEncryptedContent::class.java)
        val messageEncrypted = messageEncryptor.encrypt(chatId = messageGlobalId.chatId, content = json)
        withContext(Dispatchers.IO) {
            messageEnvironmentControllerApi.updateEncrypted(
                UpdateEncryptedRequest(
                    messageId = messageGlobalId.messageInChatId,
                    groupId = messageGlobalId.chatId,
                    encrypted = messageEncrypted
                )
            )
        }
    }

    /**
     * Null text becomes an empty string, but entities stay null rather than an empty list when
     * there is no valid formatting.
     */
    private suspend fun MessageDto.extraMessageEncryptedContent(): MessageEncryptedContent {
        return MessageEncryptedContent(
            entities = this.onlyValidFormatting?.map { it.toApi() },
            message = this.message.orEmpty(),
            media = extraMedia(message = this),
            multimedia = extraMultimedia(message = this)
        )
    }

    /**
     * Each attachment type fills exactly one MessageMedia field. Multimedia and poll messages
     * return null here, so media and multimedia are never both non-null.
     */
    private suspend fun extraMedia(message: MessageDto): MessageMedia? {
        return when (message.type.attachmentsType) {
            MessageDto.AttachmentsType.NONE,
            MessageDto.AttachmentsType.MULTIMEDIA,
            MessageDto.AttachmentsType.POLL -> {
                null
            }
            MessageDto.AttachmentsType.FILE -> {
                MessageMedia(file = apiAttachmentsBuilder.buildFile(message.internalId))
            }
            MessageDto.AttachmentsType.VOICE -> {
                MessageMedia(voice = apiAttachmentsBuilder.buildVoice(message.internalId))
            }
            MessageDto.AttachmentsType.IMAGE -> {
                MessageMedia(image = apiAttachmentsBuilder.buildImage(message.internalId))
            }
            MessageDto.AttachmentsType.VIDEO -> {
                MessageMedia(video = apiAttachmentsBuilder.buildVideo(message.internalId))
            }
            MessageDto.AttachmentsType.CONTACT -> {
                // A contact message with no stored contact row throws IllegalArgumentException
                // instead of sending an empty card.
                val contact = requireNotNull(messageContactDao.getMessageContactOnce(message.internalId))
                // A contact without a userId is shared with a null user. When a userId is present,
                // that user must exist for the current account, or requireNotNull throws.
                val user = contact.userId?.let { userId ->
                    requireNotNull(
                        userDBSource.getAccountUserOnce(
                            environment.accountId.value,
                            userId
                        )
                    ).user
                }
                MessageMedia(shareContact = contact.toApi(user))
            }
        }
    }

    /**
     * Only MULTIMEDIA yields a list; every other type, including FILE and IMAGE, leaves multimedia
     * null.
     */
    private suspend fun extraMultimedia(message: MessageDto): List<MessageMultimedia>? {
        return when (message.type.attachmentsType) {
            MessageDto.AttachmentsType.MULTIMEDIA -> {
                apiAttachmentsBuilder.buildMultimedia(message.internalId)
            }
            else -> null
        }
    }
}
