/*
 * Produces SystemEventsConfirmationManager, whose only dependency is the DAO for last processed
 * system events, resolved from the given scope.
 */
package com.selvevik.data.sse.confirmation;

import toothpick.Factory;
import toothpick.Scope;

public final class SystemEventsConfirmationManager__Factory implements Factory<SystemEventsConfirmationManager> {
  @Override
  public SystemEventsConfirmationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.app.dao.LastProcessedSystemEventDao lastProcessedSystemEventDao = targetScope.getInstance(com.selvevik.data.db.app.dao.LastProcessedSystemEventDao.class);
    return new SystemEventsConfirmationManager(lastProcessedSystemEventDao);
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
    // Returning the argument means the manager is created in whichever scope requested it, not in
    // an ancestor.
    return scope;
  }
}
