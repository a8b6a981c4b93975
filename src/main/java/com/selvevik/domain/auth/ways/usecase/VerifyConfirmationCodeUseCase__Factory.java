/*
 * Creates a VerifyConfirmationCodeUseCase for Toothpick, constructing it with an
 * AuthWaysRepository that the requesting scope resolves. No scope, singleton or releasable
 * annotation is reported, so the factory never redirects to another scope, and every call to
 * createInstance returns a new instance.
 */
package com.selvevik.domain.auth.ways.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class VerifyConfirmationCodeUseCase__Factory implements Factory<VerifyConfirmationCodeUseCase> {
  @Override
  public VerifyConfirmationCodeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // Resolution is by class, so whatever the scope binds to AuthWaysRepository is what the use
    // case receives.
    parentImpl = targetScope.getInstance(com.selvevik.domain.auth.ways.AuthWaysRepository.class);
    VerifyConfirmationCodeUseCase verifyConfirmationCodeUseCase = new VerifyConfirmationCodeUseCase((com.selvevik.domain.auth.ways.AuthWaysRepository) parentImpl);
    return verifyConfirmationCodeUseCase;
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
