/*
 * Creates GetUserOnceUseCase instances for Toothpick. It obtains the UserRepository from the
 * caller's scope and hands it to the constructor, like the other user use case factories.
 */
package com.selvevik.domain.user.usecase;

import com.selvevik.domain.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUserOnceUseCase__Factory implements Factory<GetUserOnceUseCase> {
  @Override
  public GetUserOnceUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so the repository lookup on the next line uses the
    // scope that requested injection.
    Scope targetScope = getTargetScope(scope);
    UserRepository repository = targetScope.getInstance(UserRepository.class);
    return new GetUserOnceUseCase(repository);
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
    return scope;
  }
}
