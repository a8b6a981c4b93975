/*
 * Constructs a SessionExpiredTracker from three scope lookups: an Environment, a
 * SessionExpiredAction and an AuthSessionExpiredDataSource. The data source is requested by its
 * interface type, so what the tracker gets depends on the scope's binding for that interface. If
 * that binding is AuthSessionExpiredDataSourceImpl, the class needs no dependencies of its own.
 */
package com.selvevik.data.sessions;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionExpiredTracker__Factory implements Factory<SessionExpiredTracker> {
  @Override
  @SuppressWarnings("unchecked")
  public SessionExpiredTracker createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    // Lookups follow constructor order: the Environment first, then the action, then the data
    // source.
    com.selvevik.domain.environment.entity.Environment localEnvironment = (com.selvevik.domain.environment.entity.Environment)scopeWithAnnotations.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.sessions.SessionExpiredAction localSessionExpiredAction = (com.selvevik.data.sessions.SessionExpiredAction)scopeWithAnnotations.getInstance(com.selvevik.data.sessions.SessionExpiredAction.class);
    com.selvevik.data.sessions.AuthSessionExpiredDataSource localDataSource = (com.selvevik.data.sessions.AuthSessionExpiredDataSource)scopeWithAnnotations.getInstance(com.selvevik.data.sessions.AuthSessionExpiredDataSource.class);
    return new SessionExpiredTracker(localEnvironment, localSessionExpiredAction, localDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    // Resolution stays in the caller's scope, because the scope is returned unchanged.
    Scope ret = scope;
    return ret;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
