/*
 * Answers incoming encryption-key requests for secret peer-to-peer chats. invoke loops over a flow
 * of the not-deleted secret P2P chats whose keys are in NORMAL state. On each new chat set it
 * first pulls the active requests from the server into the local table, then waits for stored
 * requests not yet attempted and sends keys for them. Two in-memory sets, emptied when invoke
 * starts, stop each chat sync and each request from being retried within one run.
 */
package com.selvevik.data.messages.encryption.tracker

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.messages.encryption.KeysSender
import com.selvevik.data.messages.encryption.cancelSendKeysWorkers
import com.selvevik.data.messages.encryption.mapper.toDb
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto.State
import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.models.GetActiveSecretGroupKeyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import toothpick.InjectConstructor

@InjectConstructor
internal class IncomingMessageEncryptionKeysRequestTracker(
    private val context: Context,
    private val keysStore: KeysStore,
    private val incomingKeysRequestDao: IncomingKeysRequestDao,
    private val keysSender: KeysSender,
    private val exceptionHandler: ExceptionHandler,
    private val secretGroupKeyRequestSpaceControllerApi: SecretGroupKeyRequestSpaceControllerApi,
    private val chatStateDao: ChatStateDao,
) {
    operator suspend fun invoke() {
        withContext(Dispatchers.Default) {
            cancelSendKeysWorkers(context)
            // Emptying both sets lets a new invoke call retry everything that an earlier run
            // already attempted.
            keysAlreadyTrySendForRequestIds.clear()
            keysAlreadyTrySyncChatIds.clear()
            // Waits for the first non-empty batch of unanswered requests, sends keys, then repeats
            while (isActive) {
                chatStateDao.getNotDeletedChatIds(ChatStateDto.Type.SECRET_P2P).distinctUntilChanged()
                    .combine(keysStore.chatsIdsWithKeys) { p2pChatIds, chatWithKeys ->
                        val p2pChatsWithKeys = chatWithKeys.ids
                            .filter { it.state == State.NORMAL }
                            .map { it.chatId }
                            .toSet()
                        // Example: chats with keys {1 NORMAL, 2 not NORMAL, 3 NORMAL} and P2P ids
                        // [3, 4] give {3}.
                        p2pChatsWithKeys.intersect(p2pChatIds.toSet())
                    }
                    .distinctUntilChanged()
                    .onEach { syncRequests(it) }
                    .flatMapLatest {
                        // flatMapLatest drops the previous request query whenever the chat set
                        // changes.
                        incomingKeysRequestDao.getIncomingRequests(
                            it.toList()
                        )
                    }
                    .map { it.filter { !keysAlreadyTrySendForRequestIds.contains(it.requestId) } }
                    .filter { it.isNotEmpty() }
                    .first()
                    .forEach {
                        // The id is recorded before sending, so a failed send is not retried in
                        // this run. On the next pass it is filtered out, and first() suspends
                        // until a new request arrives.
                        keysAlreadyTrySendForRequestIds.add(it.requestId)
                        exceptionHandler.runSafe {
                            keysSender.sendKeys(it)
                        }
                    }
            }
        }
    }

    /**
     * Both sets are unsynchronized and are touched only from invoke's coroutine.
     */
    private val keysAlreadyTrySendForRequestIds = mutableSetOf<Long>()
    private val keysAlreadyTrySyncChatIds = mutableSetOf<Long>()

    private suspend fun syncRequests(chatIds: Set<Long>) {
        val chatIdsToSync = chatIds.filter { !keysAlreadyTrySyncChatIds.contains(it) }
            .filter { !keysStore.isSyncedIncomingKeysRequest(it) }

        chatIdsToSync.forEach {
            // Marked before the call, so a chat whose sync throws is not retried until invoke runs
            // again.
            keysAlreadyTrySyncChatIds.add(it)
            exceptionHandler.runSafe {
                val requests = withContext(Dispatchers.IO) {
                    secretGroupKeyRequestSpaceControllerApi.getActiveRequests(
                        GetActiveSecretGroupKeyRequest(it)
                    )
                        .keyRequests
                }
                // Deleting before saving replaces the chat's stored requests with the server's
                // list. A null list leaves none stored.
                incomingKeysRequestDao.delete(it)
                requests?.map { request -> request.toDb() }
                    ?.also { incomingKeysRequestDao.save(it) }

                // Reached only if nothing above threw, so a chat is persisted as synced only after
                // a complete sync.
                keysStore.saveSyncedIncomingKeysRequest(it)
            }
        }
    }
}
