/*
 * Builds a GetAuthMethodCodeUseCase for Toothpick by fetching its one AuthMethodCodeRepository
 * from the requesting scope and passing it to the constructor. Every flag method returns false, so
 * the use case is neither scoped nor cached, and each request gets a new one.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAuthMethodCodeUseCase__Factory implements Factory<GetAuthMethodCodeUseCase> {
  @Override
  public GetAuthMethodCodeUseCase createInstance(Scope scope) {
    // Resolved through getTargetScope, which is simply the caller's own scope.
    AuthMethodCodeRepository authMethodCodeRepository = getTargetScope(scope).getInstance(AuthMethodCodeRepository.class);
    return new GetAuthMethodCodeUseCase(authMethodCodeRepository);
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
