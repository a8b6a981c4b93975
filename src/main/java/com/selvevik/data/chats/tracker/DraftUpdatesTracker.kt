/*
 * Takes each draft change for one environment and copies it into local chat state. When the chat
 * also exists on the server, it copies the change into the remote draft too. For each update,
 * invoke looks up the chat state in the tracked-chats cache or the DAO, writes or deletes the
 * local draft, emits a message-updated event, and only then makes any network request. Secret
 * chats go through sandDraftInSecretChat, which serializes the draft to JSON and encrypts it
 * before sending. Every remote request runs inside exceptionHandler.runSafe.
 */
package com.selvevik.data.chats.tracker

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.chats.source.DraftUpdatesSource
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.CHANNEL
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.COMMENTS
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.DRAFT_STATE
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.LOADING_ERROR
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.P2P
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.SAVED
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.SECRET_P2P
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.mapper.toDb
import com.selvevik.data.messages.mapper.network.toApi
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.DeleteDraftRequest
import com.selvevik.network.api.models.DraftMessage
import com.selvevik.network.api.models.DraftMessageEncryptedContent
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.SaveDraftRequest
import com.selvevik.network.api.models.SaveEncryptedDraftRequest
import com.selvevik.network.utils.JsonModelParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

/**
 * The injected environment is used for the update source, the chat cache lookup and every emitted
 * event.
 */
@InjectConstructor
class DraftUpdatesTracker(
    private val environment: Environment,
    private val draftUpdatesSource: DraftUpdatesSource,
    private val chatStateDao: ChatStateDao,
    internal val messageEnvironmentControllerApi: MessageSpaceControllerApi,
    private val trackedChatsStateDtoCache: TrackedChatsStateDtoCache,
    private val messageEncryptor: MessageEncryptor,
    private val jsonModelParser: JsonModelParser,
    internal val exceptionHandler: ExceptionHandler,
    private val chatStateDBSource: ChatStateDBSource,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource
) {

    /**
     * Each update is handled completely, including its network request, before the loop moves on
     * to the next one, so a slow request delays later updates.
     */
    suspend operator fun invoke() {
        for (update in draftUpdatesSource.getUpdates(environment)) {
            val draft = update.newDraft

            // The cached list is checked first; if there is no cache for this environment, or no
            // entry's internalId matches, the state is read once from the DAO.
            val dto = trackedChatsStateDtoCache.get(environment)
                ?.value
                ?.firstOrNull { it.internalId == update.chatStateId.value }
                ?: chatStateDao.getChatStateOnce(update.chatStateId.value)

            // Whether the draft change should also be sent to the server
            val hasRemoteChat = when (dto.type) {
                // P2P and SAVED chats sync only once they carry a chatId, since each request below
                // sends chatId as groupId.
                P2P -> dto.chatId != null
                // Groups and channels also require isJoined; for example, a channel with chatId 42
                // that is not joined keeps its draft local only.
                GROUP, CHANNEL -> dto.chatId != null && dto.isJoined
                COMMENTS -> false
                SAVED -> dto.chatId != null
                // Secret chats are synced whatever their state and take the encrypted path below.
                SECRET_P2P -> true
                // Like COMMENTS, these states never lead to a server request.
                DRAFT_STATE, LOADING_ERROR -> false
            }

            // A null newDraft means the draft was cleared, so the else branch deletes it instead
            // of saving.
            if (draft != null) {
                // The DB formatting list is reused later for the API mapping, so local and remote
                // drafts come from one conversion.
                val formattingDto = draft.text.formatting.map { it.toDb() }

                chatStateDBSource.updateDraft(
                    update.chatStateId.value,
                    formattingDto,
                    draft.text.sourceText
                )

                // Emitted right after the local write and before any network call, so the event
                // does not depend on the request succeeding.
                messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)

                if (hasRemoteChat) {
                    val formattingApi = formattingDto.map { it.toApi() }
                    val sourceText = draft.text.sourceText
                    // In this branch runSafe also covers failures in JSON serialization and
                    // encryption, not just the request.
                    if (dto.type == SECRET_P2P) {
                        exceptionHandler.runSafe {
                            sandDraftInSecretChat(
                                chatId = dto.chatId!!,
                                text = sourceText,
                                entities = formattingApi
                            )
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            // Each request is wrapped in runSafe, so a failure does not leave the
                            // loop or skip the remaining updates.
                            exceptionHandler.runSafe {
                                // The plain text is sent twice: as the request text and as the
                                // draft message alongside its entities.
                                messageEnvironmentControllerApi.saveDraft(
                                    SaveDraftRequest(
                                        groupId = dto.chatId!!,
                                        text = sourceText,
                                        draft = DraftMessage(
                                            message = sourceText,
                                            entities = formattingApi
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // Deletion keeps the same order as saving: local state first, then the event, then
                // the server request if the chat syncs.
                chatStateDBSource.deleteDraft(update.chatStateId.value)

                messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)

                if (hasRemoteChat) {
                    withContext(Dispatchers.IO) {
                        exceptionHandler.runSafe {
                            messageEnvironmentControllerApi.deleteDraft(
                                DeleteDraftRequest(groupId = dto.chatId!!)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws on any failure, leaving the handling to the caller's runSafe.
     */
    private suspend fun sandDraftInSecretChat(
        chatId: Long,
        text: String,
        entities: List<MessageEntity>
    ) {
        val encrypted = messageEncryptor.encrypt(
            chatId = chatId,
            content = jsonModelParser.toJson(
                DraftMessageEncryptedContent(
                    message = text,
                    entities = entities
                ),
                DraftMessageEncryptedContent::class.java
            )
        )

        // Only the network call moves to the IO dispatcher; serialization and encryption run on
        // the caller's dispatcher.
        withContext(Dispatchers.IO) {
            messageEnvironmentControllerApi.saveEncryptedDraft(
                SaveEncryptedDraftRequest(
                    groupId = chatId,
                    encrypted = encrypted
                )
            )
        }
    }
}
