/*
 * Produces a ResendCodeUseCase for Toothpick by looking up AuthMethodCodeRepository and
 * ChangeAuthMethodRepository in the caller's scope and handing both to its constructor.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ResendCodeUseCase__Factory implements Factory<ResendCodeUseCase> {
  @Override
  public ResendCodeUseCase createInstance(Scope scope) {
    // One scope reference serves both lookups, so the repositories come from the same scope chain.
    Scope targetScope = getTargetScope(scope);
    AuthMethodCodeRepository authMethodCodeRepository = targetScope.getInstance(AuthMethodCodeRepository.class);
    ChangeAuthMethodRepository changeAuthMethodRepository = targetScope.getInstance(ChangeAuthMethodRepository.class);
    return new ResendCodeUseCase(authMethodCodeRepository, changeAuthMethodRepository);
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With no singleton or releasable flag set, Toothpick creates a new use case for every
    // injection rather than caching one.
    return false;
  }
}
