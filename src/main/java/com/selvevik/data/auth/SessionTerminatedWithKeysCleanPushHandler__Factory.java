/*
 * Builds SessionTerminatedWithKeysCleanPushHandler for Toothpick from a single
 * AuthSessionExpiredDataSource taken from the requesting scope. AuthRepositoryImpl's factory
 * requests the same type, so when both are built in one scope they get that scope's binding for
 * it.
 */
package com.selvevik.data.auth;

import com.selvevik.data.sessions.AuthSessionExpiredDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionTerminatedWithKeysCleanPushHandler__Factory implements Factory<SessionTerminatedWithKeysCleanPushHandler> {
  @Override
  @SuppressWarnings("unchecked")
  public SessionTerminatedWithKeysCleanPushHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new SessionTerminatedWithKeysCleanPushHandler(
        targetScope.getInstance(AuthSessionExpiredDataSource.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False here means Toothpick is not told to keep one shared handler.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
