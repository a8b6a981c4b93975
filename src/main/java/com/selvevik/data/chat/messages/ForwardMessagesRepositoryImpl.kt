/*
 * Forwards locally stored messages to other chats or users by building one
 * MultiforwardMessagesRequest and sending it through the space message API. Each public overload
 * first resolves the source chat and the messages' global ids. It then resolves the targets to
 * ChatIds, using a ChatsPicker taken from the target space's scope when that space differs from
 * the current environment, and maps the API outcome to a ForwardMessagesResult. Regular targets
 * are sent as recipients with plain message ids. Secret P2P targets instead get per-chat encrypted
 * copies, built from the local message rows and their attachments.
 */
package com.selvevik.data.chat.messages

import com.selvevik.common.exception.UserIsDeletedException
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.attachmentsType
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.mapper.network.toApi
import com.selvevik.data.messages.sending.ApiAttachmentsBuilder
import com.selvevik.domain.chat.messages.ForwardMessagesRepository
import com.selvevik.domain.chat.messages.entity.ForwardMessagesResult
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.CommentsChatId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.ForwardRecipient
import com.selvevik.network.api.models.ForwardSecret
import com.selvevik.network.api.models.MessageEncrypted
import com.selvevik.network.api.models.MessageEncryptedContent
import com.selvevik.network.api.models.MessageForward
import com.selvevik.network.api.models.MessageMedia
import com.selvevik.network.api.models.MessageMediaShareContact
import com.selvevik.network.api.models.MessageMultimedia
import com.selvevik.network.api.models.MultiforwardMessagesRequest
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.network.utils.JsonModelParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * The injected picker, DAO and encryptor serve the current environment's space; for any other
 * space, the matching instances are fetched from that space's Toothpick scope or DB each time they
 * are needed.
 */
