/*
 * Supplies Toothpick with UserSyncStateSourceImpl instances built through the class's no-argument
 * constructor.
 */
package com.selvevik.data.user.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserSyncStateSourceImpl__Factory implements Factory<UserSyncStateSourceImpl> {
  @Override
  public UserSyncStateSourceImpl createInstance(Scope scope) {
    // The scope argument goes unused because the class takes no dependencies. A new object is
    // returned on every call, since the flags below report no singleton or scope annotation.
    return new UserSyncStateSourceImpl();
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
