/*
 * Builds UserCacheCleanerImpl for Toothpick: createInstance looks up the UserCache in the scope it
 * is given and passes it to the constructor. Every flag method returns false, so Toothpick treats
 * the cleaner as unscoped and not a singleton.
 */
package com.selvevik.data.db.app.source.user;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory to create classes that have @Inject constructors.
 *
 * Generated code from Toothpick, do not modify.
 */
public final class UserCacheCleanerImpl__Factory implements Factory<UserCacheCleanerImpl> {
  @SuppressWarnings("unchecked")
  @Override public UserCacheCleanerImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the UserCache comes from the caller's own
    // scope.
    UserCache userCache = getTargetScope(scope).getInstance(UserCache.class);
    return new UserCacheCleanerImpl(userCache);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
