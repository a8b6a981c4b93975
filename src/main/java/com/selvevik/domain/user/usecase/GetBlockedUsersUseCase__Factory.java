/*
 * Creates GetBlockedUsersUseCase for Toothpick by resolving a UserRepository from the supplied
 * scope and passing it to the constructor. The factory keeps no state between calls.
 */
package com.selvevik.domain.user.usecase;

import com.selvevik.domain.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetBlockedUsersUseCase__Factory implements Factory<GetBlockedUsersUseCase> {
  @Override
  public GetBlockedUsersUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserRepository repository = targetScope.getInstance(UserRepository.class);
    return new GetBlockedUsersUseCase(repository);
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
   * The incoming scope is used as is, so the UserRepository comes from the caller's bindings.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
