/*
 * Creates UserCacheImpl for Toothpick through its no-argument constructor, so nothing is looked up
 * in the scope. All flag methods return false, so Toothpick gets no scope, singleton or releasable
 * hints for this class.
 */
package com.selvevik.data.db.app.source.user;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory to create classes that have @Inject constructors.
 *
 * Generated code from Toothpick, do not modify.
 */
public final class UserCacheImpl__Factory implements Factory<UserCacheImpl> {
  @SuppressWarnings("unchecked")
  @Override public UserCacheImpl createInstance(Scope scope) {
    // Each call makes a fresh object, and nothing is cached here.
    return new UserCacheImpl();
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
