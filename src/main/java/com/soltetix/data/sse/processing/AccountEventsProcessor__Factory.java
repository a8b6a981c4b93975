/*
 * Tells Toothpick how to build an AccountEventsProcessor. createInstance takes eleven dependencies
 * from the scope and passes them to the constructor in its parameter order. All five annotation
 * flags return false, so Toothpick treats the binding as unscoped and not a singleton, and each
 * request builds a new processor. getTargetScope returns the scope it is given, so dependencies
 * resolve from the caller's scope chain.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.dao.OftenUseReactionDao;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;
import com.selvevik.data.logs.FirebaseLoggerDataSource;
import com.selvevik.data.search.sources.SpacesForSearchDataSource;
import com.selvevik.data.sessions.AuthSessionExpiredDataSource;
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager;
import com.selvevik.data.user.UserSaver;
import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountEventsProcessor__Factory implements Factory<AccountEventsProcessor> {
  @Override
  public AccountEventsProcessor createInstance(Scope scope) {
    // Reassigns scope before any lookup, so every getInstance below resolves from the same target
    // scope.
    scope = getTargetScope(scope);
    // All eleven dependencies are resolved before the constructor runs, and their order must
    // follow the constructor's parameter list.
    return new AccountEventsProcessor(
        scope.getInstance(Environment.class),
        scope.getInstance(ExceptionHandler.class),
        scope.getInstance(AccountDao.class),
        scope.getInstance(OftenUseReactionDao.class),
        scope.getInstance(FirebaseLoggerDataSource.class),
        scope.getInstance(AccountSpacesRepository.class),
        scope.getInstance(SystemEventsConfirmationManager.class),
        scope.getInstance(FeatureFlagDataSource.class),
        scope.getInstance(AuthSessionExpiredDataSource.class),
        scope.getInstance(SpacesForSearchDataSource.class),
        scope.getInstance(UserSaver.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    // False means Toothpick keeps no instance, so each request for AccountEventsProcessor runs
    // createInstance again and resolves its dependencies again.
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
