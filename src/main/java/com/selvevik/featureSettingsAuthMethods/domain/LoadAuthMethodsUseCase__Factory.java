/*
 * Creates LoadAuthMethodsUseCase objects for Toothpick, wiring in the ChangeAuthMethodRepository
 * found in the requesting scope. Nothing here ties the use case to a scope, so a fresh one is made
 * each time it is injected.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadAuthMethodsUseCase__Factory implements Factory<LoadAuthMethodsUseCase> {
  @Override
  public LoadAuthMethodsUseCase createInstance(Scope scope) {
    ChangeAuthMethodRepository changeAuthMethodRepository = getTargetScope(scope).getInstance(ChangeAuthMethodRepository.class);
    return new LoadAuthMethodsUseCase(changeAuthMethodRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Unscoped, so the target scope is just the one passed in.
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
