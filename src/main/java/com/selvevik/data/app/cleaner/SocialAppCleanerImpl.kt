/*
 * Extends the base app cleaner so that cleaning also clears the client onboarding data. The
 * constructor passes every dependency except ClientOnboardingDataSource straight to AppCleanerImpl
 * by name and keeps only the onboarding source for itself. Only clean() is overridden: it clears
 * onboarding data first and then runs the base cleaning with the same flag.
 * completeInterruptedCleaning() is inherited unchanged from AppCleanerImpl. A change to the base
 * constructor's parameters has to be repeated in this constructor's parameter list and in the
 * super call.
 */
package com.selvevik.data.app.cleaner

import android.content.Context
import com.selvevik.data.account.AccountStateCache
import com.selvevik.data.account.settings.ShowNonContactAsContactStateCache
import com.selvevik.data.calls.ActiveCallHandler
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
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.SpaceStateCache
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.user.source.UserSyncStateSource
import com.selvevik.data.voice.source.VoiceCleaner
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.social.data.onboarding.ClientOnboardingDataSource
import toothpick.InjectConstructor

/**
 * Toothpick builds this class through the annotated constructor, so every parameter needs a
 * binding in the active scope. dataAppSocialCleanerAppModule supplies ClientOnboardingDataSource
 * and binds this class as the AppCleaner singleton.
 */
@InjectConstructor
internal class SocialAppCleanerImpl(
    context: Context,
    sessionDataSource: SessionDataSource,
    environmentCleaner: EnvironmentCleaner,
    selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    spacesForSearchDataSource: SpacesForSearchDataSource,
    systemEventsConfirmationManager: SystemEventsConfirmationManager,
    contactPreferences: ContactPreferences,
    appDB: AppDB,
    accountStateCache: AccountStateCache,
    spaceStateCache: SpaceStateCache,
    securePinCodeRepository: SecurePinCodeRepository,
    userCacheCleaner: UserCacheCleaner,
    userSyncStateSource: UserSyncStateSource,
    showNonContactAsContactStateCache: ShowNonContactAsContactStateCache,
    cleaningStateStore: CleaningStateStore,
    activeCallHandler: ActiveCallHandler,
    fileStateCacheCleaner: FileStateCacheCleaner,
    filesDB: FilesDB,
    internalFileStore: InternalFileStore,
    clientPropertiesDataSource: ClientPropertiesDataSource,
    voiceCleaner: VoiceCleaner,
    callsHistoryLoadingStateStore: CallsHistoryLoadingStateStore,
    private val clientOnboardingDataSource: ClientOnboardingDataSource,
) : AppCleanerImpl(
    context = context,
    sessionDataSource = sessionDataSource,
    environmentCleaner = environmentCleaner,
    selectedWorkspaceDataSource = selectedWorkspaceDataSource,
    spacesForSearchDataSource = spacesForSearchDataSource,
    systemEventsConfirmationManager = systemEventsConfirmationManager,
    contactPreferences = contactPreferences,
    appDB = appDB,
    accountStateCache = accountStateCache,
    spaceStateCache = spaceStateCache,
    securePinCodeRepository = securePinCodeRepository,
    userCacheCleaner = userCacheCleaner,
    userSyncStateSource = userSyncStateSource,
    showNonContactAsContactStateCache = showNonContactAsContactStateCache,
    cleaningStateStore = cleaningStateStore,
    activeCallHandler = activeCallHandler,
    fileStateCacheCleaner = fileStateCacheCleaner,
    filesDB = filesDB,
    internalFileStore = internalFileStore,
    voiceCleaner = voiceCleaner,
    callsHistoryLoadingStateStore = callsHistoryLoadingStateStore,
    clientPropertiesDataSource = clientPropertiesDataSource,
) {

    // Onboarding data is cleared whatever the value of withKeysClean, and it is cleared before any
    // base cleaning starts. If clearAll throws, super.clean is never reached and none of the base
    // cleaning runs.
    override suspend fun clean(withKeysClean: Boolean) {
        clientOnboardingDataSource.clearAll()
        // withKeysClean is passed through unchanged, so the base implementation alone decides
        // whether keys are cleared; this subclass adds no key handling of its own.
        super.clean(withKeysClean)
    }
}
