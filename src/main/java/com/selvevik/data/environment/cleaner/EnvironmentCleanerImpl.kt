/*
 * Wipes or resets the local data held for one environment, meaning an account paired with a space.
 * clean ends any active call, empties the environment's database tables and message cache on the
 * IO dispatcher, then clears voice data, event confirmations, stored chat-state timestamps,
 * workspace links and several in-memory caches. It finishes with the environment's message
 * encryptor. onRestore does a lighter reset: it drops confirmations and timestamps, marks chat
 * state as not joined and removes workspace user links, while leaving the database tables in
 * place.
 */
package com.selvevik.data.environment.cleaner

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chats.ChannelDtoCache
import com.selvevik.data.chats.GroupDtoCache
import com.selvevik.data.chats.TrackedChatsStateCache
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource
import com.selvevik.data.db.environment.source.message.MessagesCacheCleaner
import com.selvevik.data.environment.EnvironmentCleaner
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSourceKeyValueProvider
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager
import com.selvevik.data.voice.source.VoiceCleaner
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * Receives every collaborator through its constructor. MessageEncryptor and ChatStateDBSource are
 * not among them; they are looked up per environment when needed.
 */
@InjectConstructor
internal class EnvironmentCleanerImpl(
    private val environmentDBProvider: EnvironmentDBProvider,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val unreadMessagesInWorkspacesDataSourceKeyValueProvider: UnreadMessagesInWorkspacesDataSourceKeyValueProvider,
    private val activeCallHandler: ActiveCallHandler,
    private val workspaceAccountCrossRefDao: AccountWorkspaceCrossRefDao,
    private val workspaceUserCrossRefDao: WorkspaceUserCrossRefDao,
    private val groupEventsConfirmationManager: GroupEventsConfirmationManager,
    private val trackedChatsStateCache: TrackedChatsStateCache,
    private val trackedChatStateDtoCache: TrackedChatsStateDtoCache,
    private val groupDtoCache: GroupDtoCache,
    private val channelDtoCache: ChannelDtoCache,
    private val lastChatStatesUpdatedDao: LastChatStatesUpdatedDao,
    private val messagesCacheCleaner: MessagesCacheCleaner,
    private val lastMessagesStateCache: LastMessagesStateCache,
    private val voiceCleaner: VoiceCleaner
) : EnvironmentCleaner {

    /**
     * The steps run one after another. A failure in any step leaves the steps after it undone.
     * withKeysClean matters only in the final encryptor step.
     */
    override suspend fun clean(environment: Environment, withKeysClean: Boolean) {
        // The active call is stopped on Default before any data is removed, so the call ends
        // before its environment's tables are wiped.
        withContext(Dispatchers.Default) {
            activeCallHandler.stopActiveCall(CallDto.NoCall)
        }
        // Both clears run in a single IO block: the environment's own database tables first, then
        // its message cache.
        withContext(Dispatchers.IO) {
            environmentDBProvider.getDB(environment).clearAllTables()
            messagesCacheCleaner.clear(environment)
        }
        voiceCleaner.cleanup()
        groupEventsConfirmationManager.clear(environment)
        lastChatStatesUpdatedDao.delete(environment.accountId.value, environment.spaceId.value)
        // Only workspace spaces lose their account link, unread counter and selected-workspace
        // entry. Any other space type skips these three steps.
        if (environment.spaceId is WorkspaceId) {
            workspaceAccountCrossRefDao.delete(environment.accountId.value, environment.spaceId.value)
            unreadMessagesInWorkspacesDataSourceKeyValueProvider.getInstance(environment.accountId).removeUnreadIn(environment.spaceId.value)
            selectedWorkspaceDataSource.removeWorkspace(environment.accountId.value, environment.spaceId.value)
        }
        trackedChatStateDtoCache.clear(environment)
        trackedChatsStateCache.clear(environment)
        groupDtoCache.clear(environment)
        channelDtoCache.clear(environment)
        lastMessagesStateCache.clear(environment)
        // The encryptor comes from the environment's target scope rather than the constructor. It
        // receives withKeysClean after all other data has been cleared.
        KTP.getTargetEnvironmentScope(environment).getInstance(MessageEncryptor::class.java, null).onClean(withKeysClean)
    }

    /**
     * Unlike clean, this leaves the database tables, caches and call state untouched.
     */
    override suspend fun onRestore(environment: Environment) {
        groupEventsConfirmationManager.clear(environment)
        lastChatStatesUpdatedDao.delete(environment.accountId.value, environment.spaceId.value)
        // The chat-state source is also taken from the environment's own scope rather than
        // injected.
        KTP.getTargetEnvironmentScope(environment).getInstance(ChatStateDBSource::class.java, null).markNotJoined()
        // This delete is keyed by space id alone, while the deletes above take both account and
        // space ids.
        workspaceUserCrossRefDao.delete(environment.spaceId.value)
    }
}
