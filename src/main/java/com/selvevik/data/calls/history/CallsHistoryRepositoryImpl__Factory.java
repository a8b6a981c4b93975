/*
 * Builds a CallsHistoryRepositoryImpl from eleven dependencies resolved in one scope: the
 * environment, user lookup and update-event sources, a contact-display setting source, two DAOs,
 * the call-entry API, an exception handler, the loading-state store, a network-state helper and
 * the event source. Each one is fetched by class in turn and passed positionally to the
 * constructor. All flag methods return false, so this factory does not mark the repository as
 * scoped or singleton.
 */
package com.selvevik.data.calls.history;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsHistoryRepositoryImpl__Factory implements Factory<CallsHistoryRepositoryImpl> {
  public CallsHistoryRepositoryImpl createInstance(Scope scope) {
    // Lookups run eagerly and in sequence. If any one binding is missing, getInstance fails and no
    // repository is built, even when the earlier lookups succeeded.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.user.source.UserUpdatedEventsDataSource userUpdatedEventsDataSource = targetScope.getInstance(com.selvevik.data.user.source.UserUpdatedEventsDataSource.class);
    com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource showNonContactUsersAsContactsDataSource = targetScope.getInstance(com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource.class);
    com.selvevik.data.db.app.dao.PastCallDao pastCallDao = targetScope.getInstance(com.selvevik.data.db.app.dao.PastCallDao.class);
    com.selvevik.network.api.apis.VcsCallEntryControllerApi vcsCallEntryControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.VcsCallEntryControllerApi.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // This is requested by the CallsHistoryLoadingStateStore type, so the instance used is
    // whatever the scope binds to that type.
    com.selvevik.data.calls.history.CallsHistoryLoadingStateStore callsHistoryLoadingStateStore = targetScope.getInstance(com.selvevik.data.calls.history.CallsHistoryLoadingStateStore.class);
    com.selvevik.network.NetworkStateHelper networkStateHelper = targetScope.getInstance(com.selvevik.network.NetworkStateHelper.class);
    com.selvevik.data.calls.history.CallsHistoryEventSource callsHistoryEventSource = targetScope.getInstance(com.selvevik.data.calls.history.CallsHistoryEventSource.class);
    // PastCallDao and PastCallsStateDao are distinct types, so each lookup resolves its own
    // binding and the type checker rejects any swap of the two in the constructor call.
    com.selvevik.data.db.app.dao.PastCallsStateDao pastCallsStateDao = targetScope.getInstance(com.selvevik.data.db.app.dao.PastCallsStateDao.class);
    return new CallsHistoryRepositoryImpl(environment, userPicker, userUpdatedEventsDataSource, showNonContactUsersAsContactsDataSource, pastCallDao, vcsCallEntryControllerApi, exceptionHandler, callsHistoryLoadingStateStore, networkStateHelper, callsHistoryEventSource, pastCallsStateDao);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
