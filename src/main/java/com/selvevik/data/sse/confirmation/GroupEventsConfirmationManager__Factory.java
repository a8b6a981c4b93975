/*
 * Wires GroupEventsConfirmationManager with the DAO for last processed group events, an
 * ExceptionHandler and an EnvironmentApiClientProvider, all taken from the scope Toothpick hands
 * in. Each call to createInstance builds a new manager. Sharing one across callers needs a scoped
 * or singleton binding, since every flag here reports false.
 */
package com.selvevik.data.sse.confirmation;

import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupEventsConfirmationManager__Factory implements Factory<GroupEventsConfirmationManager> {
  @Override
  public GroupEventsConfirmationManager createInstance(Scope scope) {
    // The lookups run top to bottom, and the first one that throws aborts creation before the
    // constructor is reached.
    Scope targetScope = getTargetScope(scope);
    LastProcessedGroupEventDao lastProcessedGroupEventDao = targetScope.getInstance(LastProcessedGroupEventDao.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider environmentApiClientProvider = targetScope.getInstance(com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider.class);
    return new GroupEventsConfirmationManager(lastProcessedGroupEventDao, exceptionHandler, environmentApiClientProvider);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
