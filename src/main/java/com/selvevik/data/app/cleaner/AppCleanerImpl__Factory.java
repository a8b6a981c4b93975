/*
 * Supplies an AppCleanerImpl by resolving twenty-two collaborators from a single scope and passing
 * them to the constructor in a fixed order. The collaborators cover sessions, environment,
 * workspace, search spaces, event confirmations, contacts, two databases, account and space state
 * caches, the PIN code, users, calls, files, voice and client properties. getTargetScope returns
 * the scope unchanged and every flag is false, so Toothpick caches no cleaner and ties it to no
 * named scope.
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

import toothpick.Factory;
import toothpick.Scope;

public final class AppCleanerImpl__Factory implements Factory<AppCleanerImpl> {
  /**
   * The lookups run one after another in declaration order. The first type the scope cannot supply
   * makes Toothpick throw, and then no cleaner is built. Every one of these types must therefore
   * be resolvable wherever AppCleanerImpl is injected.
   */
  @Override
  public AppCleanerImpl createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // Context is requested by its plain class, so the cleaner receives whatever Context binding
    // the scope holds, despite the local name appContext.
    Context appContext = scope1.getInstance(Context.class);
    SessionDataSource sessionDataSource = scope1.getInstance(SessionDataSource.class);
    EnvironmentCleaner environmentCleaner = scope1.getInstance(EnvironmentCleaner.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = scope1.getInstance(SelectedWorkspaceDataSource.class);
    SpacesForSearchDataSource spacesForSearchDataSource = scope1.getInstance(SpacesForSearchDataSource.class);
    SystemEventsConfirmationManager eventsConfirmationManager = scope1.getInstance(SystemEventsConfirmationManager.class);
    ContactPreferences contactPreferences = scope1.getInstance(ContactPreferences.class);
    // Two separate databases are resolved, AppDB here and FilesDB further down, and each needs its
    // own binding.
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
    VoiceCleaner voiceCleaner = scope1.getInstance(VoiceCleaner.class);
    CallsHistoryLoadingStateStore callsHistoryLoadingStateStore = scope1.getInstance(CallsHistoryLoadingStateStore.class);
    ClientPropertiesDataSource clientPropertiesDataSource = scope1.getInstance(ClientPropertiesDataSource.class);
    // Arguments are positional, so adding a dependency to AppCleanerImpl means adding a lookup
    // above and inserting the value here at the matching position. ClientPropertiesDataSource
    // comes last here, while SocialAppCleanerImpl__Factory passes it before VoiceCleaner, because
    // the two constructors order their parameters differently.
    return new AppCleanerImpl(appContext, sessionDataSource, environmentCleaner, selectedWorkspaceDataSource, spacesForSearchDataSource, eventsConfirmationManager, contactPreferences, appDb, accountStateCache, spaceStateCache, securePinCodeRepository, userCacheCleaner, userSyncStateSource, showNonContactAsContactStateCache, cleaningStateStore, activeCallHandler, fileStateCacheCleaner, filesDB, internalFileStore, voiceCleaner, callsHistoryLoadingStateStore, clientPropertiesDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no singleton flag, Toothpick keeps no instance, so two injections of AppCleanerImpl
   * produce separate objects. They share only what their dependencies share.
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
   * No scope annotation is reported, so Toothpick does not attach the cleaner to a named scope. It
   * lives in whichever scope requested it, matching what getTargetScope returns.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
