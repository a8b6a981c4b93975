/*
 * Persists per-chat message encryption keys, temporary keys stored under a chat public key,
 * pending key requests and incoming-request sync flags in three SharedPreferences files,
 * converting values to and from JSON through jsonModelParser. Per-chat keys and the list of chats
 * holding keys share one single-thread context, so saveKeys, removeKeys, getKeys and removeAllKeys
 * run one at a time. Each of these write methods commits to preferences first and only then
 * updates the in-memory LruCache and the state flow. The other stores run on Dispatchers.IO
 * without that serialisation. The three bulk-clear methods do nothing when the environment's space
 * id is a WorkspaceId.
 */
package com.selvevik.data.messages.encryption.source

import android.content.SharedPreferences
import androidx.collection.LruCache
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.data.messages.encryption.model.ChatsWithKeysDto
import com.selvevik.data.messages.encryption.model.MessageEncryptionKeysRequestDto
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class KeysStoreImpl(
    private val environment: Environment,
    private val keysPreferences: Lazy<SharedPreferences>,
    private val keysRequestPreferences: Lazy<SharedPreferences>,
    private val syncRequestsPreferences: Lazy<SharedPreferences>,
    private val jsonModelParser: JsonModelParser
): KeysStore {

    private companion object {
        const val KEY_ENCRYPTION_KEYS_PREFIX = "encryptionKeys_"
        const val KEY_TEMP_KEYS_PREFIX = "tempKeys_"
        const val KEY_CHATS_WITH_KEYS = "chatsWithKeys"
        const val KEY_KEYS_REQUEST_PREFIX = "keysRequest_"
        const val KEY_KEYS_INCOMING_REQUEST_SYNC_PREFIX = "keysIncomingRequestSync_"
    }

    /**
     * Single-threaded dispatcher that serialises every access to keysCache, _chatsIdsWithKeys and
     * the chat list in keysPreferences; temp keys live in the same preferences file but are read
     * and written on Dispatchers.IO instead.
     */
    private val threadContext = newSingleThreadContext("KeysStoreImplThreadContext")
    /**
     * Holds keys for at most 100 chats, counted by entry; only non-null loads are put here, so a
     * chat with no stored keys reads preferences on every getKeys call.
     */
    private val keysCache = LruCache<Long, MessagesEncryptionKeys>(100)

    /**
     * Null means not yet loaded from preferences; after the first load or any write it holds the
     * latest persisted chat list.
     */
    private val _chatsIdsWithKeys = MutableStateFlow<ChatsWithKeysDto?>(null)
    /**
     * Each access builds a new cold flow: on collection it loads the list from preferences once if
     * the state is still null, then mirrors the state flow, so collectors get the current list and
     * every later write; filterNotNull only drops the unloaded null.
     */
    override val chatsIdsWithKeys: Flow<ChatsWithKeysDto>
        get() = suspend {
            withContext(threadContext) {
                if (_chatsIdsWithKeys.value == null) {
                    _chatsIdsWithKeys.value = getChatsIdsWithKeys()
                }
            }
        }
            .asFlow()
            .flatMapLatest { _chatsIdsWithKeys.asStateFlow() }
            .filterNotNull()

    /**
     * Reads preferences directly rather than the state flow, so writers always start from the
     * persisted list; a missing entry yields an empty set.
     */
    private suspend fun getChatsIdsWithKeys(): ChatsWithKeysDto =
        keysPreferences.value.getString(
            KEY_CHATS_WITH_KEYS,
            null
        )
            ?.let { jsonModelParser.parse(it, ChatsWithKeysDto::class.java) }
            ?: ChatsWithKeysDto(emptySet())

    override suspend fun saveKeys(chatId: Long, keys: MessagesEncryptionKeys): Unit = withContext(threadContext) {
        val oldChatsIds = getChatsIdsWithKeys()

        // Building on the stored list keeps the entries of other chats; this chat is added with
        // state NORMAL.
        val newChatsIds = ChatsWithKeysDto(
            oldChatsIds.ids + ChatIdWithKeysDto(
                chatId = chatId,
                state = ChatIdWithKeysDto.State.NORMAL
            )
        )

        // The keys and the updated list go through one editor, so commit writes both together
        // before the cache and the flow change.
        keysPreferences.value
            .edit()
            .putString(buildKey(chatId), jsonModelParser.toJson(keys, MessagesEncryptionKeys::class.java))
            .putString(KEY_CHATS_WITH_KEYS, jsonModelParser.toJson(newChatsIds, ChatsWithKeysDto::class.java))
            .commit()

        keysCache.put(chatId, keys)
        _chatsIdsWithKeys.value = newChatsIds
    }

    /**
     * Stored under tempKeys_ plus the keys' own chatPublicKey, so the public key "abc" gives
     * tempKeys_abc; getTempKeys and removeTempKeys must pass that same public key.
     */
    override suspend fun saveTempKeys(keys: MessagesEncryptionKeys) {
        withContext(Dispatchers.IO) {
            keysPreferences.value
                .edit()
                .putString(
                    buildKeyForTemp(keys.chatPublicKey),
                    jsonModelParser.toJson(keys, MessagesEncryptionKeys::class.java)
                )
                .commit()
        }
    }

    override suspend fun getTempKeys(chatPublicKey: String): MessagesEncryptionKeys? = withContext(Dispatchers.IO) {
        keysPreferences.value
            .getString(buildKeyForTemp(chatPublicKey), null)
            ?.let { jsonModelParser.parse(it, MessagesEncryptionKeys::class.java) }
    }

    override suspend fun removeTempKeys(chatPublicKey: String) {
        withContext(Dispatchers.IO) {
            keysPreferences.value
                .edit()
                .remove(buildKeyForTemp(chatPublicKey))
                .commit()
        }
    }

    /**
     * This runs on threadContext, so it cannot overlap a concurrent saveKeys or
     * removeKeys.
     */
    override suspend fun getKeys(chatId: Long): MessagesEncryptionKeys? = withContext(threadContext) {
        keysCache.getOrPutNotNull(chatId) {
            keysPreferences.value
                .getString(buildKey(chatId), null)
                ?.let { jsonModelParser.parse(it, MessagesEncryptionKeys::class.java) }
        }
    }

    override suspend fun removeKeys(chatId: Long) = withContext(threadContext) {
        val oldChatsIds = getChatsIdsWithKeys()

        // Revoked chats stay in the list with state REVOKED instead of being dropped; if chatId is
        // absent, the list is rewritten unchanged while its keys entry is still removed.
        val newChatsIds = ChatsWithKeysDto(
            oldChatsIds.ids
                .map { existedChatId ->
                    if (existedChatId.chatId == chatId) {
                        existedChatId.copy(state = ChatIdWithKeysDto.State.REVOKED)
                    } else {
                        existedChatId
                    }
                }
                .toSet()
        )

        keysPreferences.value
            .edit()
            .remove(buildKey(chatId))
            .putString(KEY_CHATS_WITH_KEYS, jsonModelParser.toJson(newChatsIds, ChatsWithKeysDto::class.java))
            .commit()
        // Evicting after the commit stops getKeys from returning keys that are gone from
        // preferences.
        keysCache.remove(chatId)
        _chatsIdsWithKeys.value = newChatsIds
    }

    override suspend fun removeAllKeys() {
        // With a WorkspaceId space this returns without touching preferences, the cache or the
        // flow.
        if (environment.spaceId is WorkspaceId) return

        withContext(threadContext) {
            // clear wipes the whole keys file, including temp keys and the chat list, so the flow
            // is reset to an empty list rather than null and collectors still receive a value.
            keysPreferences.value
                .edit()
                .clear()
                .commit()
            keysCache.evictAll()
            _chatsIdsWithKeys.value = ChatsWithKeysDto(emptySet())
        }
    }

    /**
     * One request is kept per chat: saving again for the same chatId overwrites the previous
     * request.
     */
    override suspend fun saveKeysRequest(chatId: Long, request: MessageEncryptionKeysRequestDto) {
        withContext(Dispatchers.IO) {
            keysRequestPreferences.value
                .edit()
                .putString(
                    buildKeyForRequest(chatId),
                    jsonModelParser.toJson(request, MessageEncryptionKeysRequestDto::class.java)
                )
                .commit()
        }
    }

    override suspend fun getKeysRequest(chatId: Long): MessageEncryptionKeysRequestDto? = withContext(Dispatchers.IO) {
        keysRequestPreferences.value
            .getString(buildKeyForRequest(chatId), null)
            ?.let { jsonModelParser.parse(it, MessageEncryptionKeysRequestDto::class.java) }
    }

    override suspend fun removeAllKeysRequests() {
        if (environment.spaceId is WorkspaceId) return

        withContext(Dispatchers.IO) {
            keysRequestPreferences.value
                .edit()
                .clear()
                .commit()
        }
    }

    override suspend fun saveSyncedIncomingKeysRequest(chatId: Long) {
        withContext(Dispatchers.IO) {
            syncRequestsPreferences.value
                .edit()
                .putBoolean(buildKeyForIncomingRequestSync(chatId), true)
                .commit()
        }
    }

    /**
     * Defaults to false, so a chat counts as not synced until saveSyncedIncomingKeysRequest has
     * run for it.
     */
    override suspend fun isSyncedIncomingKeysRequest(chatId: Long): Boolean = withContext(Dispatchers.IO) {
        syncRequestsPreferences.value.getBoolean(buildKeyForIncomingRequestSync(chatId), false)
    }

    override suspend fun resetSyncedIncomingKeysRequestState() {
        if (environment.spaceId is WorkspaceId) return

        withContext(Dispatchers.IO) {
            syncRequestsPreferences.value
                .edit()
                .clear()
                .commit()
        }
    }

    /**
     * Each key is a prefix plus an id, so chatId 42 gives encryptionKeys_42; the prefixes keep
     * per-chat keys and temp keys apart within the shared keys file.
     */
    private fun buildKey(chatId: Long) = "$KEY_ENCRYPTION_KEYS_PREFIX$chatId"
    private fun buildKeyForTemp(chatPublicKey: String) = "$KEY_TEMP_KEYS_PREFIX$chatPublicKey"
    private fun buildKeyForRequest(chatId: Long) = "$KEY_KEYS_REQUEST_PREFIX$chatId"
    private fun buildKeyForIncomingRequestSync(chatId: Long) = "$KEY_KEYS_INCOMING_REQUEST_SYNC_PREFIX$chatId"

    // Returns the cached value, or loads it with block and caches it only when it's not null
    private suspend fun LruCache<Long, MessagesEncryptionKeys>.getOrPutNotNull(
        key: Long,
        block: suspend () -> MessagesEncryptionKeys?
    ): MessagesEncryptionKeys? {
        get(key)?.let { return it }
        return block()?.also { put(key, it) }
    }

}
