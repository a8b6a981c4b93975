/*
 * Produces a VerifyCodeUseCase for Toothpick by fetching AuthMethodCodeRepository and
 * ChangeAuthMethodRepository from the requesting scope and building the use case from both.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class VerifyCodeUseCase__Factory implements Factory<VerifyCodeUseCase> {
  @Override
  public VerifyCodeUseCase createInstance(Scope scope) {
    // Fetched once, so both repository lookups run against one scope.
    Scope targetScope = getTargetScope(scope);
    AuthMethodCodeRepository authMethodCodeRepository = targetScope.getInstance(AuthMethodCodeRepository.class);
    ChangeAuthMethodRepository changeAuthMethodRepository = targetScope.getInstance(ChangeAuthMethodRepository.class);
    // The resend and send-code use cases take both of these repositories too, so they all share
    // instances whenever those repositories are bound as singletons.
    return new VerifyCodeUseCase(authMethodCodeRepository, changeAuthMethodRepository);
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
    return false;
  }
}
