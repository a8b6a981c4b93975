/*
 * Wipes all locally stored user data from the device. For each stored session it cleans every
 * workspace environment and the globalspace environment, resets that account's caches and removes
 * the session. It then clears the stores shared by all accounts, both databases, the internal
 * files, the legacy directories, the PIN settings and the unavailable-server flag.
 * CleaningStateStore marks the start and the end of a run, so a run that was cut off can be
 * repeated by completeInterruptedCleaning with the same withKeysClean flag.
 */
package com.selvevik.data.app.cleaner

import android.content.Context
import com.selvevik.data.account.AccountStateCache
import com.selvevik.data.account.settings.ShowNonContactAsContactStateCache
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.history.CallsHistoryLoadingStateStore
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.contact.source.ContactPreferences
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.source.user.UserCacheCleaner
import com.selvevik.data.environment.EnvironmentCleaner
import com.selvevik.data.files.cache.FileStateCacheCleaner
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.data.sessions.server
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.SpaceStateCache
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.user.source.UserSyncStateSource
import com.selvevik.data.voice.source.VoiceCleaner
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal open class AppCleanerImpl(
    private val context: Context,
    private val sessionDataSource: SessionDataSource,
    private val environmentCleaner: EnvironmentCleaner,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val spacesForSearchDataSource: SpacesForSearchDataSource,
    private val systemEventsConfirmationManager: SystemEventsConfirmationManager,
    private val contactPreferences: ContactPreferences,
    private val appDB: AppDB,
    private val accountStateCache: AccountStateCache,
    private val spaceStateCache: SpaceStateCache,
    private val securePinCodeRepository: SecurePinCodeRepository,
    private val userCacheCleaner: UserCacheCleaner,
    private val userSyncStateSource: UserSyncStateSource,
    private val showNonContactAsContactStateCache: ShowNonContactAsContactStateCache,
    private val cleaningStateStore: CleaningStateStore,
    private val activeCallHandler: ActiveCallHandler,
    private val fileStateCacheCleaner: FileStateCacheCleaner,
    private val filesDB: FilesDB,
    private val internalFileStore: InternalFileStore,
    private val voiceCleaner: VoiceCleaner,
    private val callsHistoryLoadingStateStore: CallsHistoryLoadingStateStore,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
) : AppCleaner {

    /**
     * Does nothing when no interrupted run is recorded. Otherwise it runs the whole clean again
     * from the beginning, using the withKeysClean value saved when that earlier run started.
     */
    override suspend fun completeInterruptedCleaning() {
        val interruptedState = cleaningStateStore.getInterruptedCleaningState() ?: return
        clean(withKeysClean = interruptedState.withKeysClean)
    }

    override suspend fun clean(withKeysClean: Boolean) {
        // This is recorded before any data is touched, so a run that stops at any later step can
        // still be found and restarted.
        cleaningStateStore.onCleaningStarted(withKeysClean)

        // Ends any ongoing call and voice activity before the data behind them is deleted.
        activeCallHandler.stopActiveCall(CallDto.NoCall)
        voiceCleaner.cleanup()

        // Each pass cleans one account's environments and caches and finishes by removing that
        // session.
        sessionDataSource.getAllSessions().forEach { sessionDto ->
            val accountEnvironment = AccountEnvironment(sessionDto.server, UserId(sessionDto.accountId))
            val globalspaceId = GlobalspaceId(sessionDto.globalspaceId)

            clean(
                accountEnvironment = accountEnvironment,
                globalspaceId = globalspaceId,
                withKeysClean = withKeysClean,
            )
        }

        spacesForSearchDataSource.clearSpaceIds()

        callsHistoryLoadingStateStore.clear()

        // clearAllTables does blocking database work, so it is moved off the caller's dispatcher
        // onto IO. The same applies to filesDB below.
        withContext(Dispatchers.IO) {
            appDB.clearAllTables()
        }

        withContext(Dispatchers.IO) {
            filesDB.clearAllTables()
        }

        userCacheCleaner.clear()
        userSyncStateSource.clear()

        fileStateCacheCleaner.clear()
        internalFileStore.clearAllFiles()

        // A missing directory is not an error here. The Boolean result of deleteRecursively is not
        // checked, so a partial deletion does not stop the run.
        legacyFilesDirs.forEach { legacyFilesDir ->
            legacyFilesDir.deleteRecursively()
        }

        securePinCodeRepository.disablePinCode()
        securePinCodeRepository.resetSecureSettingsToDefault()

        // Resets the unavailable-server flag so it does not carry over to the next session.
        clientPropertiesDataSource.setUnavailableServerState(false)

        // This is reached only if no step above threw an exception. A failed run therefore leaves
        // its started mark in place.
        cleaningStateStore.onCleaningComplete()
    }

    /**
     * Cleans everything scoped to one account. The session is removed last, after every store has
     * been cleared using its accountEnvironment.
     */
    private suspend fun clean(
        accountEnvironment: AccountEnvironment,
        globalspaceId: GlobalspaceId,
        withKeysClean: Boolean,
    ) {
        // Each workspace id keeps the account's server and accountId. For example, an account with
        // two workspaces gives two environmentCleaner.clean calls here and one more below for the
        // globalspace.
        selectedWorkspaceDataSource.getWorkspacesOnce(accountEnvironment.accountId.value)
            .map { spaceId ->
                Environment(
                    accountEnvironment.server,
                    accountEnvironment.accountId,
                    WorkspaceId(spaceId.spaceId)
                )
            }
            .forEach { environment ->
                environmentCleaner.clean(environment, withKeysClean)
            }

        environmentCleaner.clean(
            environment = Environment(
                accountEnvironment.server,
                accountEnvironment.accountId,
                globalspaceId
            ),
            withKeysClean = withKeysClean,
        )

        systemEventsConfirmationManager.clear(accountEnvironment.accountId)
        // The contacts last-update value for this account is set to 0 rather than deleted.
        contactPreferences.setLastUpdate(accountEnvironment, 0)
        accountStateCache.clear(accountEnvironment)
        spaceStateCache.clear(accountEnvironment)
        showNonContactAsContactStateCache.clear(accountEnvironment)
        sessionDataSource.removeSession(accountEnvironment)
    }

    /**
     * Builds a new list of File objects under context.filesDir each time it is read. Only clean
     * deletes these directories.
     */
    private val legacyFilesDirs: List<File>
        get() = listOf(
            File(context.filesDir, "attachments"),
            File(context.filesDir, "temp"),
            File(context.filesDir, "thumbnails"),
        )
}
