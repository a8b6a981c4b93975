/*
 * Supplies SetOldPhoneUseCase to Toothpick with an AuthMethodCodeRepository from the requesting
 * scope. It has the same shape as the email counterpart and differs only in the class it builds.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SetOldPhoneUseCase__Factory implements Factory<SetOldPhoneUseCase> {
  @Override
  public SetOldPhoneUseCase createInstance(Scope scope) {
    AuthMethodCodeRepository authMethodCodeRepository = getTargetScope(scope).getInstance(AuthMethodCodeRepository.class);
    return new SetOldPhoneUseCase(authMethodCodeRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Unscoped, so the caller's scope is used as it is.
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Unlike a singleton binding, this lets two injections receive distinct use cases.
    return false;
  }
}
