/*
 * Produces a TransferOwnershipUseCase for Toothpick, built from the EnvironmentChatsRepository
 * resolved in the requesting scope.
 */
package com.selvevik.domain.environment.chats.usecase;

import com.selvevik.domain.environment.chats.EnvironmentChatsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TransferOwnershipUseCase__Factory implements Factory<TransferOwnershipUseCase> {
  @Override
  public TransferOwnershipUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so the repository is whichever binding the caller's
    // scope, or the nearest parent with one, provides.
    Scope targetScope = getTargetScope(scope);
    EnvironmentChatsRepository repository = targetScope.getInstance(EnvironmentChatsRepository.class);
    return new TransferOwnershipUseCase(repository);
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

  /**
   * No caching flag is set, so a new use case is created for every request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
