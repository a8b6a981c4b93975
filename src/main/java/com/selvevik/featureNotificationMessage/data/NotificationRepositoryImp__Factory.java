/*
 * Wires a NotificationRepositoryImp for Toothpick from seven objects resolved in the requesting
 * scope: the notification database source, a NotificationBuilder, the session-expiry check, an
 * ExceptionHandler, the environment database provider, the account–workspace cross-reference DAO
 * and the push-message event source. The constructor takes them in exactly the order they are
 * fetched here. All annotation flags are false.
 */
package com.selvevik.featureNotificationMessage.data;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.db.environment.EnvironmentDBProvider;
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase;
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilder;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationRepositoryImp__Factory implements Factory<NotificationRepositoryImp> {
  @Override
  public NotificationRepositoryImp createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // DataBaseSource is requested by its interface type, so the scope needs a binding from it to a
    // concrete class.
    DataBaseSource dataBaseSource = toothpick_scope.getInstance(DataBaseSource.class);
    NotificationBuilder notificationBuilder = toothpick_scope.getInstance(NotificationBuilder.class);
    IsActiveTimeSessionExpiredUseCase isActiveTimeSessionExpiredUseCase = toothpick_scope.getInstance(IsActiveTimeSessionExpiredUseCase.class);
    ExceptionHandler exceptionHandler = toothpick_scope.getInstance(ExceptionHandler.class);
    EnvironmentDBProvider environmentDBProvider = toothpick_scope.getInstance(EnvironmentDBProvider.class);
    AccountWorkspaceCrossRefDao accountWorkspaceCrossRefDao = toothpick_scope.getInstance(AccountWorkspaceCrossRefDao.class);
    // The same PushMessagesEventSource type is also injected into the push handlers. Whether they
    // all share one instance depends on how it is bound, because the factory for
    // PushMessagesEventSourceImpl does not cache.
    PushMessagesEventSource pushMessagesEventSource = toothpick_scope.getInstance(PushMessagesEventSource.class);
    return new NotificationRepositoryImp(dataBaseSource, notificationBuilder, isActiveTimeSessionExpiredUseCase, exceptionHandler, environmentDBProvider, accountWorkspaceCrossRefDao, pushMessagesEventSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
