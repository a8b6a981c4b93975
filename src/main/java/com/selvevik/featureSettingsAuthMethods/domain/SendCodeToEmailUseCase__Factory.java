/*
 * Creates SendCodeToEmailUseCase for Toothpick. It needs the same pair of repositories as the
 * other code-sending use cases, and each one is fetched from the requesting scope.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SendCodeToEmailUseCase__Factory implements Factory<SendCodeToEmailUseCase> {
  @Override
  public SendCodeToEmailUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Toothpick resolves repositories through the scope and its parents, so a binding in a parent
    // scope also satisfies these lookups.
    AuthMethodCodeRepository authMethodCodeRepository = targetScope.getInstance(AuthMethodCodeRepository.class);
    ChangeAuthMethodRepository changeAuthMethodRepository = targetScope.getInstance(ChangeAuthMethodRepository.class);
    return new SendCodeToEmailUseCase(authMethodCodeRepository, changeAuthMethodRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
    // The factory declares no scope annotation, so the use case can be injected in any scope that
    // can supply both repositories.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
