/*
 * Supplies a SocialAppCleanerImpl in the same way the AppCleanerImpl factory in this package does,
 * but with twenty-three collaborators: the same twenty-two plus a ClientOnboardingDataSource from
 * the social onboarding package. All of them are resolved from the scope handed in and passed
 * positionally to the constructor. None of the five flags is true, so each request builds a new
 * cleaner that is bound to no particular scope.
 */
package com.selvevik.data.app.cleaner;

import android.content.Context;

import com.selvevik.data.account.AccountStateCache;
import com.selvevik.data.account.settings.ShowNonContactAsContactStateCache;
import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.history.CallsHistoryLoadingStateStore;
import com.selvevik.data.client.properties.ClientPropertiesDataSource;
import com.selvevik.data.contact.source.ContactPreferences;
import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.source.user.UserCacheCleaner;
import com.selvevik.data.environment.EnvironmentCleaner;
import com.selvevik.data.files.cache.FileStateCacheCleaner;
import com.selvevik.data.files.db.FilesDB;
import com.selvevik.data.files.source.InternalFileStore;
import com.selvevik.data.search.sources.SpacesForSearchDataSource;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.data.space.SpaceStateCache;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager;
import com.selvevik.data.user.source.UserSyncStateSource;
import com.selvevik.data.voice.source.VoiceCleaner;
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository;
import com.selvevik.social.data.onboarding.ClientOnboardingDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SocialAppCleanerImpl__Factory implements Factory<SocialAppCleanerImpl> {
  @Override
  public SocialAppCleanerImpl createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // Like the other factories here, this one takes whichever Context the scope binds.
    Context appContext = scope1.getInstance(Context.class);
    SessionDataSource sessionDataSource = scope1.getInstance(SessionDataSource.class);
    EnvironmentCleaner environmentCleaner = scope1.getInstance(EnvironmentCleaner.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = scope1.getInstance(SelectedWorkspaceDataSource.class);
    SpacesForSearchDataSource spacesForSearchDataSource = scope1.getInstance(SpacesForSearchDataSource.class);
    SystemEventsConfirmationManager eventsConfirmationManager = scope1.getInstance(SystemEventsConfirmationManager.class);
    ContactPreferences contactPreferences = scope1.getInstance(ContactPreferences.class);
    AppDB appDb = scope1.getInstance(AppDB.class);
    AccountStateCache accountStateCache = scope1.getInstance(AccountStateCache.class);
    SpaceStateCache spaceStateCache = scope1.getInstance(SpaceStateCache.class);
    SecurePinCodeRepository securePinCodeRepository = scope1.getInstance(SecurePinCodeRepository.class);
    UserCacheCleaner userCacheCleaner = scope1.getInstance(UserCacheCleaner.class);
    UserSyncStateSource userSyncStateSource = scope1.getInstance(UserSyncStateSource.class);
    ShowNonContactAsContactStateCache showNonContactAsContactStateCache = scope1.getInstance(ShowNonContactAsContactStateCache.class);
    CleaningStateStore cleaningStateStore = scope1.getInstance(CleaningStateStore.class);
    ActiveCallHandler activeCallHandler = scope1.getInstance(ActiveCallHandler.class);
    FileStateCacheCleaner fileStateCacheCleaner = scope1.getInstance(FileStateCacheCleaner.class);
    FilesDB filesDB = scope1.getInstance(FilesDB.class);
    InternalFileStore internalFileStore = scope1.getInstance(InternalFileStore.class);
    // Here ClientPropertiesDataSource is resolved and passed before VoiceCleaner, whereas the
    // AppCleanerImpl factory puts it last. Each order mirrors its own constructor, and since the
    // types differ, copying one argument list into the other factory would not compile.
    ClientPropertiesDataSource clientPropertiesDataSource = scope1.getInstance(ClientPropertiesDataSource.class);
    VoiceCleaner voiceCleaner = scope1.getInstance(VoiceCleaner.class);
    CallsHistoryLoadingStateStore callsHistoryLoadingStateStore = scope1.getInstance(CallsHistoryLoadingStateStore.class);
    // This is the only dependency AppCleanerImpl does not have. A scope that can build
    // AppCleanerImpl but has no ClientOnboardingDataSource binding cannot build this cleaner.
    ClientOnboardingDataSource clientOnboardingDataSource = scope1.getInstance(ClientOnboardingDataSource.class);
    // Arguments are positional, so any new constructor parameter needs a matching lookup above and
    // an insertion at the same position here.
    return new SocialAppCleanerImpl(appContext, sessionDataSource, environmentCleaner, selectedWorkspaceDataSource, spacesForSearchDataSource, eventsConfirmationManager, contactPreferences, appDb, accountStateCache, spaceStateCache, securePinCodeRepository, userCacheCleaner, userSyncStateSource, showNonContactAsContactStateCache, cleaningStateStore, activeCallHandler, fileStateCacheCleaner, filesDB, internalFileStore, clientPropertiesDataSource, voiceCleaner, callsHistoryLoadingStateStore, clientOnboardingDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here means Toothpick keeps no shared SocialAppCleanerImpl, and each resolution
   * constructs a new one with freshly resolved dependencies.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * No scope annotation is reported, so the cleaner stays in the scope that asked for it,
   * consistent with getTargetScope returning its argument.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
