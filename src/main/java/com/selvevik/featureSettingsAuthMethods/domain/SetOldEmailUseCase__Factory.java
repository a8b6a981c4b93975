/*
 * Makes SetOldEmailUseCase instances for Toothpick, passing in the AuthMethodCodeRepository taken
 * from the scope that requested them.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SetOldEmailUseCase__Factory implements Factory<SetOldEmailUseCase> {
  @Override
  public SetOldEmailUseCase createInstance(Scope scope) {
    // This is the use case's only dependency, so a scope needs just an AuthMethodCodeRepository
    // binding to build it.
    AuthMethodCodeRepository authMethodCodeRepository = getTargetScope(scope).getInstance(AuthMethodCodeRepository.class);
    return new SetOldEmailUseCase(authMethodCodeRepository);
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
    // This method and the four above all return false, so no instance is kept after it is
    // returned.
    return false;
  }
}
