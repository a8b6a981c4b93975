/*
 * Builds GetUserAgreementUseCase for Toothpick, taking the AuthRepository it needs from the scope
 * that requests it.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUserAgreementUseCase__Factory implements Factory<GetUserAgreementUseCase> {

  @Override
  public GetUserAgreementUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
		// Nothing is cached, so repeated requests receive separate use cases that may share the
		// scope's repository instance.
		return new GetUserAgreementUseCase(authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation query answers false, so the class declares no scope or singleton annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
