/*
 * Sends a locally stored message to the server according to its type. Each branch loads what the
 * message needs by its internalId: attachments come from the attachments builder, and contacts,
 * polls and bot buttons from the DAOs. The branch then turns the message into the matching request
 * and calls the message or poll API. Both calls run on Dispatchers.IO. When a required record is
 * missing, requireNotNull throws IllegalArgumentException and nothing is sent.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.db.environment.dao.BotButtonDao
import com.selvevik.data.db.environment.dao.attachments.MessageContactDao
import com.selvevik.data.db.environment.dao.attachments.PollDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageDto.Type
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.apis.PollSpaceControllerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class MessagesSender(private val environment: Environment, private val messageControllerApi: MessageSpaceControllerApi, private val pollControllerApi: PollSpaceControllerApi, private val messageContactDao: MessageContactDao, private val pollDao: PollDao, private val userDBSource: UserDBSource, private val apiAttachmentsBuilder: ApiAttachmentsBuilder, private val botButtonDao: BotButtonDao) {
    suspend fun sendMessage(message: MessageDto, chatId: Long?, opponentId: Long?): Unit = withContext(Dispatchers.IO) {
        when(message.type) {
            Type.TEXT -> messageControllerApi.sendMessage(message.toTextMessageRequest(opponentId, chatId))
            Type.IMAGE -> {
                val image = apiAttachmentsBuilder.buildImage(message.internalId)
                messageControllerApi.sendImage(message.toImageMessageRequest(image, opponentId, chatId))
            }
            // Image sets, video sets and mixed media share one multimedia request, while a single
            // image or video uses its own endpoint.
            Type.IMAGES, Type.VIDEOS, Type.MULTIMEDIA -> {
                val multimedia = apiAttachmentsBuilder.buildMultimedia(message.internalId)
                messageControllerApi.sendMultimedia(message.toMultiMediaMessageRequest(multimedia, opponentId, chatId))
            }
            Type.CONTACT -> {
                val contact = requireNotNull(messageContactDao.getMessageContactOnce(message.internalId))
                // userId is optional, so a contact without one gives a null user. When it is set,
                // the user must exist under the current environment's account or the send fails.
                val user = contact.userId?.let { userId -> requireNotNull(userDBSource.getAccountUserOnce(environment.accountId.value, userId)).user }
                messageControllerApi.sendContact(message.toContactMessageRequest(contact, user, opponentId, chatId))
            }
            Type.FILE -> {
                val file = apiAttachmentsBuilder.buildFile(message.internalId)
                messageControllerApi.sendFile(message.toFileMessageRequest(file, opponentId, chatId))
            }
            Type.VIDEO -> {
               val video = apiAttachmentsBuilder.buildVideo(message.internalId)
                messageControllerApi.sendVideo(message.toVideoRequest(video, opponentId, chatId))
            }
            Type.VOICE -> {
                val voice = apiAttachmentsBuilder.buildVoice(message.internalId)
                messageControllerApi.sendVoice(message.toVoiceRequest(voice, chatId, opponentId))
            }
            Type.POLL -> {
                val poll = requireNotNull(pollDao.getPollByInternalMessageId(message.internalId))
                pollControllerApi.createPoll(message.toPollMessageRequest(poll, opponentId, chatId))
            }
            Type.SELECT_BOT_BUTTON -> {
                val selectedBotButton = requireNotNull(message.selectedBotButton)
                // The button is found by the internalId of the message that held it and its
                // position in that message, then sent through the plain message endpoint.
                val botButton = requireNotNull(botButtonDao.getBotButton(selectedBotButton.originalInternalMessageId, selectedBotButton.positionInMessage))
                messageControllerApi.sendMessage(message.toSelectBotButtonMessageRequest(opponentId, chatId, botButton))
            }
            // These types are never sent, and the call returns normally without contacting the
            // server.
            Type.SYSTEM, Type.UNSUPPORTED, Type.UNSUPPORTED_KNOWN, Type.CLEANED -> {
            }
        }
        // The when's branches yield different API result types, so Unit is returned explicitly to
        // match the declared return type.
        Unit
    }

    /**
     * Always builds a text update request, whatever the message's type.
     */
    suspend fun updateMessage(message: MessageDto): Unit = withContext(Dispatchers.IO) {
        messageControllerApi.updateTextMessage(message.toMessageUpdateRequest())
    }
}
