/*
 * Creates UpdateAuthMethodCodeUseCase for Toothpick, resolving its one AuthMethodCodeRepository
 * dependency in the scope that asks and returning a new use case each time.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAuthMethodCodeUseCase__Factory implements Factory<UpdateAuthMethodCodeUseCase> {
  @Override
  public UpdateAuthMethodCodeUseCase createInstance(Scope scope) {
    // Going through getTargetScope rather than using the argument directly ties resolution to
    // whatever that method returns, which here is the argument itself.
    AuthMethodCodeRepository authMethodCodeRepository = getTargetScope(scope).getInstance(AuthMethodCodeRepository.class);
    return new UpdateAuthMethodCodeUseCase(authMethodCodeRepository);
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
