/*
 * Builds SendVerificationCodeForCreateRequiredTfaUseCase for Toothpick. createInstance resolves
 * the target scope, asks it for an AuthRepository and hands that to the constructor, creating a
 * new instance on each call. Every annotation query answers false, so no scope, singleton or
 * releasable marking is reported.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SendVerificationCodeForCreateRequiredTfaUseCase__Factory implements Factory<SendVerificationCodeForCreateRequiredTfaUseCase> {
  @Override
  public SendVerificationCodeForCreateRequiredTfaUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository repository = targetScope.getInstance(AuthRepository.class);
    return new SendVerificationCodeForCreateRequiredTfaUseCase(repository);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used unchanged, so createInstance takes the AuthRepository from that
    // same scope.
    return scope;
  }
}
