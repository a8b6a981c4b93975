/*
 * Lets Toothpick create AuthSessionExpiredDataSourceImpl through its no-argument constructor.
 * createInstance never reads the scope it receives, so building this class needs no bindings at
 * all.
 */
package com.selvevik.data.sessions;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthSessionExpiredDataSourceImpl__Factory implements Factory<AuthSessionExpiredDataSourceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthSessionExpiredDataSourceImpl createInstance(Scope scope) {
    return new AuthSessionExpiredDataSourceImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * All five flags return false, so the class declares no scope, singleton or releasable
   * annotation.
   */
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
