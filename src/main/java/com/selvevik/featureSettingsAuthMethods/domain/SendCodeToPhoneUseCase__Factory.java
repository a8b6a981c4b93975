/*
 * Supplies SendCodeToPhoneUseCase to Toothpick by resolving AuthMethodCodeRepository and
 * ChangeAuthMethodRepository from the injecting scope and constructing the use case with them.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SendCodeToPhoneUseCase__Factory implements Factory<SendCodeToPhoneUseCase> {
  @Override
  public SendCodeToPhoneUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthMethodCodeRepository authMethodCodeRepository = targetScope.getInstance(AuthMethodCodeRepository.class);
    ChangeAuthMethodRepository changeAuthMethodRepository = targetScope.getInstance(ChangeAuthMethodRepository.class);
    return new SendCodeToPhoneUseCase(authMethodCodeRepository, changeAuthMethodRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Because the class is unscoped, creation happens in the scope that asked for it rather than
    // in an ancestor.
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
    // The factory keeps no fields either, so it holds no state between calls.
    return false;
  }
}
