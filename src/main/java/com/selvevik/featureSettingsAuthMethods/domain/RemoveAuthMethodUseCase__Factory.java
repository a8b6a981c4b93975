/*
 * Assembles a RemoveAuthMethodUseCase for Toothpick from two repositories,
 * AuthMethodCodeRepository and ChangeAuthMethodRepository, both drawn from the scope doing the
 * injecting.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveAuthMethodUseCase__Factory implements Factory<RemoveAuthMethodUseCase> {
  @Override
  public RemoveAuthMethodUseCase createInstance(Scope scope) {
    // Computed once and reused, so both lookups hit the same scope.
    Scope targetScope = getTargetScope(scope);
    AuthMethodCodeRepository authMethodCodeRepository = targetScope.getInstance(AuthMethodCodeRepository.class);
    ChangeAuthMethodRepository changeAuthMethodRepository = targetScope.getInstance(ChangeAuthMethodRepository.class);
    // Argument order must match the constructor, with the code repository first and the change
    // repository second.
    return new RemoveAuthMethodUseCase(authMethodCodeRepository, changeAuthMethodRepository);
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
    // Returning false here is why getTargetScope can hand back its argument unchanged.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
