/*
 * Builds SetOldAuthMethodsUseCase for Toothpick around the OldAuthMethodsRepository resolved in
 * the requesting scope, mirroring the factory for the matching getter use case.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SetOldAuthMethodsUseCase__Factory implements Factory<SetOldAuthMethodsUseCase> {
  @Override
  public SetOldAuthMethodsUseCase createInstance(Scope scope) {
    // GetOldAuthMethodsUseCase takes the same repository type, so both use cases see one
    // repository whenever that repository is bound as shared in the scope.
    OldAuthMethodsRepository oldAuthMethodsRepository = getTargetScope(scope).getInstance(OldAuthMethodsRepository.class);
    return new SetOldAuthMethodsUseCase(oldAuthMethodsRepository);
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