@InjectConstructor
internal class ForwardMessagesRepositoryImpl(
    private val environment: Environment,
    private val chatsPicker: ChatsPicker,
    private val messagesControllerApi: MessageSpaceControllerApi,
    private val environmentDBProvider: EnvironmentDBProvider,
    private val chatStateDao: ChatStateDao,
    private val messageEncryptor: MessageEncryptor,
    private val jsonModelParser: JsonModelParser,
    private val messagesDBSource: MessagesDBSource,
    private val apiAttachmentsBuilder: ApiAttachmentsBuilder
) : ForwardMessagesRepository {
    /**
     * Forwards to one chat whose local state already exists in toSpaceId; all work, including the
     * DB and network calls, runs on Dispatchers.IO.
     */
    override suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateId: ChatStateId
    ): ForwardMessagesResult =
        withContext(Dispatchers.IO) {
            // The source chat is always resolved in the current space, whatever toSpaceId is.
            val chatId = chatsPicker.pickChatId(fromChatStateId)
            // The server addresses messages by global ids, so the internal ids are converted
            // before being sent.
            val messagesIds = messagesDBSource.getGlobalIds(messages.map { it.value })
            // The target chat state belongs to toSpaceId, so it must be resolved with that space's
            // picker.
            val toChatId = getForwardTargetChatId(toChatStateId, toSpaceId)
            // An UnknownChatId throws IllegalStateException here, outside the try below, so it is
            // never mapped to a result. The secret branch sends no recipients or message ids; the
            // content travels only as encrypted copies.
            val request = when (toChatId) {
                is UnknownChatId -> error("Unsupported chat type = ${toChatId::class.java.simpleName}")

                is ChannelId, is CommentsChatId, is GroupId, is P2PChatId, is SavedChatId ->
                    MultiforwardMessagesRequest(
                        fromGroupId = chatId.value,
                        recipients = listOf(ForwardRecipient(toGroupId = toChatId.value, toWorkspaceId = toSpaceId.value)),
                        messageIds = messagesIds
                    )

                is SecretP2PChatId -> MultiforwardMessagesRequest(
                    fromGroupId = chatId.value,
                    recipients = null,
                    messageIds = null,
                    secrets = getForwardMessagesForSecretChat(toSpaceId, listOf(toChatId), messages)
                )
            }
            // UserIsDeletedException is caught before the general Exception so it maps to
            // ForwardToChatError. Other non-network errors are rethrown, as are any errors thrown
            // by the resolution steps above the try.
            try {
                messagesControllerApi.multiforwardMessages(multiforwardMessagesRequest = request)
                // The caller's own toChatStateId is echoed back because the target chat was
                // already known locally.
                ForwardMessagesResult.SuccessForwardedToChat(toSpaceId, toChatStateId)
            } catch (e: UserIsDeletedException) {
                ForwardMessagesResult.ForwardToChatError
            } catch (error: Exception) {
                if (error.isNetworkException()) ForwardMessagesResult.NoConnection
                else throw error
            }
        }

    /**
     * Forwards to a user's P2P chat, which may not exist locally yet; the server reports which
     * chat received the messages.
     */
    override suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toUserId: UserId
    ): ForwardMessagesResult =
        withContext(Dispatchers.IO) {
            val chatId = chatsPicker.pickChatId(fromChatStateId)
            val messagesIds = messagesDBSource.getGlobalIds(messages.map { it.value })
            val request = MultiforwardMessagesRequest(
                fromGroupId = chatId.value,
                recipients = listOf(ForwardRecipient(peerId = toUserId.value, toWorkspaceId = toSpaceId.value)),
                messageIds = messagesIds
            )
            try {
                val forwardResult = messagesControllerApi.multiforwardMessages(multiforwardMessagesRequest = request)
                // A null toGroupIds fails with NullPointerException and an empty one with
                // NoSuchElementException; both go to the generic catch below.
                val toChatId = forwardResult.toGroupIds!!.first()
                // A local P2P chat state is fetched or created so the caller can open the chat.
                // For the current space the injected DAO is used; otherwise it uses the DB of a
                // copy of the environment with only spaceId replaced.
                val toChatState = if (environment.spaceId == toSpaceId) {
                    chatStateDao.getOrCreateP2PState(toUserId.value, toChatId)
                } else {
                    val db = environmentDBProvider.getDB(environment.copy(spaceId = toSpaceId))
                    db.chatStateDao.getOrCreateP2PState(toUserId.value, toChatId)
                }
                // The result carries the local internal id, not the server chat id.
                ForwardMessagesResult.SuccessForwardedToChat(toSpaceId, ChatStateId(toChatState.internalId))
            } catch (e: UserIsDeletedException) {
                ForwardMessagesResult.ForwardToChatError
            } catch (error: Exception) {
                if (error.isNetworkException()) ForwardMessagesResult.NoConnection
                else throw error
            }
        }

    /**
     * Sends one request to many chats and users in toSpaceId; with no secret targets it carries no
     * encryption work at all.
     */
    override suspend fun forwardMessages(
        fromChatStateId: ChatStateId,
        messages: List<InternalMessageId>,
        toSpaceId: SpaceId,
        toChatStateIds: List<ChatStateId>,
        toUserIds: List<UserId>
    ): ForwardMessagesResult =
        withContext(Dispatchers.IO) {
            val chatId = chatsPicker.pickChatId(fromChatStateId)
            val messagesIds = messagesDBSource.getGlobalIds(messages.map { it.value })
            // Target states are resolved in the target space, keeping input order.
            val toChatIds = getForwardTargetChatIds(toChatStateIds, toSpaceId)
            val regularToChatIds = mutableListOf<ChatId>()
            val secretToChatIds = mutableListOf<ChatId>()
            // Partitions targets by kind. For example, [GroupId, SecretP2PChatId, P2PChatId] gives
            // two regular targets and one secret target. A single UnknownChatId aborts the whole
            // batch before anything is sent.
            toChatIds.forEach { chatId ->
                when (chatId) {
                    is UnknownChatId -> error("Unsupported chat type = ${chatId::class.java.simpleName}")

                    is ChannelId, is CommentsChatId, is GroupId, is P2PChatId, is SavedChatId ->
                        regularToChatIds.add(chatId)

                    is SecretP2PChatId -> secretToChatIds.add(chatId)
                }
            }

            // Chat targets are addressed by toGroupId and users by peerId, all in toSpaceId. For
            // example, two regular chats plus one user give three recipients.
            val recipients = regularToChatIds.map {
                ForwardRecipient(toGroupId = it.value, toWorkspaceId = toSpaceId.value)
            } + toUserIds.map { ForwardRecipient(toWorkspaceId = toSpaceId.value, peerId = it.value) }

            // Without secret targets secrets stays null, so a plain batch carries no
            // encryption work.
            val forward = if (secretToChatIds.isEmpty()) null
            else getForwardMessagesForSecretChat(toSpaceId, secretToChatIds, messages)

            // Plain recipients with message ids and encrypted secret copies travel together in one
            // request.
            val request = MultiforwardMessagesRequest(
                fromGroupId = chatId.value,
                recipients = recipients,
                messageIds = messagesIds,
                secrets = forward
            )
            try {
                messagesControllerApi.multiforwardMessages(multiforwardMessagesRequest = request)
                // No chat state is returned because there may be many targets.
                ForwardMessagesResult.SuccessForwardedToChats
            } catch (e: UserIsDeletedException) {
                ForwardMessagesResult.ForwardToChatError
            } catch (error: Exception) {
                if (error.isNetworkException()) ForwardMessagesResult.NoConnection
                else throw error
            }
        }

    /**
     * The picker is chosen once for the whole list rather than once per id; the mapping preserves
     * input order.
     */
    private suspend fun getForwardTargetChatIds(chatStateIds: List<ChatStateId>, spaceId: SpaceId): List<ChatId> {
        val chatsPicker = if (environment.spaceId != spaceId) {
            val targetEnvironment = environment.copy(spaceId = spaceId)
            KTP.getTargetEnvironmentScope(targetEnvironment).getInstance(ChatsPicker::class.java, null)
        } else {
            chatsPicker
        }
        return chatStateIds.map { chatStateId -> chatsPicker.pickChatId(chatStateId) }
    }

    /**
     * Single-target form of the lookup above; the target scope is consulted only when the space
     * differs.
     */
    private suspend fun getForwardTargetChatId(chatStateId: ChatStateId, spaceId: SpaceId): ChatId {
        if (environment.spaceId == spaceId) return chatsPicker.pickChatId(chatStateId)

        return KTP.getTargetEnvironmentScope(environment.copy(spaceId = spaceId))
            .getInstance(ChatsPicker::class.java, null)
            .pickChatId(chatStateId)
    }

    /**
     * Builds one ForwardSecret per target chat, each holding every message encrypted for that
     * chat. For example, two chats and three messages give two secrets of three entries each,
     * which is six encrypt calls.
     */
    private suspend fun getForwardMessagesForSecretChat(
        toSpaceId: SpaceId,
        toChatIds: List<ChatId>,
        messagesIds: List<InternalMessageId>
    ): List<ForwardSecret> {
        // Empty chat or message lists throw IllegalStateException. The batch overload avoids the
        // empty-chat case, but an empty message list with a secret target still throws.
        check(toChatIds.isNotEmpty() && messagesIds.isNotEmpty())

        // Message bodies and attachments come from the local DB, since secret copies carry full
        // content rather than ids.
        val messages = messagesDBSource.getMessagesWithAttachmentsOnce(messagesIds.map { it.value })
        // When the target space differs, the encryptor is taken from that space's scope.
        val messageEncryptor = if (environment.spaceId == toSpaceId) {
            messageEncryptor
        } else {
            KTP.getTargetEnvironmentScope(environment.copy(spaceId = toSpaceId))
                .getInstance(MessageEncryptor::class.java, null)
        }
        val forwards = mutableListOf<ForwardSecret>()

        for (chatId in toChatIds) {
            val messagesEncrypted = mutableListOf<MessageEncrypted>()
            for (message in messages) {
                // Content is rebuilt and serialized for every chat-message pair; each JSON string
                // is encrypted with the target chat's id.
                val content = extraMessageEncryptedContent(message)
                val secretMessageChat = jsonModelParser.toJson(content, MessageEncryptedContent::class.java)
                messagesEncrypted.add(messageEncryptor.encrypt(chatId.value, secretMessageChat))
            }
            val forwardSecret = ForwardSecret(toGroupId = chatId.value, toWorkspaceId = toSpaceId.value, encryptedMessages = messagesEncrypted)
            forwards.add(forwardSecret)
        }

        return forwards
    }

    /**
     * Builds the plaintext payload of a secret copy. The forward header keeps the original sender,
     * date and global chat and message position.
     */
    private suspend fun extraMessageEncryptedContent(message: MessageWithAttachmentsDto): MessageEncryptedContent {
        // Bot-command formatting is dropped and the remaining valid entries are mapped to API
        // entities; a null formatting list stays null.
        val formatting = message.message.onlyValidFormatting
            ?.filter {
                it.type != MessageFormattingDto.Type.BOT_COMMAND
            }
            ?.map { it.toApi() }
        val media = extraMedia(message)
        val multimedia = extraMultimedia(message)
        // Both globalId!! reads throw if the message has no global id. A null message text is sent
        // as an empty string.
        return MessageEncryptedContent(
            forward = MessageForward(
                userId = message.message.senderId,
                date = message.message.date,
                groupId = message.message.globalId!!.chatId,
                groupMsgId = message.message.globalId!!.messageInChatId
            ),
            message = message.message.message ?: "",
            entities = formatting,
            media = media,
            multimedia = multimedia
        )
    }

    /**
     * Only MULTIMEDIA messages carry a multimedia list. The when is an exhaustive expression over
     * the enum, so a new AttachmentsType must be handled here before the code compiles.
     */
    private suspend fun extraMultimedia(message: MessageWithAttachmentsDto): List<MessageMultimedia>? {
        return when (message.message.type.attachmentsType) {
            MessageDto.AttachmentsType.NONE,
            MessageDto.AttachmentsType.IMAGE,
            MessageDto.AttachmentsType.VIDEO,
            MessageDto.AttachmentsType.FILE,
            MessageDto.AttachmentsType.VOICE,
            MessageDto.AttachmentsType.POLL,
            MessageDto.AttachmentsType.CONTACT ->
                null

            MessageDto.AttachmentsType.MULTIMEDIA ->
                apiAttachmentsBuilder.buildMultimedia(message)

        }
    }

    /**
     * Complements extraMultimedia: single-media types fill one field of MessageMedia. NONE, POLL
     * and MULTIMEDIA yield null, so a POLL copy carries neither media nor multimedia.
     */
    private suspend fun extraMedia(message: MessageWithAttachmentsDto): MessageMedia? {
        return when (message.message.type.attachmentsType) {
            MessageDto.AttachmentsType.NONE,
            MessageDto.AttachmentsType.POLL,
            MessageDto.AttachmentsType.MULTIMEDIA ->
                null

            MessageDto.AttachmentsType.IMAGE ->
                MessageMedia(image = apiAttachmentsBuilder.buildImage(message))

            MessageDto.AttachmentsType.VIDEO ->
                MessageMedia(video = apiAttachmentsBuilder.buildVideo(message))

            MessageDto.AttachmentsType.FILE ->
                MessageMedia(file = apiAttachmentsBuilder.buildFile(message))

            MessageDto.AttachmentsType.VOICE ->
                MessageMedia(voice = apiAttachmentsBuilder.buildVoice(message))

            MessageDto.AttachmentsType.CONTACT -> {
                // A CONTACT message must have its contact row loaded, or this throws
                // NullPointerException.
                val contact = message.contact!!
                MessageMedia(
                    shareContact = if (contact.userId != null) {
                        MessageMediaShareContact(userId = contact.userId)
                    } else {
                        MessageMediaShareContact(firstName = contact.firstName, lastName = contact.lastName, phoneNumber = contact.phone)
                    }
                )
            }
        }
    }
}
