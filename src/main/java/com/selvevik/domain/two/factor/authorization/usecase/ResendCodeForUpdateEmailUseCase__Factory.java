/*
 * Creates ResendCodeForUpdateEmailUseCase instances for Toothpick injection. The factory resolves
 * a TwoFactorAuthorizationRepository from the requesting scope and hands it to the constructor, so
 * resending goes through the repository that scope binds.
 */
package com.selvevik.domain.two.factor.authorization.usecase;

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ResendCodeForUpdateEmailUseCase__Factory implements Factory<ResendCodeForUpdateEmailUseCase> {
  @Override
  public ResendCodeForUpdateEmailUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TwoFactorAuthorizationRepository repository = targetScope.getInstance(TwoFactorAuthorizationRepository.class);
    return new ResendCodeForUpdateEmailUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Passing the scope straight through keeps resolution in the caller's scope. An annotated use
   * case would have returned a specific scope here instead.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
