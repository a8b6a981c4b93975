/*
 * Builds UserForceUpdateRequestsSourceImpl for Toothpick with its no-argument constructor, so
 * nothing is read from the scope. The flag methods all return false, so Toothpick sees no scope,
 * singleton or releasable annotation, and each createInstance call yields a fresh object.
 */
package com.selvevik.data.user.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserForceUpdateRequestsSourceImpl__Factory implements Factory<UserForceUpdateRequestsSourceImpl> {
  @Override
  public UserForceUpdateRequestsSourceImpl createInstance(Scope scope) {
    return new UserForceUpdateRequestsSourceImpl();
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
  public boolean hasScopeAnnotation() {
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
}
