/*
 * Builds LogoutFromAccountUseCase for Toothpick from three dependencies taken from the requesting
 * scope: use cases for reading and removing the active environment, and an AuthRepository.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;
import com.selvevik.domain.environment.usecase.RemoveActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class LogoutFromAccountUseCase__Factory implements Factory<LogoutFromAccountUseCase> {

  @Override
  public LogoutFromAccountUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope, so all three lookups below run against the scope
    // that requested the logout use case.
    Scope targetScope = getTargetScope(scope);
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(GetActiveEnvironmentUseCase.class);
    RemoveActiveEnvironmentUseCase removeActiveEnvironmentUseCase = targetScope.getInstance(RemoveActiveEnvironmentUseCase.class);
    // The repository is resolved last here, but only the argument order in the constructor call
    // matters, not the order of the lookups.
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
		// Constructor order is get-environment use case, remove-environment use case, then
		// repository; swapping the first two would still compile if their types were
		// interchangeable, so keep this order aligned with the constructor.
		return new LogoutFromAccountUseCase(getActiveEnvironmentUseCase, removeActiveEnvironmentUseCase, authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, so no scope, singleton or releasable annotation is declared and each
   * call yields a new instance.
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
