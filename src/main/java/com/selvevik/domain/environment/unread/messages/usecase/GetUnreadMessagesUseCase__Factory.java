/*
 * Builds a GetUnreadMessagesUseCase for Toothpick from the EnvironmentUnreadMessagesRepository
 * resolved in the requesting scope. That repository's only operation returns a Flow of
 * UnreadMessages for one Environment.
 */
package com.selvevik.domain.environment.unread.messages.usecase;

import com.selvevik.domain.environment.unread.messages.EnvironmentUnreadMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUnreadMessagesUseCase__Factory implements Factory<GetUnreadMessagesUseCase> {
  @Override
  public GetUnreadMessagesUseCase createInstance(Scope scope) {
    // getTargetScope returns the input scope, so the repository binding is found there or in a
    // parent.
    Scope targetScope = getTargetScope(scope);
    EnvironmentUnreadMessagesRepository repository = targetScope.getInstance(EnvironmentUnreadMessagesRepository.class);
    return new GetUnreadMessagesUseCase(repository);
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
   * All flags are false, so every request creates a separate use case object.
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
