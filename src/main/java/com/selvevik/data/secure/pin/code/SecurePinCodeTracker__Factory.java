/*
 * Produces SecurePinCodeTracker objects by resolving a SecurePinCodeRepository from the Toothpick
 * scope and passing it to the constructor. The tracker asks for the domain-layer interface, so the
 * concrete repository it gets depends on how the scope binds that interface.
 */
package com.selvevik.data.secure.pin.code;

import toothpick.Factory;
import toothpick.Scope;

public final class SecurePinCodeTracker__Factory implements Factory<SecurePinCodeTracker> {
  @Override
  @SuppressWarnings("unchecked")
  public SecurePinCodeTracker createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    com.selvevik.domain.secure.pin.code.SecurePinCodeRepository localRepository = (com.selvevik.domain.secure.pin.code.SecurePinCodeRepository)scopeWithAnnotations.getInstance(com.selvevik.domain.secure.pin.code.SecurePinCodeRepository.class);
    return new SecurePinCodeTracker(localRepository);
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
   * Each flag method returns false, so no annotation on the tracker marks it as scoped, singleton
   * or releasable.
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
